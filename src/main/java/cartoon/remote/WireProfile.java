/*
 * Supplies the shared SubmitCommentResponseDtoSerializer instance as this type's decoding
 * strategy.
 */
package cartoon.remote;

import serialization.DecodingStrategy;

public final class WireProfile {
    public final DecodingStrategy serializer() {
        return SubmitCommentResponseDtoSerializer.instance;
    }
}
