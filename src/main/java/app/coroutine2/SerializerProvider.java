/*
 * serializer() returns ResponseBody.INSTANCE as the DecodingStrategy for callers.
 */
package app.coroutine2;

import app.serialization.DecodingStrategy;

public final class SerializerProvider {
    public final DecodingStrategy serializer() {
        return ResponseBody.INSTANCE;
    }
}
