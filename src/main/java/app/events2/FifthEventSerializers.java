/*
 * Returns PurchaseSubscriptionResponseDtoSerializer's shared serializer field on every
 * serializer() call.
 */
package app.events2;

import kotlinx.serialization.KSerializer;

public final class FifthEventSerializers {
    public KSerializer serializer() {
        return PurchaseSubscriptionResponseDtoSerializer.serializer;
    }
}
