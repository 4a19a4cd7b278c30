/*
 * Defers one of three composable calls until a Composer is supplied, keeping their differently
 * typed arguments in shared Object slots. Each constructor fixes mode together with the meaning of
 * every slot: mode 0 feeds CartoonComposables.CartoonDetailsCard, mode 1
 * CartoonComposables.AdminResponseBlock, and mode 2 f5_2.b. invoke casts the slots back in the
 * layout its constructor used, so a slot's type always matches the branch that reads it. modifier
 * and longValue mean the same in every mode, while intValue and callback change roles.
 */
package app.cartoon.ui;

import app.cartoon.state.CartoonCommentsState;
import app.cartoon.state.CommentState;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.state.UserState;
import app.ui.compose.Painter;
import app.ui5.Dp;
import cartoon.details.CartoonDetails;
import com.google.android.gms.internal.measurement.f5_2;
import core.Function;
import core.UnitValue;
import functions.Action0;
import functions.Action2;
import functions.Transform;
import ui.graphics.BackgroundStyle;
import ui.layout.PaddingValues;
import ui.modifier.Modifier2;
import ui.typography.TextStyle;

public final class MultiModeLambda implements Action2 {
    public final int mode;
    /**
     * Role depends on mode: mode 0 passes it as CartoonDetailsCard's first argument, mode 2 passes
     * it just before the action, and mode 1 ORs it with 1 to build the flags, so 4 becomes 5
     * before ComposerKt.updateFlags.
     */
    public final int intValue;
    // Slots whose types depend on the mode.
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Modifier2 modifier;
    public final long longValue;
    /**
     * Typed as Function so one field can hold a Transform in modes 0 and 1 and an Action0 in mode
     * 2; invoke narrows it with a cast.
     */
    public final Function callback;

    /**
     * Mode 1 constructor: the two PaddingValues land in third and fifth with the BackgroundStyle
     * between them in fourth, which is the order AdminResponseBlock receives them.
     */
    public MultiModeLambda(String str, CommentState commentState, Modifier2 modifier2, PaddingValues paddingValues, BackgroundStyle backgroundStyle, long j, PaddingValues paddingValues2, Transform transform, int i) {
        this.mode = 1;
        this.first = str;
        this.second = commentState;
        this.modifier = modifier2;
        this.third = paddingValues;
        this.fourth = backgroundStyle;
        this.longValue = j;
        this.fifth = paddingValues2;
        this.callback = transform;
        this.intValue = i;
    }

    /**
     * Mode 0 constructor: the leading int becomes intValue, and the Boolean kept in fifth is only
     * cast, never unboxed, so a null reaches CartoonDetailsCard unchanged.
     */
    public MultiModeLambda(int i, Painter painter, CartoonDetails cartoonDetails, CartoonCommentsState cartoonCommentsState, UserState userState, Boolean bool, Modifier2 modifier2, long j, Transform transform, int i2) {
        this.mode = 0;
        this.intValue = i;
        this.first = painter;
        this.second = cartoonDetails;
        this.third = cartoonCommentsState;
        this.fourth = userState;
        this.fifth = bool;
        this.modifier = modifier2;
        this.longValue = j;
        this.callback = transform;
    }

    /**
     * Mode 2 constructor: the String goes to fourth and the TextStyle to fifth, matching their
     * order in the f5_2.b call.
     */
    public MultiModeLambda(Dp dp, Modifier2 modifier2, BackgroundStyle backgroundStyle, long j, PaddingValues paddingValues, String str, TextStyle textStyle, int i, Action0 action0, int i2) {
        this.mode = 2;
        this.first = dp;
        this.modifier = modifier2;
        this.second = backgroundStyle;
        this.longValue = j;
        this.third = paddingValues;
        this.fourth = str;
        this.fifth = textStyle;
        this.intValue = i;
        this.callback = action0;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        // No constructor sets a value above 2, so the default branch serves only mode 2.
        switch (this.mode) {
            case 0:
                Painter painter = (Painter) this.first;
                CartoonDetails cartoonDetails = (CartoonDetails) this.second;
                CartoonCommentsState cartoonCommentsState = (CartoonCommentsState) this.third;
                UserState userState = (UserState) this.fourth;
                Boolean bool = (Boolean) this.fifth;
                Transform transform = (Transform) this.callback;
                Composer l = (Composer) composer;
                int e = ComposerKt.updateFlags(1);
                CartoonComposables.CartoonDetailsCard(this.intValue, painter, cartoonDetails, cartoonCommentsState, userState, bool, this.modifier, this.longValue, transform, l, e);
                return UnitValue.INSTANCE;
            case 1:
                String str = (String) this.first;
                CommentState commentState = (CommentState) this.second;
                PaddingValues paddingValues = (PaddingValues) this.third;
                BackgroundStyle backgroundStyle = (BackgroundStyle) this.fourth;
                PaddingValues paddingValues2 = (PaddingValues) this.fifth;
                Transform transform2 = (Transform) this.callback;
                Composer composer2 = (Composer) composer;
                int e3 = ComposerKt.updateFlags(this.intValue | 1);
                CartoonComposables.AdminResponseBlock(str, commentState, this.modifier, paddingValues, backgroundStyle, this.longValue, paddingValues2, transform2, composer2, e3);
                return UnitValue.INSTANCE;
            default:
                Dp dp = (Dp) this.first;
                BackgroundStyle backgroundStyle2 = (BackgroundStyle) this.second;
                PaddingValues paddingValues3 = (PaddingValues) this.third;
                String str2 = (String) this.fourth;
                TextStyle textStyle = (TextStyle) this.fifth;
                Action0 action0 = (Action0) this.callback;
                Composer l2 = (Composer) composer;
                int e5 = ComposerKt.updateFlags(1);
                f5_2.b(dp, this.modifier, backgroundStyle2, this.longValue, paddingValues3, str2, textStyle, this.intValue, action0, l2, e5);
                return UnitValue.INSTANCE;
        }
    }
}
