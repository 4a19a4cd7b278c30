package app.downloads2;

import e3.v0_2;

public final class TextLambda implements xw.e_2 {
    public final String text;
    public final long startTime;
    public final long endTime;
    public final s1.r modifier;
    public final v0_2 style;
    public final int maxLines;
    public final String label;
    public final v0_2 labelStyle;
    public final int spacing;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = e1.j.J(1);
        // Flags are fixed at J(1), and the two longs are passed in startTime, endTime order, so
        // swapping the constructor arguments j and j2 swaps them in the row.
        DownloadsComposables.DownloadProgressRow(this.text, this.startTime, this.endTime, this.modifier, this.style, this.maxLines, this.label, this.labelStyle, this.spacing, composer, updateChangedFlags);
        return iw.z_2.a;
    }

    public TextLambda(String str, long j, long j2, s1.r modifier2, v0_2 textStyle, int i, String str2, v0_2 textStyle2, int i2, int i3) {
        this.text = str;
        this.startTime = j;
        this.endTime = j2;
        this.modifier = modifier2;
        this.style = textStyle;
        this.maxLines = i;
        this.label = str2;
        this.labelStyle = textStyle2;
        this.spacing = i2;
    }
}
