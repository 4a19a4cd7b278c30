/*
 * Returns the single PurchaseSubscription422ErrorsDtoSerializer.INSTANCE on every serializer()
 * call.
 */
package app.events2;

import kotlinx.serialization.KSerializer;

public final class ThirdEventSerializers {
    public KSerializer serializer() {
        return PurchaseSubscription422ErrorsDtoSerializer.INSTANCE;
    }
}
