/*
 * Runs two stored actions in order, val$action1 then val$action2, and returns Unit; every variant
 * does the same. If the first action throws, the second does not run.
 */
package app.ui.states;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequentialActionsLambda implements Function0<Object> {
    public final int variant;
    public final Function0<?> val$action1;
    public final Function0<?> val$action2;

    /**
     * The third argument only sets the variant, which does not change behaviour.
     */
    public SequentialActionsLambda(Function0<?> action0, Function0<?> action02, int i) {
        this.variant = i;
        this.val$action1 = action0;
        this.val$action2 = action02;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.val$action1.invoke();
                this.val$action2.invoke();
                break;
            case 1:
                this.val$action1.invoke();
                this.val$action2.invoke();
                break;
            case 2:
                this.val$action1.invoke();
                this.val$action2.invoke();
                break;
            default:
                this.val$action1.invoke();
                this.val$action2.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
