/*
 * Defers one of five composable calls across the cartoon, dashboard and usage limit screens,
 * keeping their mixed arguments in shared Object slots next to a common modifier and long. Mode 0
 * calls CartoonComposables.cartoonFileItem, 1 DashboardComposablesKt.DashboardContent, 2
 * DashboardComposablesKt.SubscriptionStatus, 3 ScreenComponentsKt.ChildCard, and any other value
 * AppUtils.UsageLimitContent. Three constructors hard-code modes 1, 3 and 4; the generic one takes
 * its mode as the last argument and is the only way to reach modes 0 and 2. invoke casts each slot
 * back to the type its branch expects, so slot contents and mode must agree.
 */
package app.cartoon.ui;

import app.cartoon.state.CommentState;
import app.catalog.AppUsageLimit;
import app.catalog.Child;
import app.catalog.UserProfile;
import app.dashboard.DashboardState;
import app.helpers2.AppUtils;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.ui.components2.ScreenComponentsKt;
import app.ui.components3.DashboardComposablesKt;
import app.event.UiText;
import app.ui2.ButtonColors;
import dates.DateChecker;
import core.UnitValue;
import functions.Action0;
import functions.Action2;
import functions.Transform;
import ui.cards.CardColors;
import ui.graphics.BackgroundStyle;
import ui.layout.ButtonShape;
import ui.layout.PaddingValues;
import ui.modifier.Modifier2;
import ui.typography.TextStyle;

public final class SwitchableLambda implements Action2 {
    public final int mode;
    // Slots whose types depend on the mode.
    public final Object first;
    public final Object second;
    public final Modifier2 modifier;
    public final Object third;
    public final long longValue;
    public final Object fourth;
    public final Object fifth;

    /**
     * Mode 4 constructor with a non-positional layout: the String goes to first, the AppUsageLimit
     * to second and the UiText to third, and the default branch reads them back in that
     * arrangement.
     */
    public SwitchableLambda(AppUsageLimit appUsageLimit, UiText uiText, Modifier2 modifier2, long j, PaddingValues paddingValues, String str, TextStyle textStyle, int i) {
        this.mode = 4;
        this.second = appUsageLimit;
        this.third = uiText;
        this.modifier = modifier2;
        this.longValue = j;
        this.fourth = paddingValues;
        this.first = str;
        this.fifth = textStyle;
    }

    /**
     * Generic constructor: slots are filled positionally and mode is the last argument. For mode 0
     * pass a String and a CommentState with a Transform last; for mode 2 a Long and a DateChecker
     * with a TextStyle last. A mismatch is not detected here but shows up as a ClassCastException
     * when invoke casts a non-null slot.
     */
    public SwitchableLambda(Object obj, Object obj2, Modifier2 modifier2, BackgroundStyle backgroundStyle, long j, PaddingValues paddingValues, Object obj3, int i, int i2) {
        this.mode = i2;
        this.first = obj;
        this.second = obj2;
        this.modifier = modifier2;
        this.third = backgroundStyle;
        this.longValue = j;
        this.fourth = paddingValues;
        this.fifth = obj3;
    }

    /**
     * Mode 1 constructor: ButtonColors goes in third and ButtonShape in fourth, matching their
     * order in the DashboardContent call.
     */
    public SwitchableLambda(DashboardState dashboardState, UserProfile userProfile, Modifier2 modifier2, ButtonColors buttonColors, ButtonShape buttonShape, long j, Transform transform, int i) {
        this.mode = 1;
        this.first = dashboardState;
        this.second = userProfile;
        this.modifier = modifier2;
        this.third = buttonColors;
        this.fourth = buttonShape;
        this.longValue = j;
        this.fifth = transform;
    }

    /**
     * Mode 3 constructor stores the Action0 in third and the Transform in fifth; ChildCard takes
     * the Transform first, so invoke reads fifth before third.
     */
    public SwitchableLambda(Child child, Modifier2 modifier2, CardColors cardColors, long j, PaddingValues paddingValues, Transform transform, Action0 action0, int i) {
        this.mode = 3;
        this.first = child;
        this.modifier = modifier2;
        this.second = cardColors;
        this.longValue = j;
        this.fourth = paddingValues;
        this.fifth = transform;
        this.third = action0;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int i = this.mode;
        switch (i) {
            case 0:
                Composer l = (Composer) composer;
                // Modes 0 and 2 pass 0x181, mode 1 passes 9, and modes 3 and 4 pass 1; each
                // constant belongs to its own target and must move with it.
                int p1 = ComposerKt.updateFlags(0x181);
                CartoonComposables.cartoonFileItem((String) this.first, (CommentState) this.second, this.modifier, (BackgroundStyle) this.third, this.longValue, (PaddingValues) this.fourth, (Transform) this.fifth, l, p1);
                return UnitValue.INSTANCE;
            case 1:
                DashboardState dashboardState = (DashboardState) this.first;
                UserProfile userProfile = (UserProfile) this.second;
                ButtonColors buttonColors = (ButtonColors) this.third;
                ButtonShape buttonShape = (ButtonShape) this.fourth;
                Transform transform = (Transform) this.fifth;
                Composer composer2 = (Composer) composer;
                int e4 = ComposerKt.updateFlags(9);
                DashboardComposablesKt.DashboardContent(dashboardState, userProfile, this.modifier, buttonColors, buttonShape, this.longValue, transform, composer2, e4);
                return UnitValue.INSTANCE;
            case 2:
                Composer l2 = (Composer) composer;
                int e6 = ComposerKt.updateFlags(0x181);
                // Reachable only through the generic constructor with mode 2, which must have
                // stored a Long in first and a DateChecker in second.
                DashboardComposablesKt.SubscriptionStatus((Long) this.first, (DateChecker) this.second, this.modifier, (BackgroundStyle) this.third, this.longValue, (PaddingValues) this.fourth, (TextStyle) this.fifth, l2, e6);
                return UnitValue.INSTANCE;
            case 3:
                Composer l3 = (Composer) composer;
                int e8 = ComposerKt.updateFlags(1);
                ScreenComponentsKt.ChildCard((Child) this.first, this.modifier, (CardColors) this.second, this.longValue, (PaddingValues) this.fourth, (Transform) this.fifth, (Action0) this.third, l3, e8);
                return UnitValue.INSTANCE;
            // Catch-all branch: mode 4 from its dedicated constructor, or any unmatched value
            // given to the generic constructor, lands here and casts second to AppUsageLimit.
            default:
                Composer composer3 = (Composer) composer;
                int e2 = ComposerKt.updateFlags(1);
                AppUtils.UsageLimitContent((AppUsageLimit) this.second, (UiText) this.third, this.modifier, this.longValue, (PaddingValues) this.fourth, (String) this.first, (TextStyle) this.fifth, composer3, e2);
                return UnitValue.INSTANCE;
        }
    }
}
