/*
 * Supplies the shared SubmitComment422ErrorsDtoSerializer instance as this type's decoding
 * strategy.
 */
package cartoon.remote;

import serialization.DecodingStrategy;

public final class WireReaction {
    public final DecodingStrategy serializer() {
        return SubmitComment422ErrorsDtoSerializer.INSTANCE;
    }
}
