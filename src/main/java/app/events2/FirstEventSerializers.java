/*
 * Returns the single DiscountCodeDtoSerializer.INSTANCE on every serializer() call.
 */
package app.events2;

import kotlinx.serialization.KSerializer;

public final class FirstEventSerializers {
    public KSerializer serializer() {
        return DiscountCodeDtoSerializer.INSTANCE;
    }
}
