/*
 * Keeps the eleven arguments of a SearchDialog call together with its changed bits and replays the
 * call when given a composer. The stored values are forwarded in constructor order, and invoke
 * returns Unit.INSTANCE.
 */
package app.filters;

public final class TextInputLambda implements xw.Function2 {
    public final boolean colors;
    public final String shape;
    public final s1.r colorScheme;
    public final float elevation;
    public final z1.o0_2 size;
    public final long padding;
    public final float spacing;
    public final long iconSize;
    public final xw.Function0 onClick;
    public final xw.Function0 enabled;
    public final m1.e_2 transform;
    public final int asserts$default;

    public TextInputLambda(boolean colors, String shape, s1.r colorScheme, float elevation, z1.o0_2 size, long padding, float spacing, long iconSize, xw.Function0 onClick, xw.Function0 enabled, m1.e_2 transform, int changed) {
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
        // changed is held in asserts$default and is read only when invoke builds the flags.
        this.asserts$default = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2)composerObject;
        ((java.lang.Integer)changedObject).intValue();
        // The low bit is set first, so a changed of 0 becomes 1 and a changed of 3 stays 3 before
        // the update.
        int updatedFlags = e1.j.updateChangedFlags(this.asserts$default | 1);
        app.sync.ComposeScreensKt.SearchDialog(this.colors, this.shape, this.colorScheme, this.elevation, this.size, this.padding, this.spacing, this.iconSize, this.onClick, this.enabled, this.transform, composer, updatedFlags);
        return iw.Unit.INSTANCE;
    }
}
