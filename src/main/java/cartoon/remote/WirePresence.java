/*
 * Supplies the shared RepliedCommentDtoSerializer instance as this type's decoding strategy.
 */
package cartoon.remote;

import serialization.DecodingStrategy;

public final class WirePresence {
    public final DecodingStrategy serializer() {
        return RepliedCommentDtoSerializer.INSTANCE;
    }
}
