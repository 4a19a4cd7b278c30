/*
 * Supplies the shared GetCartoonDetailsResponseDtoSerializer instance as this type's decoding
 * strategy.
 */
package cartoon.remote;

import serialization.DecodingStrategy;

public final class WireMedia {
    public final DecodingStrategy serializer() {
        return GetCartoonDetailsResponseDtoSerializer.INSTANCE;
    }
}
