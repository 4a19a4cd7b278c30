/*
 * Supplies the shared SubmitComment422ResponseDtoSerializer instance as this type's decoding
 * strategy.
 */
package cartoon.remote;

import serialization.DecodingStrategy;

public final class WireSticker {
    public final DecodingStrategy serializer() {
        return SubmitComment422ResponseDtoSerializer.INSTANCE;
    }
}
