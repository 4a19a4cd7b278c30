/*
 * Keeps the eleven leading arguments of an EditChildButton call plus a defaults mask. invoke casts
 * its first argument to e1.s_2 and takes flags from e1.j.updateChangedFlags(1). It sends the
 * stored values in field order, followed by the composer, the flags and the mask, and returns
 * Unit.INSTANCE.
 */
package app.childprofile2;

/**
 * Replays one EditChildButton call, which takes the captured defaults value as a second flags
 * argument.
 */
public final class LabelLambda implements xw.Function2 {
    public final s1.r colors;
    public final String shape;
    public final long colorScheme;
    public final long elevation;
    public final i3.t_2 size;
    public final l0.e_2 padding;
    public final b1.x_2 spacing;
    public final d0.s1_2 iconSize;
    public final long onClick;
    public final float enabled;
    public final xw.Function0 transform;
    public final int padding$ui;

    /**
     * defaults is saved in padding$ui, the one field whose name differs from its parameter; the
     * other eleven parameters map to fields of the same name.
     */
    public LabelLambda(s1.r colors, String shape, long colorScheme, long elevation, i3.t_2 size, l0.e_2 padding, b1.x_2 spacing, d0.s1_2 iconSize, long onClick, float enabled, xw.Function0 transform, int changed, int defaults) {
        this.colors = colors;
        this.shape = shape;
        this.colorScheme = colorScheme;
        this.elevation = elevation;
        this.size = size;
        this.padding = padding;
        this.spacing = spacing;
        this.iconSize = iconSize;
        this.onClick = onClick;
        this.enabled = enabled;
        this.transform = transform;
        this.padding$ui = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2)composerObject;
        ((java.lang.Integer)changedObject).intValue();
        // The flags are built from the constant 1, while the defaults mask travels separately as
        // the final argument.
        int updatedFlags = e1.j.updateChangedFlags(1);
        // The defaults bits are passed on as stored.
        int updatedDefaults = this.padding$ui;
        app.ui.components2.ScreenComponentsKt.EditChildButton(this.colors, this.shape, this.colorScheme, this.elevation, this.size, this.padding, this.spacing, this.iconSize, this.onClick, this.enabled, this.transform, composer, updatedFlags, updatedDefaults);
        return iw.Unit.INSTANCE;
    }
}
