/*
 * Holds the arguments of one AppUsageLimitItem call so it can be run again later. invoke takes a
 * composer and an Integer and computes flags with e1.j.updateChangedFlags(1). It then passes every
 * stored field in a fixed order to AppUsageLimitItem and returns Unit.INSTANCE.
 */
package app.childprofile2;

public final class ButtonLambda implements xw.Function2 {
    public final app.catalog.AppUsageLimit colors;
    public final s1.r colorScheme;
    public final d0.s1_2 contentPadding;
    public final b1.j6_2 elevation;
    public final e3.v0_2 size;
    public final long interactionSource;
    public final d0.s1_2 bothOf;
    public final float anyOf;
    public final boolean enabled;
    public final xw.Function0 padding;
    public final boolean onClick;

    /**
     * Arguments are stored by position, not by matching names: the second goes to enabled, the
     * third to onClick, the fourth to colorScheme, and so on down to the parameter onClick, which
     * fills the field padding; keep this order in step with the call in invoke.
     */
    public ButtonLambda(app.catalog.AppUsageLimit colors, boolean colorScheme, boolean contentPadding, s1.r elevation, d0.s1_2 size, b1.j6_2 interactionSource, e3.v0_2 bothOf, d0.s1_2 anyOf, float enabled, long padding, xw.Function0 onClick, int changed) {
        this.colors = colors;
        this.enabled = colorScheme;
        this.onClick = contentPadding;
        this.colorScheme = elevation;
        this.contentPadding = size;
        this.elevation = interactionSource;
        this.size = bothOf;
        this.bothOf = anyOf;
        this.anyOf = enabled;
        this.interactionSource = padding;
        this.padding = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2)composerObject;
        ((java.lang.Integer)changedObject).intValue();
        int updatedFlags = e1.j.updateChangedFlags(1);
        ui.usagelimit.AppUsageLimitUiKt.AppUsageLimitItem(this.colors, this.enabled, this.onClick, this.colorScheme, this.contentPadding, this.elevation, this.size, this.bothOf, this.anyOf, this.interactionSource, this.padding, composer, updatedFlags);
        return iw.Unit.INSTANCE;
    }
}
