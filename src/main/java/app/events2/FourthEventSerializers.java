package app.events2;

import fy.a_2;

public final class FourthEventSerializers {
    public a_2 serializer() {
        // Every call returns the same shared
        // PurchaseSubscription422ResponseDtoSerializer.INSTANCE.
        return PurchaseSubscription422ResponseDtoSerializer.INSTANCE;
    }
}
