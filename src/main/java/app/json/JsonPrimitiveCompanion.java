/*
 * serializer() always supplies DismissEvent.INSTANCE as the decoding strategy.
 */
package app.json;

import serialization.DecodingStrategy;

public final class JsonPrimitiveCompanion {
    public final DecodingStrategy serializer() {
        return DismissEvent.INSTANCE;
    }
}
