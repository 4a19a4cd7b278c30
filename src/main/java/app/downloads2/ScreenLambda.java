package app.downloads2;

import d0.s1_2;

import e3.v0_2;

import z1.o0_2;

public final class ScreenLambda implements xw.e_2 {
    public final boolean enabled;
    public final s1.r modifier;
    public final v3.t_2 properties;
    public final o0_2 background;
    public final long durationMillis;
    public final s1_2 color;
    public final String title;
    public final v0_2 titleStyle;
    public final String subtitle;
    public final v0_2 subtitleStyle;
    public final String message;
    public final v0_2 messageStyle;
    public final xw.c_2 onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = e1.j.J(1);
        // Flags are fixed at J(1), and the argument order matches the field order, so reordering
        // either the fields or the dialog parameters means changing both together.
        DownloadsComposables.CancelAllDownloadsDialog(this.enabled, this.modifier, this.properties, this.background, this.durationMillis, this.color, this.title, this.titleStyle, this.subtitle, this.subtitleStyle, this.message, this.messageStyle, this.onClick, composer, updateChangedFlags);
        return iw.z_2.a;
    }

    /**
     * title, subtitle and message are each paired with the style that follows them in the
     * parameter list.
     */
    public ScreenLambda(boolean z, s1.r modifier2, v3.t_2 dialogProperties, o0_2 backgroundStyle, long j, s1_2 colors, String str, v0_2 textStyle, String str2, v0_2 textStyle2, String str3, v0_2 textStyle3, xw.c_2 transform, int i) {
        this.enabled = z;
        this.modifier = modifier2;
        this.properties = dialogProperties;
        this.background = backgroundStyle;
        this.durationMillis = j;
        this.color = colors;
        this.title = str;
        this.titleStyle = textStyle;
        this.subtitle = str2;
        this.subtitleStyle = textStyle2;
        this.message = str3;
        this.messageStyle = textStyle3;
        this.onClick = transform;
    }
}
