/*
 * Returns SubscriptionPlanDtoSerializer's shared serializer field on every serializer() call.
 */
package app.events2;

import kotlinx.serialization.KSerializer;

public final class SixthEventSerializers {
    public KSerializer serializer() {
        return SubscriptionPlanDtoSerializer.serializer;
    }
}
