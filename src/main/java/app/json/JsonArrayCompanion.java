/*
 * serializer() always supplies LogExceptionKt.INSTANCE as the decoding strategy.
 */
package app.json;

import serialization.DecodingStrategy;

public final class JsonArrayCompanion {
    public final DecodingStrategy serializer() {
        return LogExceptionKt.INSTANCE;
    }
}
