/*
 * Stores ten arguments, with showTopBar and showBottomBar renamed to showTop and showBottom, so
 * that AppDialogsKt.ProfileAvatar can be called again later with identical inputs from a
 * Composer-driven invocation.
 */
package app.dashboard.ui;

import app.profile.Composer;

import app.profile.ComposerKt;

import core.UnitValue;

import layout.ContentShape;

import modifier.Modifier2;

import paint.BackgroundStyle;

/**
 * Composable lambda that forwards all captured values to {@link AppDialogsKt#ProfileAvatar}.
 */
public final class ScreenContent implements functions.Action2 {

    public final boolean showTop;
    public final boolean showBottom;
    public final String title;
    public final Modifier2 modifier;
    public final float elevation;
    public final BackgroundStyle colors;
    public final long padding;
    public final vector.BorderStroke insets;
    public final ContentShape shape;
    public final functions.Action0 body;

    public ScreenContent(final boolean showTopBar, final boolean showBottomBar, final String title, final Modifier2 modifier, final float elevation, final BackgroundStyle colors, final long padding, final vector.BorderStroke insets, final ContentShape shape, final functions.Action0 body, final int i) {
        this.showTop = showTopBar;
        this.showBottom = showBottomBar;
        this.title = title;
        this.modifier = modifier;
        this.elevation = elevation;
        this.colors = colors;
        this.padding = padding;
        this.insets = insets;
        this.shape = shape;
        this.body = body;
    }

    @Override
    public final Object invoke(final Object value, final Object value2) {
        Composer composer = (Composer) value;
        ((Integer) value2).getClass();
        // The changed flags sent to ProfileAvatar are derived from the constant 1, whatever the
        // incoming integer is.
        int i = ComposerKt.updateChangedFlags(1);
        // Argument order matches the field order, with the composer and flags appended last; keep
        // both in step when adding a parameter.
        AppDialogsKt.ProfileAvatar(
            this.showTop,
            this.showBottom,
            this.title,
            this.modifier,
            this.elevation,
            this.colors,
            this.padding,
            this.insets,
            this.shape,
            this.body,
            composer,
            i);
        return UnitValue.INSTANCE;
    }
}
