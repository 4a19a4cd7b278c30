/*
 * Holds the arguments of one ComposeUtils.IconWithDescription call and replays them with a
 * composer through Action2.invoke, returning Unit.
 */
package app.ui;

import app.profile.Composer;
import app.profile.ComposerKt;

import app.compose.ComposeUtils;

import app.drawing.BorderStroke;

import app.core.UnitValue;

import app.modifier.Modifier2;

import app.functions.Action0;
import app.functions.Action2;

import app.brush.BackgroundStyle;

public final class SurfaceLambda implements Action2 {
    public final BorderStroke style;
    public final String text;
    public final Modifier2 config;
    public final boolean bold;
    public final boolean italic;
    public final float size;
    public final BackgroundStyle spacing;
    public final long duration;
    public final float height;
    public final Action0 onTap;
    public final int flags;

    public SurfaceLambda(BorderStroke style, String text, Modifier2 config, boolean bold, boolean italic, float size, BackgroundStyle spacing, long duration, float height, Action0 onTap, int changed, int flags) {
        this.style = style;
        this.text = text;
        this.config = config;
        this.bold = bold;
        this.italic = italic;
        this.size = size;
        this.spacing = spacing;
        this.duration = duration;
        this.height = height;
        this.onTap = onTap;
        this.flags = flags;
    }

    @Override // Action2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed mask is always updateChangedFlags(9), whatever the caller passes, and the
        // stored flags go as the trailing argument. The incoming changed value is unboxed only as
        // a type check.
        ComposeUtils.IconWithDescription(this.style, this.text, this.config, this.bold, this.italic, this.size, this.spacing, this.duration, this.height, this.onTap, composer, ComposerKt.updateChangedFlags(9), this.flags);
        return UnitValue.INSTANCE;
    }
}
