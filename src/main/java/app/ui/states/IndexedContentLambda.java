/*
 * Holds a modifier, an int and a float and, given a Composer, passes them to one of nine animation
 * composables owned by ComposeComponents, ResultUtils, HomeScreenKt, ModelMappers, AppDialogsKt,
 * AppUsageLimitUiKt and ChildLockScreens. Cases 0 to 7 name one target each, and every other value
 * falls through to ChildLockScreens.LockAnimation. All branches use the same argument order,
 * compute flags with ComposerKt.updateFlags(1) and return UnitValue.INSTANCE.
 */
package app.ui.states;

import app.compose2.HomeScreenKt;
import app.dashboard.ui.AppDialogsKt;
import app.models.ModelMappers;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.ui.components.ChildLockScreens;
import app.event.ResultUtils;
import core.UnitValue;
import functions.Action2;
import ui.modifier.Modifier2;
import ui.usagelimit.AppUsageLimitUiKt;

// Renders one of several animation composables, selected by mode.
public final class IndexedContentLambda implements Action2 {
    /**
     * Taken from the last constructor argument; it alone selects the target, since every branch
     * forwards the same three fields.
     */
    public final int mode;
    public final Modifier2 modifier;
    public final int intValue;
    public final float floatValue;

    /**
     * The parameter order of modifier, int, then float mirrors every target's order, so invoke
     * forwards the fields without rearranging them.
     */
    public IndexedContentLambda(Modifier2 modifier2, int i, float f, int i2, int i3) {
        this.mode = i3;
        this.modifier = modifier2;
        this.intValue = i;
        this.floatValue = f;
    }

    /**
     * obj is cast to Composer in every branch and obj2 is never read.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags = ComposerKt.updateFlags(1);
                ComposeComponents.DailyLimitAnimation(this.modifier, this.intValue, this.floatValue, composer, flags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int flags = ComposerKt.updateFlags(1);
                ComposeComponents.LoginRequiredAnimation(this.modifier, this.intValue, this.floatValue, composer, flags);
                return UnitValue.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int flags = ComposerKt.updateFlags(1);
                ComposeComponents.showSubscriptionRequired(this.modifier, this.intValue, this.floatValue, composer, flags);
                return UnitValue.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int flags = ComposerKt.updateFlags(1);
                ResultUtils.ResultAnimation(this.modifier, this.intValue, this.floatValue, composer, flags);
                return UnitValue.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int flags = ComposerKt.updateFlags(1);
                HomeScreenKt.ExitAnimation(this.modifier, this.intValue, this.floatValue, composer, flags);
                return UnitValue.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int flags = ComposerKt.updateFlags(1);
                ModelMappers.ModelAnimation(this.modifier, this.intValue, this.floatValue, composer, flags);
                return UnitValue.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int flags = ComposerKt.updateFlags(1);
                AppDialogsKt.LogoutAnimation(this.modifier, this.intValue, this.floatValue, composer, flags);
                return UnitValue.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int flags = ComposerKt.updateFlags(1);
                AppUsageLimitUiKt.AppUsageLimitAnimation(this.modifier, this.intValue, this.floatValue, composer, flags);
                return UnitValue.INSTANCE;
            }
            // Mode 8 and any other value outside 0 to 7, negatives included, render LockAnimation.
            default: {
                Composer composer = (Composer) obj;
                int flags = ComposerKt.updateFlags(1);
                ChildLockScreens.LockAnimation(this.modifier, this.intValue, this.floatValue, composer, flags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
