package app.downloads2;

import d0.s1_2;

import app.ui.components3.DashboardComposablesKt;

import e3.v0_2;

import u.p0_2;

import z1.o0_2;

public final class ComposeLambda implements xw.e_2 {
    public final int mode;
    public final Object value;
    public final s1.r modifier;
    public final Object style;
    public final Object extra;
    public final s1_2 colors;
    public final float size;
    public final o0_2 background;
    public final Object handler;
    public final long timeMillis;
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 comes only from the constructor that takes the modifier first; any other mode
        // value, which here is 1, takes the badge path.
        switch (this.mode) {
            case 0:
                String str = (String) this.value;
                v0_2 textStyle = (v0_2) this.style;
                e2.b_2 borderStroke = (e2.b_2) this.extra;
                xw.c_2 transform = (xw.c_2) this.handler;
                e1.s_2 composer = (e1.s_2) obj;
                ((Integer) obj2).getClass();
                // kind gets bit 0 set before e1.j.J, so a kind of 0 is passed as J(1) and a kind
                // of 4 as J(5).
                DownloadsComposables.CancelAllDownloadsButton(this.modifier, this.background, this.colors, str, textStyle, borderStroke, this.size, this.timeMillis, transform, composer, e1.j.J(1 | this.kind));
                return iw.z_2.a;
            default:
                Integer num = (Integer) this.value;
                u.o0_2 badgeStyle = (u.o0_2) this.style;
                p0_2 ticketError = (p0_2) this.extra;
                x.v_2 interactionSource = (x.v_2) this.handler;
                e1.s_2 composer2 = (e1.s_2) obj;
                ((Integer) obj2).getClass();
                // Uses the same flag handling as mode 0, with the badge arguments cast back from
                // the shared slots in the order the badge constructor stored them.
                DashboardComposablesKt.NotificationBadge(num, this.modifier, badgeStyle, ticketError, this.colors, this.size, this.background, interactionSource, this.timeMillis, composer2, e1.j.J(1 | this.kind));
                return iw.z_2.a;
        }
    }

    /**
     * Builds the badge variant (mode 1): the badge style goes in style, the error object in extra
     * and the interaction source in handler.
     */
    public ComposeLambda(Integer num, s1.r modifier2, u.o0_2 badgeStyle, p0_2 ticketError, s1_2 colors, float f, o0_2 backgroundStyle, x.v_2 interactionSource, long j, int i) {
        this.mode = 1;
        this.value = num;
        this.modifier = modifier2;
        this.style = badgeStyle;
        this.extra = ticketError;
        this.colors = colors;
        this.size = f;
        this.background = backgroundStyle;
        this.handler = interactionSource;
        this.timeMillis = j;
        this.kind = i;
    }

    /**
     * Builds the cancel-all button variant (mode 0): the text goes in value, the text style in
     * style, the border in extra and the transform in handler.
     */
    public ComposeLambda(s1.r modifier2, o0_2 backgroundStyle, s1_2 colors, String str, v0_2 textStyle, e2.b_2 borderStroke, float f, long j, xw.c_2 transform, int i) {
        this.mode = 0;
        this.modifier = modifier2;
        this.background = backgroundStyle;
        this.colors = colors;
        this.value = str;
        this.style = textStyle;
        this.extra = borderStroke;
        this.size = f;
        this.timeMillis = j;
        this.handler = transform;
        this.kind = i;
    }
}
