/*
 * Stores the arguments of one of two composable calls and repeats that call when invoked. The
 * constructor that is used sets kind. The UiText constructor sets 0, and invoke then renders
 * DualSlot. The DownloadFile constructor sets 1, and invoke then renders DownloadRow. The
 * Object-typed fields modifier, duration and flags hold different types for each kind, so their
 * casts in invoke only succeed when kind matches the constructor that filled them.
 */
package app.ui.states;

import app.core.UnitValue;
import download2.DownloadFile;
import app.downloads2.DownloadsComposables;
import app.functions.Action0;
import app.functions.Action2;
import app.graphics.BackgroundStyle;
import app.event.UiText;
import app.layout.ShapeSpec;
import app.modifier.Modifier;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.sheet.SheetStyle;
import app.text.TextStyle;

public final class DualSlotContentLambda implements Action2 {
    /**
     * Set only by the constructors, to 0 or 1; invoke treats every value other than 0 as the
     * DownloadFile form.
     */
    public final int kind;
    /**
     * Holds the UiText in the kind 0 form and the DownloadFile in the kind 1 form.
     */
    public final Object modifier;
    public final Modifier scope;
    /**
     * Holds a SheetStyle for kind 0 and the third Action0 for kind 1.
     */
    public final Object duration;
    public final BackgroundStyle shape;
    public final long leading;
    public final ShapeSpec trailing;
    public final Object flags;
    public final Action0 primary;
    /**
     * Flags word saved from the original caller; invoke turns it into the flags for the repeated
     * call.
     */
    public final Action0 secondary;
    /**
     * Flags word saved from the original caller; invoke turns it into the flags for the repeated
     * call.
     */
    public final int tertiary;

    public DualSlotContentLambda(UiText text, Modifier scope, SheetStyle duration, BackgroundStyle shape, long leading, ShapeSpec trailing, TextStyle flags, Action0 primary, Action0 secondary, int tertiary) {
        this.kind = 0;
        this.modifier = text;
        this.scope = scope;
        this.duration = duration;
        this.shape = shape;
        this.leading = leading;
        this.trailing = trailing;
        this.flags = flags;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.kind) {
            case 0: {
                UiText text = (UiText) this.modifier;
                SheetStyle sheetStyle = (SheetStyle) this.duration;
                TextStyle textStyle = (TextStyle) this.flags;
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                // Bit 0 is ORed into the stored flags before they reach DualSlot; for example, a
                // stored 6 becomes 7.
                int updateChangedFlags = ComposerKt.updateChangedFlags(this.tertiary | 1);
                ComposeComponents.DualSlot(text, this.scope, sheetStyle, this.shape, this.leading, this.trailing, textStyle, this.primary, this.secondary, composer, updateChangedFlags);
                break;
            }
            default: {
                DownloadFile downloadFile = (DownloadFile) this.modifier;
                // In this form duration and flags hold the third and fourth actions, which
                // DownloadRow receives after primary and secondary.
                Action0 durationAction = (Action0) this.duration;
                Action0 flagsAction = (Action0) this.flags;
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                int updateChangedFlags = ComposerKt.updateChangedFlags(this.tertiary | 1);
                DownloadsComposables.DownloadRow(downloadFile, this.scope, this.shape, this.leading, this.trailing, this.primary, this.secondary, durationAction, flagsAction, composer, updateChangedFlags);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    public DualSlotContentLambda(DownloadFile downloadFile, Modifier scope, BackgroundStyle shape, long leading, ShapeSpec trailing, Action0 primary, Action0 secondary, Action0 duration, Action0 flags, int tertiary) {
        this.kind = 1;
        this.modifier = downloadFile;
        this.scope = scope;
        this.shape = shape;
        this.leading = leading;
        this.trailing = trailing;
        this.primary = primary;
        this.secondary = secondary;
        this.duration = duration;
        this.flags = flags;
        this.tertiary = tertiary;
    }
}
