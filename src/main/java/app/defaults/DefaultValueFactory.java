/*
 * Builds a new d_2 on each invoke call; kind chooses the first argument, and the second is 0 in
 * every case.
 */
package app.defaults;

import app.events2.SubscriptionPlanDtoSerializer;
import jy.d_2;
import jy.r1_2;
import xw.Function0;

public final class DefaultValueFactory implements Function0 {
    public final int kind;

    public DefaultValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kind 4 uses SubscriptionPlanDtoSerializer.serializer; kinds 0 to 3 and any other
        // value, such as 7 or -1, use r1_2.a.
        switch (kind) {
            case 0:
                return new d_2(r1_2.a, 0);
            case 1:
                return new d_2(r1_2.a, 0);
            case 2:
                return new d_2(r1_2.a, 0);
            case 3:
                return new d_2(r1_2.a, 0);
            case 4:
                return new d_2(SubscriptionPlanDtoSerializer.serializer, 0);
            default:
                return new d_2(r1_2.a, 0);
        }
    }
}
