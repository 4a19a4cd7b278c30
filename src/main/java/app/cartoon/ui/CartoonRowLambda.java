/*
 * Captures the arguments of CartoonRow, including both flag words, so the row can be replayed
 * later through the two-argument invoke.
 */
package app.cartoon.ui;

import d0.s1_2;

public final class CartoonRowLambda implements xw.e_2 {
    public final boolean enabled;
    public final boolean selected;
    public final s1.r modifier;
    public final String label;
    public final int flags;
    public final xw.c_2 onClick;
    public final int changed;
    /**
     * Unlike enabled and selected, checked is a nullable Boolean, and null is passed through to
     * CartoonRow unchanged.
     */
    public final Boolean checked;
    public final float elevation;
    public final z1.o0_2 textStyle;
    public final long backgroundColor;
    public final s1_2 shape;
    public final e2.b_2 border;

    public CartoonRowLambda(boolean enabled, boolean selected, Boolean checked, s1.r modifier, float elevation, z1.o0_2 textStyle, long backgroundColor, s1_2 shape, e2.b_2 border, String label, xw.c_2 onClick, int flags, int changed) {
        this.enabled = enabled;
        this.selected = selected;
        this.checked = checked;
        this.modifier = modifier;
        this.elevation = elevation;
        this.textStyle = textStyle;
        this.backgroundColor = backgroundColor;
        this.shape = shape;
        this.border = border;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The int given here is unboxed and dropped; only the captured flag words reach
        // CartoonRow.
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored flags before e1.j.J, while changed passes through as
        // is. For example, flags = 4 becomes 5 and flags = 5 stays 5.
        int updatedFlags = e1.j.J(this.flags | 1);
        int updatedChanged = e1.j.J(this.changed);
        CartoonComposables.CartoonRow(this.enabled, this.selected, this.checked, this.modifier, this.elevation, this.textStyle, this.backgroundColor, this.shape, this.border, this.label, this.onClick, composer, updatedFlags, updatedChanged);
        return iw.z_2.a;
    }
}
