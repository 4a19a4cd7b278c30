/*
 * Returns the single PurchaseSubscription422ResponseDtoSerializer.INSTANCE on every serializer()
 * call.
 */
package app.events2;

import kotlinx.serialization.KSerializer;

public final class FourthEventSerializers {
    public KSerializer serializer() {
        return PurchaseSubscription422ResponseDtoSerializer.INSTANCE;
    }
}
