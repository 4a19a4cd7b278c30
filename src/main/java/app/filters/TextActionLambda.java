/*
 * Stores the twelve arguments of one SearchTopBar call and replays them when invoked with a
 * composer. invoke casts its first argument to e1.s_2, unboxes the second as an Integer and
 * computes flags with e1.j.updateChangedFlags(1). It passes the fields in constructor order and
 * returns Unit.INSTANCE.
 */
package app.filters;

public final class TextActionLambda implements xw.Function2 {
    public final s1.r colors;
    public final d0.s1_2 shape;
    public final String colorScheme;
    public final long elevation;
    public final long size;
    public final i3.t_2 padding;
    public final z1.o0_2 spacing;
    public final d0.s1_2 iconSize;
    public final String onClick;
    public final e3.v0_2 enabled;
    public final xw.Function0 transform;
    public final xw.Function0 asserts$default;

    /**
     * lastAction is kept in asserts$default; every other parameter fills the field of the same
     * name.
     */
    public TextActionLambda(s1.r colors, d0.s1_2 shape, String colorScheme, long elevation, long size, i3.t_2 padding, z1.o0_2 spacing, d0.s1_2 iconSize, String onClick, e3.v0_2 enabled, xw.Function0 transform, xw.Function0 lastAction, int changed) {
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
        this.asserts$default = lastAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2)composerObject;
        ((java.lang.Integer)changedObject).intValue();
        int updatedFlags = e1.j.updateChangedFlags(1);
        // The two Function0 values keep their order: transform comes before asserts$default,
        // matching the last two constructor parameters.
        app.sync.ComposeScreensKt.SearchTopBar(this.colors, this.shape, this.colorScheme, this.elevation, this.size, this.padding, this.spacing, this.iconSize, this.onClick, this.enabled, this.transform, this.asserts$default, composer, updatedFlags);
        return iw.Unit.INSTANCE;
    }
}
