/*
 * Wraps one of many composable calls as a two-argument callback. The kind field selects one of
 * nineteen branches, and each branch casts subject, payload and handler to the types its target
 * takes and forwards the composer with a flags value. Most branches set bit 0 on the stored flags
 * and pass them through ComposerKt.updateChangedFlags. Kinds 5, 14 and 17 instead pass
 * updateChangedFlags(1) and hand the stored flags on as a plain argument, and kind 8 sets the bit
 * after conversion rather than before. Kind 3 alone builds its content inline, reading the changed
 * bits to decide between emitting text and skipping the group.
 */
package app.ui;

import android.view.View;

import app.downloads2.DownloadsComposables;
import app.helpers.AppUtils;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.profile.StateHolder;
import app.ui.components.ChildLockScreens;
import app.ui.components3.DashboardComposablesKt;
import app.ui2.TextKt;
import app.ui2.ViewDialogs;
import app.ui4.PlayerControlsKt;
import app.ui5.Density;
import app.ui5.ScreenComponentsKt;
import app.sync.DpDefaults;
import app.support.conversation.ConversationComponentsKt;
import mappers.ModelMappers;

import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination;

import layout.ContentPadding;
import layout.PaddingKt;
import layout.WeightElement;

import checks.Preconditions;
import images.ImageSource;
import text.TextStyle;

import lazy.ItemContentKt;
import lazy.ItemProvider;
import lazy.LazyStateHolder;

import lang.FunctionType;
import lang.UnitValue;

import lambdas.ComposableLambda;

import saveable.StateRegistryHolder;

import interaction.InteractionHandle;
import providers.KeyedProvider;

import buttons.IconButtons;
import events.EventFilter;

import modifier.Alignment;
import modifier.Modifier2;

import icons.IconSpec;

import keys.GroupKey;

import foundation.ClickableKt;
import positioning.PositionProvider;

import functions.Action0;
import functions.Action2;
import functions.Transform;

import panes.PaneLayoutKt;
import panes.PaneState;

import scaling.ScaleMode;

import download2.DownloadType;

import videoplayer.VideoPlayerState;

import androidx.lifecycle.u_2;

public final class ScreenComposeLambda implements Action2 {
    /**
     * Branch selector; 0 through 17 each have a case, and any other value reaches PaneContent in
     * the default branch.
     */
    public final int kind;
    public final Object subject;
    public final Object payload;
    public final Object handler;
    /**
     * Flag bits for the target call; in kinds 3, 5 and 14 they are an ordinary parameter of the
     * called function rather than input to updateChangedFlags.
     */
    public final int flags;

    /**
     * Generic constructor where the caller picks kind; every kind without a typed constructor
     * below is built here or through the Modifier2-first overload.
     */
    public ScreenComposeLambda(int flags, int kind, Object subject, Object payload, Object handler) {
        this.kind = kind;
        this.subject = subject;
        this.payload = payload;
        this.handler = handler;
        this.flags = flags;
    }

    /**
     * Fixes kind 3: subject is the padding, payload the text and handler the style that case 3
     * uses.
     */
    public ScreenComposeLambda(ContentPadding subject, String payload, int flags, TextStyle handler) {
        this.kind = 3;
        this.subject = subject;
        this.payload = payload;
        this.flags = flags;
        this.handler = handler;
    }

    /**
     * Fixes kind 5; the third int becomes flags and the fifth is not stored.
     */
    public ScreenComposeLambda(ItemProvider subject, Object payload, int flags, Object handler, int unusedFlags) {
        this.kind = 5;
        this.subject = subject;
        this.payload = payload;
        this.flags = flags;
        this.handler = handler;
    }

    /**
     * Takes payload before subject and lets the caller choose kind; handler must match the type
     * the chosen case casts it to, or invoke throws ClassCastException.
     */
    public ScreenComposeLambda(Modifier2 payload, Object subject, FunctionType handler, int flags, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.subject = subject;
        this.handler = handler;
        this.flags = flags;
    }

    /**
     * Fixes kind 17, keeping the fifth int as flags and dropping the fourth.
     */
    public ScreenComposeLambda(Modifier2 payload, PaneState subject, Transform handler, int unusedFlags, int flags) {
        this.kind = 17;
        this.payload = payload;
        this.subject = subject;
        this.handler = handler;
        this.flags = flags;
    }

