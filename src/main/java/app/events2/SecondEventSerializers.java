/*
 * Returns the single GetSubscriptionPlansResponseDtoSerializer.INSTANCE on every serializer()
 * call.
 */
package app.events2;

import kotlinx.serialization.KSerializer;

public final class SecondEventSerializers {
    public KSerializer serializer() {
        return GetSubscriptionPlansResponseDtoSerializer.INSTANCE;
    }
}
