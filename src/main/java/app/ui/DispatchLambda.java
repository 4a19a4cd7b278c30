/*
 * Replays one of ten composable calls from four stored object slots plus a flags word, picked by
 * kind. Each case casts the slots to the types its target expects, turns the flags into a changed
 * mask with updateChangedFlags and returns Unit. Kinds 0 through 8 are handled in the switch and
 * any other kind runs ProfileActionsSection. Because the slots are untyped, the constructor used
 * and the kind must agree, or a ClassCastException is thrown at invoke time.
 */
package app.ui;

import android.net.Uri;

import app.catalog.Child;

import app.event.UiText;

import app.profile.Composer;
import app.profile.ComposerKt;

import app.ui2.ColorScheme;
import app.ui2.DialogComponents;
import app.ui2.MaterialThemeComponents;
import app.ui2.ShapeScheme;
import app.ui2.Typography;

import app.ui.components.ChildLockScreens;

import app.ui.components2.ScreenComponentsKt;

import app.compose2.HomeScreenKt;

import app.cartoon.ui.CartoonComposables;

import app.net.tls.DecoderHelpers;

import app.support.conversation.ConversationComponentsKt;

import app.mappers.ModelMappers;

import cartoon.details.RepliedComment;

import app.layout.Density;

import app.typography.TextStyle;

import app.time.Instant2;

import app.provider.Provider;

import androidx.lifecycle.LifecycleOwner;

import app.content.ComposableContent;

import app.modifier.Modifier2;

import app.dialog.DialogProperties;

import app.functions.Action0;
import app.functions.Action2;
import app.functions.Transform;

import app.brush.BackgroundStyle;

import app.core.UnitValue;

public final class DispatchLambda implements Action2 {
    /**
     * The four slots hold different types for each kind; what each one means is set only by the
     * case that reads it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;
    public final int kind;

    /**
     * Argument order is rotated: the first argument lands in second, the second in third and the
     * third in first, while fourth, flags and kind keep their places. The cases read the slots
     * under this mapping.
     */
    public DispatchLambda(Object first, Object second, Object third, Object fourth, int flags, int kind) {
        this.second = first;
        this.third = second;
        this.first = third;
        this.fourth = fourth;
        this.flags = flags;
        this.kind = kind;
    }