    /**
     * Fixes kind 14, keeping the fourth int as flags and dropping the fifth.
     */
    public ScreenComposeLambda(GroupKey subject, Modifier2 payload, TextStyle handler, int flags, int unusedFlags) {
        this.kind = 14;
        this.subject = subject;
        this.payload = payload;
        this.handler = handler;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch(this.kind) {
            case 0: {
                ((Integer)changed).intValue();
                PlayerControlsKt.PlayerControls(((VideoPlayerState)this.subject), ((Modifier2)this.payload), ((Transform)this.handler), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 1: {
                ((Integer)changed).intValue();
                ViewDialogs.ViewDialog(((View)this.subject), ((Density)this.payload), ((Action0)this.handler), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 2: {
                ((Integer)changed).intValue();
                AppUtils.ShowHeaderImage(((ImageSource)this.subject), ((Modifier2)this.payload), ((ScaleMode)this.handler), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 3: {
                // The padding from subject is applied to the weighted element built below.
                ContentPadding padding = (ContentPadding)this.subject;
                // Kind 3 is the only branch that reads the changed bits instead of discarding
                // them.
                int changedBits = (Integer)changed;
                // Passes bit 0 and whether the low two bits differ from 2: changed 2 gives (0,
                // false) and changed 3 gives (1, true); when shouldExecute returns false, the
                // branch skips the group instead of calling Text.
                if(((Composer)composer).shouldExecute(changedBits & 1, (changedBits & 3) != 2)) {
                    // inlined weight validation, never fails for 1.0
                    if(!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // Weight 1.0 with the fill argument true; padding is layered on this weight
                    // element and clickable is applied last, so it is the outermost link of the
                    // chain.
                    WeightElement weight = new WeightElement(1.0f, true);
                    Modifier2 textModifier = ClickableKt.clickable(PaddingKt.padding(weight, padding));
                    // The stored flags go into Text as an ordinary parameter and handler supplies
                    // the style; the other arguments are constant values.
                    TextKt.Text(((String)this.payload), textModifier, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, this.flags, 0, ((TextStyle)this.handler), ((Composer)composer), 0, 0, 114684);
                    return UnitValue.INSTANCE;
                }
                ((Composer)composer).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 4: {
                ((Integer)changed).intValue();
                DownloadsComposables.DownloadedFileActions(((DownloadType)this.subject), ((Modifier2)this.payload), ((Action0)this.handler), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 5: {
                ((Integer)changed).intValue();
                // The change value is always updateChangedFlags(1); the stored flags travel as
                // SkippableItem's third argument.
                int updatedFlags = ComposerKt.updateChangedFlags(1);
                ItemContentKt.SkippableItem(((ItemProvider)this.subject), this.payload, this.flags, this.handler, ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 6: {
                ((Integer)changed).intValue();
                int updatedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                ((LazyStateHolder)this.subject).provide(this.payload, ((ComposableLambda)this.handler), ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 7: {
                ((Integer)changed).intValue();
                int updatedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                ((StateRegistryHolder)this.subject).provide(((Object[])this.payload), ((Transform)this.handler), ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 8: {
                ((Integer)changed).intValue();
                // Bit 0 is set on the result of updateChangedFlags rather than on its input; if
                // the call returned 4, then 5 is passed on.
                int updatedFlags = ComposerKt.updateChangedFlags(this.flags) | 1;
                ((ComposableLambda)this.subject).invoke(this.payload, this.handler, ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 9: {
                ((Integer)changed).intValue();
                ModelMappers.ChildLockDestinationItem(((ChildLockDestination)this.subject), ((Modifier2)this.payload), ((Action0)this.handler), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 10: {
                ((Integer)changed).intValue();
                int updatedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                ((KeyedProvider)this.subject).provide(this.payload, ((ComposableLambda)this.handler), ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 11: {
                ((Integer)changed).intValue();
                IconButtons.IconButton(((InteractionHandle)this.subject), ((IconSpec)this.payload), ((Action0)this.handler), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 12: {
                ((Integer)changed).intValue();
                ChildLockScreens.LifecycleEffect(((u_2)this.subject), ((EventFilter)this.payload), ((Transform)this.handler), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 13: {
                ((Integer)changed).intValue();
                // DashboardContent takes the modifier first, so payload is passed ahead of
                // subject.
                DashboardComposablesKt.DashboardContent(((Modifier2)this.payload), ((ContentPadding)this.subject), ((Transform)this.handler), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 14: {
                ((Integer)changed).intValue();
                int updatedFlags = ComposerKt.updateChangedFlags(1);
                // The stored flags are passed as a plain argument just before the composer.
                ConversationComponentsKt.MessageText(((GroupKey)this.subject), ((Modifier2)this.payload), ((TextStyle)this.handler), this.flags, ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 15: {
                ((Integer)changed).intValue();
                // As in kind 13, the modifier in payload comes first and the state holder in
                // subject second.
                DpDefaults.StateContent(((Modifier2)this.payload), ((StateHolder)this.subject), ((ComposableLambda)this.handler), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 16: {
                ((Integer)changed).intValue();
                ScreenComponentsKt.PositionedContent(((PositionProvider)this.subject), ((Alignment)this.payload), ((ComposableLambda)this.handler), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 17: {
                ((Integer)changed).intValue();
                // The stored flags follow updateChangedFlags(1) as a trailing argument, as they do
                // for kind 5's item call.
                PaneLayoutKt.PaneHeader(((Modifier2)this.payload), ((PaneState)this.subject), ((Transform)this.handler), ((Composer)composer), ComposerKt.updateChangedFlags(1), this.flags);
                return UnitValue.INSTANCE;
            }
            default: {
                ((Integer)changed).intValue();
                // Any kind outside 0 through 17 ends here.
                PaneLayoutKt.PaneContent(((PaneState)this.subject), ((Modifier2)this.payload), ((ComposableLambda)this.handler), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
        }
    }
}
