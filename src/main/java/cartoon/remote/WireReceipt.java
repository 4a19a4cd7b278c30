/*
 * Supplies the shared CommentDtoSerializer instance as this type's decoding strategy.
 */
package cartoon.remote;

import serialization.DecodingStrategy;

public final class WireReceipt {
    public final DecodingStrategy serializer() {
        return CommentDtoSerializer.INSTANCE;
    }
}
