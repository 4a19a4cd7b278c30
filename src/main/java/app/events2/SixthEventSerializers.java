package app.events2;

import fy.a_2;

public final class SixthEventSerializers {
    public a_2 serializer() {
        // This returns the static serializer field, so callers share one object.
        return SubscriptionPlanDtoSerializer.serializer;
    }
}
