package app.downloads2;

import app.ui2.gc_2;

import d0.e2_2;

import e3.v0_2;

public final class FooterLambda implements xw.e_2 {
    public final int kind;
    public final String text;
    public final int textRes;
    public final v0_2 style;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                e1.s_2 composer = (e1.s_2) obj;
                int intValue = (Integer) obj2;
                // gc_2.b is called only when R accepts bit 0 of the incoming int together with
                // whether its low two bits differ from 2; for example, 2 gives (0, false) and 3
                // gives (1, true). Otherwise composer.U() is called instead.
                if (com.gartafen.dozabanesho.R(intValue & 1, (intValue & 3) != 2)) {
                    s1.r modifier = x.m_2.g(e2_2.a);
                    gc_2.b(this.text, modifier, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, this.textRes, 0, this.style, composer, 48, 0, 114684);
                } else {
                    composer.U();
                }
                return iw.z_2.a;
            case 1:
                e1.s_2 composer2 = (e1.s_2) obj;
                int intValue2 = (Integer) obj2;
                if (com.gartafen.dozabanesho.R(intValue2 & 1, (intValue2 & 3) != 2)) {
                    s1.r modifier2 = x.m_2.g(e2_2.a);
                    gc_2.b(this.text, modifier2, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, this.textRes, 0, this.style, composer2, 48, 0, 114684);
                } else {
                    composer2.U();
                }
                return iw.z_2.a;
            default:
                e1.s_2 composer3 = (e1.s_2) obj;
                int intValue3 = (Integer) obj2;
                if (com.gartafen.dozabanesho.R(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // Unlike kinds 0 and 1, the modifier argument here is null, and the integers 0
                    // and 114686 take the place of 48 and 114684.
                    gc_2.b(this.text, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, this.textRes, 0, this.style, composer3, 0, 0, 114686);
                } else {
                    composer3.U();
                }
                return iw.z_2.a;
        }
    }

    /**
     * textRes is forwarded as the thirteenth argument of gc_2.b, next to the text rather than
     * instead of it; i2 becomes the kind that invoke switches on.
     */
    public FooterLambda(String str, int i, v0_2 textStyle, int i2) {
        this.kind = i2;
        this.text = str;
        this.textRes = i;
        this.style = textStyle;
    }
}
