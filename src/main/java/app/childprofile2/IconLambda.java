/*
 * Stores the arguments of one button call together with a variant, so a single class can replay
 * either of two calls. Variant 0 runs SetDefaultChildButton and any other value runs
 * DeleteChildButton. Both get the same twelve stored fields, followed by the composer and the
 * flags from e1.j.updateChangedFlags(1), and invoke returns Unit.INSTANCE in both cases.
 */
package app.childprofile2;

public final class IconLambda implements xw.Function2 {
    public final int colors;
    public final boolean shape;
    public final s1.r colorScheme;
    public final String elevation;
    public final long size;
    public final long padding;
    public final i3.t_2 spacing;
    public final l0.e_2 iconSize;
    public final b1.x_2 onClick;
    public final d0.s1_2 enabled;
    public final long transform;
    public final float contentPadding;
    public final xw.Function0 cardPadding;

    /**
     * Each parameter lands in the field named one position later: colors goes to shape, shape to
     * colorScheme, and so on until contentPadding goes to cardPadding, while the trailing variant
     * fills colors.
     */
    public IconLambda(boolean colors, s1.r shape, String colorScheme, long elevation, long size, i3.t_2 padding, l0.e_2 spacing, b1.x_2 iconSize, d0.s1_2 onClick, long enabled, float transform, xw.Function0 contentPadding, int changed, int variant) {
        this.colors = variant;
        this.shape = colors;
        this.colorScheme = shape;
        this.elevation = colorScheme;
        this.size = elevation;
        this.padding = size;
        this.spacing = padding;
        this.iconSize = spacing;
        this.onClick = iconSize;
        this.enabled = onClick;
        this.transform = enabled;
        this.contentPadding = transform;
        this.cardPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // colors holds the variant, not a colour; with variant 2, for example, the default branch
        // runs and calls DeleteChildButton.
        int selected = this.colors;
        e1.s_2 composer = (e1.s_2)composerObject;
        switch(selected) {
            case 0: {
                ((java.lang.Integer)changedObject).intValue();
                int updatedFlags = e1.j.updateChangedFlags(1);
                app.ui.components2.ScreenComponentsKt.SetDefaultChildButton(this.shape, this.colorScheme, this.elevation, this.size, this.padding, this.spacing, this.iconSize, this.onClick, this.enabled, this.transform, this.contentPadding, this.cardPadding, composer, updatedFlags);
                break;
            }
            default: {
                ((java.lang.Integer)changedObject).intValue();
                int updatedFlags = e1.j.updateChangedFlags(1);
                app.ui.components2.ScreenComponentsKt.DeleteChildButton(this.shape, this.colorScheme, this.elevation, this.size, this.padding, this.spacing, this.iconSize, this.onClick, this.enabled, this.transform, this.contentPadding, this.cardPadding, composer, updatedFlags);
                break;
            }
        }

        return iw.Unit.INSTANCE;
    }
}
