/*
 * Stores the arguments for CartoonComposables.showExpandCollapseButton and replays them when
 * invoked with a composer. It passes J of the stored changed value with bit 0 set.
 */
package app.cartoon.ui;

import d0.s1_2;

public final class SwitchRowContent implements xw.e_2 {
    public final boolean expanded;
    public final s1.r modifier;
    public final s1_2 contentPadding;
    public final String label;
    public final e3.v0_2 labelStyle;
    public final e2.b_2 icon;
    public final float iconSize;
    public final long iconTint;
    public final int changed;

    public SwitchRowContent(boolean expanded, s1.r modifier, s1_2 contentPadding, String label, e3.v0_2 labelStyle, e2.b_2 icon, float iconSize, long iconTint, int changed) {
        this.expanded = expanded;
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.label = label;
        this.labelStyle = labelStyle;
        this.icon = icon;
        this.iconSize = iconSize;
        this.iconTint = iconTint;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 means changed 0 gives J(1) and 2 gives J(3). The invoke integer plays no
        // part.
        int flags = e1.j.J(this.changed | 1);
        CartoonComposables.showExpandCollapseButton(this.expanded, this.modifier, this.contentPadding, this.label, this.labelStyle, this.icon, this.iconSize, this.iconTint, composer, flags);
        return iw.z_2.a;
    }
}
