/*
 * Captures sixteen dialog arguments at construction. When invoked with a Composer and a boxed flag
 * integer, it replays them unchanged into AppDialogsKt.AppUpdateDialog, so the dialog can be
 * composed again later from the same values.
 */
package app.dashboard.ui;

import app.profile.Composer;

import app.profile.ComposerKt;

import app.ui2.ContentStyle;

import app.update.AppUpdateInfo;

import core.UnitValue;

import layout.ContentColors;

import layout.ContentShape;

import modifier.Modifier2;

import text.TextStyle;

/**
 * Composable lambda that forwards all captured values to
 * {@link AppDialogsKt#AppUpdateDialog}.
 */
public final class ContentBuilder implements functions.Action2 {

    public final AppUpdateInfo config;
    public final Modifier2 modifier;
    public final ContentStyle style;
    public final ContentColors palette;
    public final long padding;
    public final ContentShape shape;
    public final float elevation;
    public final String title;
    public final TextStyle subtitle;
    public final String caption;
    public final TextStyle actions;
    public final String label;
    public final TextStyle icon;
    public final String hint;
    public final ContentShape border;
    public final functions.Action0 onClick;

    public ContentBuilder(final AppUpdateInfo config, final Modifier2 modifier, final ContentStyle style, final ContentColors palette, final long padding, final ContentShape shape, final float elevation, final String title, final TextStyle subtitle, final String caption, final TextStyle actions, final String label, final TextStyle icon, final String hint, final ContentShape border, final functions.Action0 onClick, final int i) {
        this.config = config;
        this.modifier = modifier;
        this.style = style;
        this.palette = palette;
        this.padding = padding;
        this.shape = shape;
        this.elevation = elevation;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.actions = actions;
        this.label = label;
        this.icon = icon;
        this.hint = hint;
        this.border = border;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object value, final Object value2) {
        // The first argument must be the Composer; any other type fails the cast with
        // ClassCastException.
        Composer composer = (Composer) value;
        ((Integer) value2).getClass();
        // The incoming integer is only cast and null-checked through getClass. The flags handed to
        // the dialog are recomputed from the constant 1 instead.
        int i = ComposerKt.updateChangedFlags(1);
        // Arguments go out in the same order the constructor took them, so adding a field means
        // updating both lists together.
        AppDialogsKt.AppUpdateDialog(
            this.config, this.modifier, this.style, this.palette, this.padding,
            this.shape, this.elevation, this.title, this.subtitle, this.caption,
            this.actions, this.label, this.icon, this.hint, this.border, this.onClick, composer, i);
        // Unit is returned because the lambda's only effect is what it composes.
        return UnitValue.INSTANCE;
    }
}
