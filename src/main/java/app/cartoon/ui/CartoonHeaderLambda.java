/*
 * Captures every argument of CartoonHeader so the call can be replayed later, with a fresh
 * composer, through the two-argument invoke.
 */
package app.cartoon.ui;

import d0.s1_2;

public final class CartoonHeaderLambda implements xw.e_2 {
    public final s1.r modifier;
    public final s1_2 shape;
    public final z1.o0_2 textStyle;
    public final long backgroundColor;
    public final s1_2 border;
    public final e2.b_2 borderStroke;
    public final long tint;
    public final String label;
    public final e3.v0_2 titleColor;
    public final xw.a_2 onClick;
    public final int changed;
    public final float elevation;
    public final float padding;

    public CartoonHeaderLambda(s1.r modifier, s1_2 shape, z1.o0_2 textStyle, long backgroundColor, s1_2 border, e2.b_2 borderStroke, float elevation, float padding, long tint, String label, e3.v0_2 titleColor, xw.a_2 onClick, int flags, int changed) {
        this.modifier = modifier;
        this.shape = shape;
        this.textStyle = textStyle;
        this.backgroundColor = backgroundColor;
        this.border = border;
        this.borderStroke = borderStroke;
        this.elevation = elevation;
        this.padding = padding;
        this.tint = tint;
        this.label = label;
        this.titleColor = titleColor;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an e1.s_2 and obj2 a non-null Integer, or the cast or the unboxing throws.
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).intValue();
        // The int given to invoke is unboxed and dropped. The first flag word is e1.j.J(1) and the
        // second is e1.j.J(changed), so only the captured changed value reaches CartoonHeader.
        int updatedFlags = e1.j.J(1);
        int updatedChanged = e1.j.J(this.changed);
        CartoonComposables.CartoonHeader(this.modifier, this.shape, this.textStyle, this.backgroundColor, this.border, this.borderStroke, this.elevation, this.padding, this.tint, this.label, this.titleColor, this.onClick, composer, updatedFlags, updatedChanged);
        return iw.z_2.a;
    }
}
