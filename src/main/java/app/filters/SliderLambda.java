/*
 * Replays one SearchFilterButton call. Eight arguments go to fields of the same names, and changed
 * is kept in onClick. invoke casts its first argument to e1.s_2 and unboxes the second, then
 * forwards the fields with the composer and the updated flags, returning Unit.INSTANCE.
 */
package app.filters;

public final class SliderLambda implements xw.Function2 {
    public final s1.r colors;
    public final float shape;
    public final z1.o0_2 colorScheme;
    public final long elevation;
    public final e2.b_2 size;
    public final String padding;
    public final float spacing;
    public final xw.Function1 iconSize;
    public final int onClick;

    public SliderLambda(s1.r colors, float shape, z1.o0_2 colorScheme, long elevation, e2.b_2 size, String padding, float spacing, xw.Function1 iconSize, int changed) {
        this.colors = colors;
        this.shape = shape;
        this.colorScheme = colorScheme;
        this.elevation = elevation;
        this.size = size;
        this.padding = padding;
        this.spacing = spacing;
        this.iconSize = iconSize;
        this.onClick = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2)composerObject;
        ((java.lang.Integer)changedObject).intValue();
        // onClick carries the changed bits, not a handler; the low bit is set first, so a changed
        // of 4 becomes 5.
        int updatedFlags = e1.j.updateChangedFlags(this.onClick | 1);
        app.sync.UiHelpersKt.SearchFilterButton(this.colors, this.shape, this.colorScheme, this.elevation, this.size, this.padding, this.spacing, this.iconSize, composer, updatedFlags);
        return iw.Unit.INSTANCE;
    }
}
