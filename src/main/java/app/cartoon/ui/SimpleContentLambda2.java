/*
 * Holds the arguments of a CartoonComposables.showFreeIndicator call and makes that call with the
 * supplied composer each time invoke runs. The constructor's changed argument is not stored, and
 * the flags always come from e1.j.J(1).
 */
package app.cartoon.ui;

import d0.s1_2;

public final class SimpleContentLambda2 implements xw.e_2 {
    public final boolean $callbacks;
    public final s1.r $modifier;
    public final long $formattedDate;
    public final s1_2 $message;
    /**
     * This String is the fifth value of the call; it is not the method of the same name.
     */
    public final String $showFreeIndicator;
    public final e3.v0_2 $totalAndVisibleStyle;
    public final int $it;

    public SimpleContentLambda2(boolean callbacks, s1.r modifier, long formattedDate, s1_2 message,
            String showFreeIndicator, e3.v0_2 totalAndVisibleStyle, int it, int changed) {
        this.$callbacks = callbacks;
        this.$modifier = modifier;
        this.$formattedDate = formattedDate;
        this.$message = message;
        this.$showFreeIndicator = showFreeIndicator;
        this.$totalAndVisibleStyle = totalAndVisibleStyle;
        this.$it = it;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2) composerObject;
        CartoonComposables.showFreeIndicator($callbacks, $modifier, $formattedDate, $message, $showFreeIndicator,
                $totalAndVisibleStyle, $it, composer, e1.j.J(1));
        return iw.z_2.a;
    }
}
