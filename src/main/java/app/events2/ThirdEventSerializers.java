package app.events2;

import fy.a_2;

public final class ThirdEventSerializers {
    public a_2 serializer() {
        // Every call returns the same shared PurchaseSubscription422ErrorsDtoSerializer.INSTANCE.
        return PurchaseSubscription422ErrorsDtoSerializer.INSTANCE;
    }
}
