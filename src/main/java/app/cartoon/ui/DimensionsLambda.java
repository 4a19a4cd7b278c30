/*
 * Stores every argument of a CartoonComposables.DismissButton call and repeats that call with the
 * given composer each time invoke runs; the second invoke argument is ignored. The field names do
 * not describe the values: for example, $shadowText holds an e3.v0_2 and $titleText an int. The
 * field order is the call's argument order.
 */
package app.cartoon.ui;

public final class DimensionsLambda implements xw.e_2 {
    public final int $state;
    public final i0.b_2 $shapes;
    public final long $shape;
    public final s1.r $shapeColor;
    public final long $containerHeight;
    public final long $contentSize;
    public final long $shadowColor;
    public final long $columnSpacing;
    public final long $shadowRadius;
    public final e3.v0_2 $shadowText;
    public final int $titleText;
    public final int $$changed1;

    public DimensionsLambda(int state, i0.b_2 shapes, long shape, s1.r shapeColor, long containerHeight,
            long contentSize, long shadowColor, long columnSpacing, long shadowRadius, e3.v0_2 shadowText,
            int titleText, int changed1) {
        this.$state = state;
        this.$shapes = shapes;
        this.$shape = shape;
        this.$shapeColor = shapeColor;
        this.$containerHeight = containerHeight;
        this.$contentSize = contentSize;
        this.$shadowColor = shadowColor;
        this.$columnSpacing = columnSpacing;
        this.$shadowRadius = shadowRadius;
        this.$shadowText = shadowText;
        this.$titleText = titleText;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2) composerObject;
        // The flags are $$changed1 with bit 0 forced on, passed through e1.j.J. For example, 8
        // becomes 9. The result of the call is not used, and invoke returns iw.z_2.a.
        CartoonComposables.DismissButton($state, $shapes, $shape, $shapeColor, $containerHeight, $contentSize,
                $shadowColor, $columnSpacing, $shadowRadius, $shadowText, $titleText, composer,
                e1.j.J($$changed1 | 1));
        return iw.z_2.a;
    }
}
