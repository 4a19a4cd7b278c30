/*
 * Holds the arguments for one of two CartoonComposables calls and makes that call again when
 * invoked with a composer. Each constructor fixes mode: the nine-argument constructor sets 0 for
 * cartoonFileActions, and the ten-argument one sets 1 for InfoLabel. The two calls take different
 * argument types, so most fields are typed Object. invoke casts them back to the types that the
 * chosen constructor stored, which means a field's real type depends on mode. Both branches return
 * iw.z_2.a.
 */
package app.cartoon.ui;

import d0.s1_2;
import d0.u1_2;

public final class ButtonLambda2 implements xw.e_2 {
    // 0 renders the file actions, 1 the info label.
    public final int mode;
    /**
     * The Object-typed fields hold an xg.p_2, u1_2, d0.g_2 or xw.a_2 in mode 0, and an Integer,
     * String, s1_2 or e3.v0_2 in mode 1. If mode and stored types ever disagreed, the casts in
     * invoke would throw ClassCastException.
     */
    public final Object $continueButtonColor;
    public final Object $continueButtonShadowElevation;
    public final s1.r $primaryActionContainerColor;
    public final Object $continueButtonPadding;
    public final Object $episodeNumber;
    public final Object $episodeNumberTextStyle;
    public final Object $primaryButtonMinWidth;
    /**
     * In mode 0 this is the flags value that invoke ORs with 1 before passing it on. In mode 1 it
     * goes to InfoLabel unchanged as an ordinary int argument, just before onClose.
     */
    public final int $$changed;
    public final Object $onClose;

    public ButtonLambda2(Integer continueButtonColor, String continueButtonShadowElevation,
            s1.r primaryActionContainerColor, s1_2 continueButtonPadding, String episodeNumber,
            e3.v0_2 episodeNumberTextStyle, e3.v0_2 primaryButtonMinWidth, int changed, s1_2 onClose,
            int changedFlags) {
        mode = 1;
        this.$continueButtonColor = continueButtonColor;
        this.$continueButtonShadowElevation = continueButtonShadowElevation;
        this.$primaryActionContainerColor = primaryActionContainerColor;
        this.$continueButtonPadding = continueButtonPadding;
        this.$episodeNumber = episodeNumber;
        this.$episodeNumberTextStyle = episodeNumberTextStyle;
        this.$primaryButtonMinWidth = primaryButtonMinWidth;
        this.$$changed = changed;
        this.$onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (mode) {
            case 0:
                {
                    xg.p_2 continueButtonColor = (xg.p_2) this.$continueButtonColor;
                    u1_2 continueButtonShadowElevation = (u1_2) this.$continueButtonShadowElevation;
                    d0.g_2 continueButtonPadding = (d0.g_2) this.$continueButtonPadding;
                    xw.a_2 episodeNumber = (xw.a_2) this.$episodeNumber;
                    xw.a_2 episodeNumberTextStyle = (xw.a_2) this.$episodeNumberTextStyle;
                    xw.a_2 primaryButtonMinWidth = (xw.a_2) $primaryButtonMinWidth;
                    xw.a_2 onClose = (xw.a_2) this.$onClose;
                    e1.s_2 composer = (e1.s_2) composerObject;
                    // Forces bit 0 on before the value goes through e1.j.J: 4 becomes 5, and 5
                    // stays 5.
                    int changed = e1.j.J(this.$$changed | 1);
                    // The argument order differs from the field order:
                    // $primaryActionContainerColor goes fourth here, after the d0.g_2 value.
                    CartoonComposables.cartoonFileActions(continueButtonColor, continueButtonShadowElevation,
                            continueButtonPadding, $primaryActionContainerColor, episodeNumber,
                            episodeNumberTextStyle, primaryButtonMinWidth, onClose, composer, changed);
                    break;
                }
            default:
                {
                    Integer continueButtonColor = (Integer) this.$continueButtonColor;
                    String continueButtonShadowElevation = (String) this.$continueButtonShadowElevation;
                    s1_2 continueButtonPadding = (s1_2) this.$continueButtonPadding;
                    String episodeNumber = (String) this.$episodeNumber;
                    e3.v0_2 episodeNumberTextStyle = (e3.v0_2) this.$episodeNumberTextStyle;
                    e3.v0_2 primaryButtonMinWidth = (e3.v0_2) $primaryButtonMinWidth;
                    s1_2 onClose = (s1_2) this.$onClose;
                    e1.s_2 composer = (e1.s_2) composerObject;
                    // Unlike mode 0, the flags argument here is built from the constant 1 rather
                    // than from $$changed.
                    int changed = e1.j.J(1);
                    // Here $primaryActionContainerColor goes third, before the s1_2 value, and
                    // $$changed goes eighth, right before onClose.
                    CartoonComposables.InfoLabel(continueButtonColor, continueButtonShadowElevation,
                            $primaryActionContainerColor, continueButtonPadding, episodeNumber,
                            episodeNumberTextStyle, primaryButtonMinWidth, this.$$changed, onClose, composer, changed);
                    break;
                }
        }
        return iw.z_2.a;
    }

    /**
     * Mode 0 constructor. Its parameter order matches the cartoonFileActions call, except that
     * changed comes last instead of after the composer.
     */
    public ButtonLambda2(xg.p_2 continueButtonColor, u1_2 continueButtonShadowElevation,
            d0.g_2 continueButtonPadding, s1.r primaryActionContainerColor, xw.a_2 episodeNumber,
            xw.a_2 episodeNumberTextStyle, xw.a_2 primaryButtonMinWidth, xw.a_2 onClose, int changed) {
        mode = 0;
        this.$continueButtonColor = continueButtonColor;
        this.$continueButtonShadowElevation = continueButtonShadowElevation;
        this.$continueButtonPadding = continueButtonPadding;
        this.$primaryActionContainerColor = primaryActionContainerColor;
        this.$episodeNumber = episodeNumber;
        this.$episodeNumberTextStyle = episodeNumberTextStyle;
        $primaryButtonMinWidth = primaryButtonMinWidth;
        this.$onClose = onClose;
        this.$$changed = changed;
    }
}
