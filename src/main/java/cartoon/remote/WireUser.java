/*
 * Supplies the shared GetCommentsResponseDtoSerializer instance as this type's decoding strategy.
 */
package cartoon.remote;

import serialization.DecodingStrategy;

public final class WireUser {
    public final DecodingStrategy serializer() {
        return GetCommentsResponseDtoSerializer.INSTANCE;
    }
}
