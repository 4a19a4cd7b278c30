/*
 * Supplies the shared CartoonDetailsDtoSerializer instance as this type's decoding strategy.
 */
package cartoon.remote;

import serialization.DecodingStrategy;

public final class WireRoom {
    public final DecodingStrategy serializer() {
        return CartoonDetailsDtoSerializer.INSTANCE;
    }
}
