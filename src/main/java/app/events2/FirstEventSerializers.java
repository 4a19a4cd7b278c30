package app.events2;

import fy.a_2;

public final class FirstEventSerializers {
    public a_2 serializer() {
        // Every call returns the same shared DiscountCodeDtoSerializer.INSTANCE.
        return DiscountCodeDtoSerializer.INSTANCE;
    }
}
