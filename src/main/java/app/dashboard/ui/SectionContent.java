/*
 * Keeps nine constructor arguments, including the DialogProperties stored as scroll and the header
 * and content callbacks, so that a later invocation with a Composer can call
 * AppDialogsKt.LogoutDialog with exactly those inputs.
 */
package app.dashboard.ui;

import app.profile.Composer;

import app.profile.ComposerKt;

import core.UnitValue;

import dialog.DialogProperties;

import layout.ContentShape;

import modifier.Modifier2;

import paint.BackgroundStyle;

/**
 * Composable lambda that forwards all captured values to {@link AppDialogsKt#LogoutDialog}.
 */
public final class SectionContent implements functions.Action2 {

    public final boolean showTop;
    public final boolean showBottom;
    public final Modifier2 modifier;
    public final DialogProperties scroll;
    public final BackgroundStyle colors;
    public final long padding;
    public final ContentShape shape;
    public final functions.Action0 header;
    public final functions.Action0 content;

    public SectionContent(final boolean showTopBar, final boolean showBottomBar, final Modifier2 modifier, final DialogProperties scrollState, final BackgroundStyle colors, final long padding, final ContentShape shape, final functions.Action0 header, final functions.Action0 content, final int i) {
        this.showTop = showTopBar;
        this.showBottom = showBottomBar;
        this.modifier = modifier;
        this.scroll = scrollState;
        this.colors = colors;
        this.padding = padding;
        this.shape = shape;
        this.header = header;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object value, final Object value2) {
        // The first argument must be a Composer; anything else fails the cast.
        Composer composer = (Composer) value;
        ((Integer) value2).getClass();
        // The incoming boxed integer is only checked for null and type; the flags given to
        // LogoutDialog are recomputed from 1.
        int i = ComposerKt.updateChangedFlags(1);
        // Values go out in field order, followed by the composer and flags.
        AppDialogsKt.LogoutDialog(
            this.showTop,
            this.showBottom,
            this.modifier,
            this.scroll,
            this.colors,
            this.padding,
            this.shape,
            this.header,
            this.content,
            composer,
            i);
        // The return value carries nothing; callers rely on what the dialog composes.
        return UnitValue.INSTANCE;
    }
}
