package app.events2;

import fy.a_2;

public final class SecondEventSerializers {
    public a_2 serializer() {
        // Every call returns the same shared GetSubscriptionPlansResponseDtoSerializer.INSTANCE.
        return GetSubscriptionPlansResponseDtoSerializer.INSTANCE;
    }
}