    /**
     * Fixes kind to 4 for the birth-date section and fills the slots in declared order, matching
     * what case 4 reads.
     */
    public DispatchLambda(Instant2 first, UiText second, Modifier2 third, Transform fourth, int flags) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override // Action2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                UiText uiText = (UiText) second;
                Modifier2 modifier = (Modifier2) third;
                Density density = (Density) first;
                TextStyle textStyle = (TextStyle) fourth;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The changed argument is only unboxed as a type check in every case; some cases
                // cast it to Number and others to Integer. Bit 0 of flags is set before
                // updateChangedFlags, so flags 4 becomes 5.
                ModelMappers.UiTextLabel(uiText, modifier, density, textStyle, composer, ComposerKt.updateChangedFlags(flags | 1));
                return UnitValue.INSTANCE;
            }
            case 1: {
                Action0 onDismiss = (Action0) second;
                Modifier2 modifier = (Modifier2) third;
                DialogProperties dialogProperties = (DialogProperties) first;
                ComposableContent composableContent = (ComposableContent) fourth;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                DialogComponents.Dialog(onDismiss, modifier, dialogProperties, composableContent, composer, ComposerKt.updateChangedFlags(flags | 1));
                return UnitValue.INSTANCE;
            }
            case 2: {
                ColorScheme colorScheme = (ColorScheme) second;
                ShapeScheme shapeScheme = (ShapeScheme) third;
                Typography typography = (Typography) first;
                ComposableContent composableContent = (ComposableContent) fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MaterialThemeComponents.ApplyTheme(colorScheme, shapeScheme, typography, composableContent, composer, ComposerKt.updateChangedFlags(flags | 1));
                return UnitValue.INSTANCE;
            }
            case 3: {
                // Slot second carries the Boolean and first the RepliedComment, which is how the
                // kind-3 constructor fills them.
                Boolean bool = (Boolean) second;
                RepliedComment repliedComment = (RepliedComment) first;
                Modifier2 modifier = (Modifier2) third;
                Transform transform = (Transform) fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CartoonComposables.renderListItem(bool, repliedComment, modifier, transform, composer, ComposerKt.updateChangedFlags(flags | 1));
                return UnitValue.INSTANCE;
            }
            case 4: {
                Instant2 instant = (Instant2) first;
                UiText uiText = (UiText) second;
                Modifier2 modifier = (Modifier2) third;
                Transform transform = (Transform) fourth;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                DecoderHelpers.BirthDateSection(instant, uiText, modifier, transform, composer, ComposerKt.updateChangedFlags(flags | 1));
                return UnitValue.INSTANCE;
            }
            case 5: {
                // Both strings come from the last constructor: second holds its comparable
                // argument and first its text argument.
                String content = (String) second;
                String text = (String) first;
                BackgroundStyle brush = (BackgroundStyle) fourth;
                Modifier2 modifier = (Modifier2) third;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                HomeScreenKt.ShapedImage(content, text, brush, modifier, composer, ComposerKt.updateChangedFlags(flags | 1));
                return UnitValue.INSTANCE;
            }
            case 6: {
                ComposableContent composableContent = (ComposableContent) second;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Here bit 0 is set on the result of updateChangedFlags rather than on flags
                // beforehand, and third, first and fourth are handed to the content as raw objects
                // in that order.
                composableContent.invoke(third, first, fourth, composer, ComposerKt.updateChangedFlags(flags) | 1);
                return UnitValue.INSTANCE;
            }
            case 7: {
                Boolean bool = (Boolean) second;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                Transform transform = (Transform) fourth;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Slot third is passed through without a cast, so any object is accepted for it.
                ChildLockScreens.ProfileSettingsRoute(bool, third, lifecycleOwner, transform, composer, ComposerKt.updateChangedFlags(flags | 1));
                return UnitValue.INSTANCE;
            }
            case 8: {
                Uri uri = (Uri) second;
                String str = (String) first;
                Provider url = (Provider) fourth;
                Modifier2 modifier = (Modifier2) third;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ConversationComponentsKt.FileAttachmentLink(uri, str, url, modifier, composer, ComposerKt.updateChangedFlags(flags | 1));
                return UnitValue.INSTANCE;
            }
        }
        // Reached for kind 9 and for any value outside 0 to 8, so an unexpected kind lands here
        // and fails on the Child cast unless the slots happen to fit.
        Child child = (Child) second;
        Modifier2 modifier = (Modifier2) third;
        Transform transform = (Transform) first;
        Action0 action0 = (Action0) fourth;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        ScreenComponentsKt.ProfileActionsSection(child, modifier, transform, action0, composer, ComposerKt.updateChangedFlags(flags | 1));
        return UnitValue.INSTANCE;
    }

    /**
     * Fixes kind to 3: flag goes to second and comment to first, the layout case 3 reads.
     */
    public DispatchLambda(Boolean flag, RepliedComment comment, Modifier2 modifier, Transform onChange, int flags) {
        this.kind = 3;
        this.second = flag;
        this.first = comment;
        this.third = modifier;
        this.fourth = onChange;
        this.flags = flags;
    }

    /**
     * Fills comparable into second, text into first, content into fourth and modifier into third,
     * the layout read by kinds 5 and 8; the caller supplies kind.
     */
    public DispatchLambda(Comparable comparable, String text, Object content, Modifier2 modifier, int flags, int kind) {
        this.kind = kind;
        this.second = comparable;
        this.first = text;
        this.fourth = content;
        this.third = modifier;
        this.flags = flags;
    }
}
