package app.downloads2;

import d0.s1_2;

import z1.o0_2;

public final class ListItemLambda implements xw.e_2 {
    public final e2.b_2 border;
    public final String label;
    public final s1.r modifier;
    public final float radius;
    public final o0_2 background;
    public final s1_2 colors;
    public final xw.a_2 onClick;
    public final int count;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).getClass();
        // count serves as the flags value: bit 0 is set before e1.j.J, so 4 becomes J(5).
        int updateChangedFlags = e1.j.J(1 | this.count);
        // The arguments go in LabeledIconButton's own order, radius first and background last, not
        // the constructor's order, so any change to parameters must follow that signature.
        DownloadsComposables.LabeledIconButton(this.radius, updateChangedFlags, this.colors, composer, this.border, this.label, this.modifier, this.onClick, this.background);
        return iw.z_2.a;
    }

    public ListItemLambda(float f, int i, s1_2 colors, e2.b_2 borderStroke, String str, s1.r modifier2, xw.a_2 action0, o0_2 backgroundStyle) {
        this.border = borderStroke;
        this.label = str;
        this.modifier = modifier2;
        this.radius = f;
        this.background = backgroundStyle;
        this.colors = colors;
        this.onClick = action0;
        this.count = i;
    }
}
