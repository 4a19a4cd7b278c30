/*
 * Wraps a single composable call as a two-argument callback. invoke receives a composer and a
 * changed value, and the kind field picks which composable runs. The five object fields are cast
 * to that composable's parameter types. Each typed constructor fixes a kind and decides which
 * field holds which argument, and the matching case in invoke reads the fields back in that same
 * arrangement, so the two must be changed together. Every branch returns UnitValue.INSTANCE.
 */
package app.ui;

import app.cartoon.ui.CartoonComposables;
import app.downloads2.DownloadsComposables;
import app.helpers.AppUtils;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.shared.AbstractEncoder;
import app.state.CustomTextFieldState;
import app.state.UserState;
import app.support2.AnnotatedText;
import app.support2.Recomposer;
import app.support2.TransitionSpec;
import app.support2.TransitionState;
import app.ui2.ColorScheme;
import app.ui2.MotionScheme;
import app.ui2.Shapes;
import app.ui2.ThemeKt;
import app.ui2.Typography;
import cartoon.details.CartoonDetails;
import ui.childlock.ChildLockViewModel;
import download2.DownloadHistoryCartoon;
import functions.Action0;
import functions.Action2;
import functions.Transform;
import graphics.BackgroundStyle;
import lambdas.ComposableLambda;
import lang.UnitValue;
import layout.ContentPadding;
import modifier.Modifier2;
import videoplayer.VideoPlayerState;

public final class DynamicComposeLambda implements Action2 {
    /**
     * Selects the branch in invoke; 0 through 5 each have their own case and any other value falls
     * through to Recomposer.Animate in the default branch.
     */
    public final int kind;
    public final Object subject;
    public final Object context;
    public final Object enabled;
    public final Object scope;
    public final Object callback;
    /**
     * Flag bits for the target call; most branches set bit 0 before passing them through
     * ComposerKt.updateChangedFlags, while kind 5 passes them on as a separate trailing argument.
     */
    public final int flags;

    /**
     * Generic constructor with a caller-chosen kind; kinds 0, 1 and the default branch can only be
     * built here, since each typed constructor below fixes kind to 2, 3, 4 or 5.
     */
    public DynamicComposeLambda(Object subject, Object context, Object enabled, Object scope, Object callback, int flags, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.context = context;
        this.enabled = enabled;
        this.scope = scope;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Fixes kind 3 and puts the text field state in context and the modifier in scope, matching
     * the casts in case 3.
     */
    public DynamicComposeLambda(String subject, Boolean enabled, CustomTextFieldState context, Modifier2 scope, Transform callback, int flags) {
        this.kind = 3;
        this.subject = subject;
        this.enabled = enabled;
        this.context = context;
        this.scope = scope;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Fixes kind 5; only the seventh int argument becomes flags, and the sixth is not stored.
     */
    public DynamicComposeLambda(Action0 subject, Action0 context, Action0 enabled, ChildLockViewModel scope, BackgroundStyle callback, int unusedFlags, int flags) {
        this.kind = 5;
        this.subject = subject;
        this.context = context;
        this.enabled = enabled;
        this.scope = scope;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Fixes kind 2, storing the modifier in scope and the padding in context, which is how case 2
     * reads them back.
     */
    public DynamicComposeLambda(CartoonDetails subject, Boolean enabled, Modifier2 scope, ContentPadding context, Transform callback, int flags) {
        this.kind = 2;
        this.subject = subject;
        this.enabled = enabled;
        this.scope = scope;
        this.context = context;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Fixes kind 4 and stores the BackgroundStyle in context and the ContentPadding in enabled;
     * case 4 casts those same fields to those same types, so swapping them here breaks the call.
     */
    public DynamicComposeLambda(DownloadHistoryCartoon subject, Modifier2 scope, BackgroundStyle context, ContentPadding enabled, Action0 callback, int flags) {
        this.kind = 4;
        this.subject = subject;
        this.scope = scope;
        this.context = context;
        this.enabled = enabled;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch(this.kind) {
            case 0: {
                ((Integer)changed).intValue();
                // Bit 0 is set on the stored flags before conversion, so flags 4 is passed to
                // updateChangedFlags as 5 and flags 5 stays 5.
                AppUtils.ShowVideoPlayerControls(((VideoPlayerState)this.subject), ((UserState)this.context), ((Boolean)this.enabled), ((Modifier2)this.scope), ((Transform)this.callback), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 1: {
                ((Integer)changed).intValue();
                // The callback field carries the content lambda that Theme receives last.
                ThemeKt.Theme(((ColorScheme)this.subject), ((MotionScheme)this.context), ((Shapes)this.enabled), ((Typography)this.scope), ((ComposableLambda)this.callback), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 2: {
                ((Integer)changed).intValue();
                CartoonComposables.CommentSummaryRow(((CartoonDetails)this.subject), ((Boolean)this.enabled), ((Modifier2)this.scope), ((ContentPadding)this.context), ((Transform)this.callback), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 3: {
                ((Integer)changed).intValue();
                CartoonComposables.commentBodyField(((String)this.subject), ((Boolean)this.enabled), ((CustomTextFieldState)this.context), ((Modifier2)this.scope), ((Transform)this.callback), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 4: {
                ((Integer)changed).intValue();
                // The argument order differs from the field order: scope, then context, then
                // enabled, reflecting how the kind-4 constructor filled them.
                DownloadsComposables.CartoonThumbnail(((DownloadHistoryCartoon)this.subject), ((Modifier2)this.scope), ((BackgroundStyle)this.context), ((ContentPadding)this.enabled), ((Action0)this.callback), ((Composer)composer), ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 5: {
                ((Integer)changed).intValue();
                // Unlike the other branches, updateChangedFlags receives the constant 1, and the
                // stored flags follow as their own final argument.
                AbstractEncoder.ChildLockContent(((Action0)this.subject), ((Action0)this.context), ((Action0)this.enabled), ((ChildLockViewModel)this.scope), ((BackgroundStyle)this.callback), ((Composer)composer), ComposerKt.updateChangedFlags(1), this.flags);
                return UnitValue.INSTANCE;
            }
            default: {
                ((Integer)changed).intValue();
                int updatedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                // enabled and scope are passed uncast, so their types are left to
                // Recomposer.Animate; this runs for any kind other than 0 through 5.
                Recomposer.Animate(((TransitionState)this.subject), ((TransitionSpec)this.context), this.enabled, this.scope, ((AnnotatedText)this.callback), ((Composer)composer), updatedFlags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
