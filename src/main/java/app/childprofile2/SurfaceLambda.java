/*
 * Replays one AppUsageLimitButton call from captured state. The constructor keeps eight arguments
 * in fields of the same names. invoke casts its first argument to e1.s_2, unboxes the second as an
 * Integer and computes flags with e1.j.updateChangedFlags(1). It forwards the fields in the same
 * order and returns Unit.INSTANCE.
 */
package app.childprofile2;

public final class SurfaceLambda implements xw.Function2 {
    public final boolean colors;
    public final app.catalog.AppUsageLimit shape;
    public final s1.r colorScheme;
    public final b1.v4_2 elevation;
    public final d0.q2_2 size;
    public final long padding;
    public final d0.s1_2 onClick;
    public final xw.Function1 enabled;

    public SurfaceLambda(boolean colors, app.catalog.AppUsageLimit shape, s1.r colorScheme, b1.v4_2 elevation, d0.q2_2 size, long padding, d0.s1_2 onClick, xw.Function1 enabled, int changed) {
        this.colors = colors;
        this.shape = shape;
        this.colorScheme = colorScheme;
        this.elevation = elevation;
        this.size = size;
        this.padding = padding;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2)composerObject;
        ((java.lang.Integer)changedObject).intValue();
        int updatedFlags = e1.j.updateChangedFlags(1);
        ui.usagelimit.AppUsageLimitUiKt.AppUsageLimitButton(this.colors, this.shape, this.colorScheme, this.elevation, this.size, this.padding, this.onClick, this.enabled, composer, updatedFlags);
        return iw.Unit.INSTANCE;
    }
}
