/*
 * Wraps one settings-style item call as a two-argument callback. A typed modifier, background
 * style, long value and padding are shared by every branch, while target and action are cast per
 * kind to the item type and callback type that branch's composable expects. No flags are kept;
 * each branch passes a constant through ComposerKt.updateChangedFlags, 1 in most branches and 9 or
 * 7 for kinds 4 and 5, so that value never depends on how the object was built.
 */
package app.ui;

import layout.ContentPadding;

import text.TextStyle;

import java.util.List;

import app.catalog.BackgroundColor;
import app.catalog.ColorCategory;
import app.catalog.FontSize;

import graphics.BackgroundStyle;

import lang.FunctionType;
import lang.UnitValue;

import modifier.Modifier2;

import functions.Action0;
import functions.Action2;
import functions.Transform;

import notification.Notification2;
import weltera.WelteRa;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.util3.AppUtils;
import app.concurrent.CoroutineIntrinsics;
import app.util4.SharedUtils;
import app.util5.CommonHelpers;
import app.ui4.AppUtilsKt;
import app.ui.components3.DashboardComposablesKt;
import app.helpers2.AppChangelogMapper;

public final class SettingsComposeLambda implements Action2 {
    /**
     * Chooses the branch; 0 through 5 have their own case, and any other value calls
     * NotificationItem.
     */
    public final int kind;
    public final Object target;
    public final Modifier2 state;
    public final BackgroundStyle modifier;
    /**
     * Passed unchanged right after the background style in every branch.
     */
    public final long duration;
    public final ContentPadding shape;
    /**
     * Cast to Transform for kinds 0 to 3, Action0 for kind 4 and the default branch, and TextStyle
     * for kind 5.
     */
    public final Object action;

    /**
     * The int argument before kind is not stored, since the class has no flags field.
     */
    public SettingsComposeLambda(Object target, Modifier2 state, BackgroundStyle modifier, long duration, ContentPadding shape, FunctionType action, int unusedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.modifier = modifier;
        this.duration = duration;
        this.shape = shape;
        this.action = action;
    }

    /**
     * Fixes kind 5, storing the String as target and the TextStyle as action; its int argument is
     * not stored either.
     */
    public SettingsComposeLambda(Modifier2 state, BackgroundStyle modifier, long duration, ContentPadding shape, String target, TextStyle action, int unusedFlags) {
        this.kind = 5;
        this.state = state;
        this.modifier = modifier;
        this.duration = duration;
        this.shape = shape;
        this.target = target;
        this.action = action;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch(this.kind) {
            case 0: {
                ((Integer)changed).intValue();
                int updatedFlags = ComposerKt.updateChangedFlags(1);
                AppUtilsKt.BackgroundColorOption(((BackgroundColor)this.target), this.state, this.modifier, this.duration, this.shape, ((Transform)this.action), ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                ((Integer)changed).intValue();
                int updatedFlags = ComposerKt.updateChangedFlags(1);
                AppUtils.FontSizeOption(((FontSize)this.target), this.state, this.modifier, this.duration, this.shape, ((Transform)this.action), ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 2: {
                ((Integer)changed).intValue();
                int updatedFlags = ComposerKt.updateChangedFlags(1);
                // target must be a List; its element type is not checked here.
                CoroutineIntrinsics.OptionList(((List)this.target), this.state, this.modifier, this.duration, this.shape, ((Transform)this.action), ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 3: {
                ((Integer)changed).intValue();
                int updatedFlags = ComposerKt.updateChangedFlags(1);
                SharedUtils.SubtitleColorPicker(((ColorCategory)this.target), this.state, this.modifier, this.duration, this.shape, ((Transform)this.action), ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 4: {
                ((Integer)changed).intValue();
                // The constant 9 is used here instead of 1; it is fixed in code and not taken from
                // the object.
                int updatedFlags = ComposerKt.updateChangedFlags(9);
                CommonHelpers.ConversationItem(((WelteRa)this.target), this.state, this.modifier, this.duration, this.shape, ((Action0)this.action), ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 5: {
                ((Integer)changed).intValue();
                // Kind 5 uses the constant 7.
                int updatedFlags = ComposerKt.updateChangedFlags(7);
                // LabeledText takes the shared arguments first and target and action last, unlike
                // the other branches, which lead with target.
                DashboardComposablesKt.LabeledText(this.state, this.modifier, this.duration, this.shape, ((String)this.target), ((TextStyle)this.action), ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
            default: {
                ((Integer)changed).intValue();
                int updatedFlags = ComposerKt.updateChangedFlags(1);
                // Reached for any kind other than 0 through 5, with target cast to Notification2
                // and action to Action0.
                AppChangelogMapper.NotificationItem(((Notification2)this.target), this.state, this.modifier, this.duration, this.shape, ((Action0)this.action), ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
