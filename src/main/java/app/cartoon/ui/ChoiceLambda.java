/*
 * Holds a label, a modifier and a text style and, when invoked with a Composer, forwards them to
 * one of nineteen text composables spread over several UI modules. The target is fixed at
 * construction by mode: 0 to 17 each name one function, and anything else reaches
 * ChildLockScreens.ChildLockSheetTitle. Every branch casts the first invoke argument to Composer,
 * ignores the second, derives flags from a fixed constant through ComposerKt.updateFlags and
 * returns UnitValue.INSTANCE. Targets differ in whether the label or the modifier comes first, so
 * each case arranges the same three fields to match its callee.
 */
package app.cartoon.ui;

import app.compose.ComposeUtils;
import app.compose2.HomeScreenKt;
import app.dashboard.ui.AppDialogsKt;
import app.downloads2.DownloadsComposables;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.ui.components.ChildLockScreens;
import app.ui.components3.DashboardComposablesKt;
import app.ui4.AppUtils;
import app.ui5.AppUiMappersKt;
import core.UnitValue;
import functions.Action2;
import ui.modifier.Modifier2;
import ui.typography.TextStyle;
import ui.usagelimit.AppUsageLimitUiKt;

// Renders one of several text composables, selected by mode.
public final class ChoiceLambda implements Action2 {
    /**
     * Set from the last argument of either constructor and never changed, so one instance always
     * renders the same composable.
     */
    public final int mode;
    public final String label;
    public final Modifier2 modifier;
    public final TextStyle style;

    /**
     * Label-first overload; the other constructor takes the modifier first. Both fill identical
     * fields, so which one is used depends only on the static types at the call site, not on which
     * composable will be drawn.
     */
    public ChoiceLambda(String str, Modifier2 modifier2, TextStyle textStyle, int i, int i2) {
        this.mode = i2;
        this.label = str;
        this.modifier = modifier2;
        this.style = textStyle;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        // Every case ends in a return, so nothing falls through; for example mode 9 reaches only
        // HomeScreenKt.NewMoviesTitle.
        switch (this.mode) {
            case 0: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                CartoonComposables.captchaTitle(this.modifier, this.label, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                CartoonComposables.StyledText(this.label, this.modifier, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 2: {
                Composer l = (Composer) composer;
                // Unlike most cases this passes 7 to ComposerKt.updateFlags; the constant belongs
                // to the DownloadsHistoryHeader call and must move with it if cases are
                // renumbered.
                int flags = ComposerKt.updateFlags(7);
                DownloadsComposables.DownloadsHistoryHeader(this.modifier, this.label, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 3: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                DownloadsComposables.CompletedStatusText(this.label, this.modifier, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 4: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                DownloadsComposables.DownloadsQueueHeader(this.label, this.modifier, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 5: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                HomeScreenKt.AgesTitle(this.modifier, this.label, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 6: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                HomeScreenKt.ExitMessage(this.label, this.modifier, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 7: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                HomeScreenKt.LanguagesTitle(this.label, this.modifier, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 8: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                HomeScreenKt.SubtitleText(this.label, this.modifier, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 9: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                HomeScreenKt.NewMoviesTitle(this.label, this.modifier, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 10: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                HomeScreenKt.NewSeriesTitle(this.label, this.modifier, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 11: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                ComposeUtils.CaptchaDescription(this.modifier, this.label, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 12: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                AppUtils.EditProfileTitle(this.label, this.modifier, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 13: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                AppDialogsKt.LogoutDialogMessage(this.label, this.modifier, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 14: {
                Composer l = (Composer) composer;
                // Passes 49 rather than 1; as with case 2, the constant is specific to this target
                // and must stay with it.
                int flags = ComposerKt.updateFlags(49);
                DashboardComposablesKt.NullableText(this.label, this.modifier, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 15: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                AppUiMappersKt.NotificationsTitle(this.modifier, this.label, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 16: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                AppUsageLimitUiKt.AppUsageLimitSheetTitle(this.modifier, this.label, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            case 17: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                AppUsageLimitUiKt.AppUsageLimitSheetDescription(this.label, this.modifier, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
            // Catch-all: 18 and any other unmatched value, negatives included, render
            // ChildLockSheetTitle, so an unexpected mode still draws this title instead of
            // failing.
            default: {
                Composer l = (Composer) composer;
                int flags = ComposerKt.updateFlags(1);
                ChildLockScreens.ChildLockSheetTitle(this.modifier, this.label, this.style, l, flags);
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Modifier-first counterpart of the label-first constructor; it fills the same four fields, so
     * instances from either constructor behave identically for a given mode.
     */
    public ChoiceLambda(Modifier2 modifier2, String str, TextStyle textStyle, int i, int i2) {
        this.mode = i2;
        this.modifier = modifier2;
        this.label = str;
        this.style = textStyle;
    }
}
