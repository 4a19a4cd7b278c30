/*
 * Supplies the shared SeasonDtoSerializer instance as this type's decoding strategy.
 */
package cartoon.remote;

import serialization.DecodingStrategy;

public final class WireTyping {
    public final DecodingStrategy serializer() {
        return SeasonDtoSerializer.INSTANCE;
    }
}
