package app.downloads2;

import d0.s1_2;

import e3.v0_2;

public final class ScreenContentLambda implements xw.e_2 {
    public final s1.r modifier;
    public final s1_2 color;
    public final int index;
    public final float size;
    public final String label;
    public final v0_2 icon;
    public final int padding;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = e1.j.J(1);
        // Flags are fixed at J(1), and the stored padding value travels as the last argument,
        // after them; the constructor's i3 becomes that value.
        DownloadsComposables.EmptyDownloadsView(this.modifier, this.color, this.index, this.size, this.label, this.icon, composer, updateChangedFlags, this.padding);
        return iw.z_2.a;
    }

    public ScreenContentLambda(s1.r modifier2, s1_2 colors, int i, float f, String str, v0_2 textStyle, int i2, int i3) {
        this.modifier = modifier2;
        this.color = colors;
        this.index = i;
        this.size = f;
        this.label = str;
        this.icon = textStyle;
        this.padding = i3;
    }
}
