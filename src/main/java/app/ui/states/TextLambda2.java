/*
 * Routes one captured text, modifier and color to one of ten text callees spread over several
 * classes, chosen by kind. Values 0 through 8 each name a callee, and any other value goes to
 * TitleLabel.TitleText. The Composer is cast from the first invoke argument once, before the
 * switch, so every branch shares it. The callees come in two argument orders, and flags is used
 * differently in each.
 */
package app.ui.states;

import app.cartoon.ui.CartoonComposables;
import app.compose.ComposeUtils;
import app.downloads2.DownloadsComposables;
import app.helpers2.AppUtils;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.ui.components2.ScreenComponentsKt;
import e3.TextStyle;
import iw.UnitValue;
import s1.Modifier2;
import wj.TitleLabel;
import xw.Action2;

public final class TextLambda2 implements Action2 {
    public final int kind;
    public final String text;
    public final Modifier2 modifier;
    public final TextStyle color;
    public final int flags;

    /**
     * The three constructors store the same four values and kind. They differ only in parameter
     * order and in whether a changed argument is accepted, so callers pick one by the order of
     * their arguments.
     */
    public TextLambda2(String text, Modifier2 modifier, TextStyle color, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.flags = flags;
    }

    public TextLambda2(String text, Modifier2 modifier, TextStyle color, int flags, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.flags = flags;
    }

    public TextLambda2(Modifier2 modifier, String text, TextStyle color, int flags, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.flags = flags;
    }

    @Override 
    public final Object invoke(Object p0, Object p2) {
        Object obj;
        // The cast sits before the switch, so a non-Composer p0 throws ClassCastException before
        // any kind is checked.
        Composer composer = (Composer) p0;
        switch (this.kind) {
            case 0: {
                // Flags-first callees (kinds 0, 4, 5, 7, 8 and the default) take flags as a
                // separate leading argument, then the change value. The composer, color, text and
                // modifier follow in that order.
                ComposeComponents.sectionText(this.flags, ComposerKt.updateChangedFlags(1), composer, this.color, this.text, this.modifier);
                obj = UnitValue.value;
                break;
            }
            case 1: {
                // Text-first callees (kinds 1, 2, 3 and 6) get no separate flags argument; flags
                // is OR-ed into the change value instead, so flags 6 gives updateChangedFlags(7).
                CartoonComposables.showTitleText(this.text, this.modifier, this.color, composer, ComposerKt.updateChangedFlags(1 | this.flags));
                obj = UnitValue.value;
                break;
            }
            case 2: {
                CartoonComposables.CartoonLabel(this.text, this.modifier, this.color, composer, ComposerKt.updateChangedFlags(1 | this.flags));
                obj = UnitValue.value;
                break;
            }
            case 3: {
                CartoonComposables.LabelText(this.text, this.modifier, this.color, composer, ComposerKt.updateChangedFlags(1 | this.flags));
                obj = UnitValue.value;
                break;
            }
            case 4: {
                DownloadsComposables.SectionHeaderText(this.flags, ComposerKt.updateChangedFlags(1), composer, this.color, this.text, this.modifier);
                obj = UnitValue.value;
                break;
            }
            case 5: {
                ComposeUtils.SubscriptionTitle(this.flags, ComposerKt.updateChangedFlags(1), composer, this.color, this.text, this.modifier);
                obj = UnitValue.value;
                break;
            }
            case 6: {
                ComposeUtils.Label(this.text, this.modifier, this.color, composer, ComposerKt.updateChangedFlags(1 | this.flags));
                obj = UnitValue.value;
                break;
            }
            case 7: {
                AppUtils.NewTicketHeader(this.flags, ComposerKt.updateChangedFlags(1), composer, this.color, this.text, this.modifier);
                obj = UnitValue.value;
                break;
            }
            case 8: {
                ScreenComponentsKt.SectionTitle(this.flags, ComposerKt.updateChangedFlags(1), composer, this.color, this.text, this.modifier);
                obj = UnitValue.value;
                break;
            }
            default: {
                // The fallback is the only branch passing 7 rather than 1 to updateChangedFlags;
                // any kind outside 0 to 8, such as 9 or -1, lands here.
                TitleLabel.TitleText(this.flags, ComposerKt.updateChangedFlags(7), composer, this.color, this.text, this.modifier);
                obj = UnitValue.value;
                break;
            }
        }
        return obj;
    }
}
