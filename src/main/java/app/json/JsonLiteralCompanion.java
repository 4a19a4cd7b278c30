/*
 * serializer() always supplies ErrorMessage.INSTANCE as the decoding strategy.
 */
package app.json;

import serialization.DecodingStrategy;

public final class JsonLiteralCompanion {
    public final DecodingStrategy serializer() {
        return ErrorMessage.INSTANCE;
    }
}
