/*
 * Stores the arguments of one of two row-drawing calls and replays them with a composer through
 * Action2.invoke. variant 0 sends them to TextComponents.Render; any other value casts source to
 * BackgroundBrush and calls AppUtils.ShowBackButtonRow with the values in the same order. Both
 * paths return Unit.
 */
package app.ui;

import app.brush.BackgroundStyle;

import app.core.UnitValue;

import app.drawing.BorderStroke;

import app.fill.BackgroundBrush;

import app.functions.Action0;
import app.functions.Action2;

import app.helpers.AppUtils;

import app.layout.Density;

import app.modifier.Modifier2;

import app.profile.Composer;
import app.profile.ComposerKt;

import app.text.TextComponents;

import app.typography.TextStyle;

public final class RenderLambda implements Action2 {
    public final int variant;
    public final Modifier2 config;
    /**
     * Typed as BackgroundStyle, but it must be a BackgroundBrush for any variant other than 0, or
     * invoke throws ClassCastException.
     */
    public final BackgroundStyle source;
    public final long timeout;
    public final Density density;
    public final BorderStroke style;
    public final float alpha;
    public final long duration;
    public final String label;
    public final TextStyle shape;
    public final Action0 onClick;
    public final int flags;

    public RenderLambda(Modifier2 config, BackgroundStyle source, long timeout, Density density, BorderStroke style, float alpha, long duration, String label, TextStyle shape, Action0 onClick, int flags, int variant) {
        this.variant = variant;
        this.config = config;
        this.source = source;
        this.timeout = timeout;
        this.density = density;
        this.style = style;
        this.alpha = alpha;
        this.duration = duration;
        this.label = label;
        this.shape = shape;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // Action2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The changed argument is only type-checked; bit 0 of flags is set before
                // updateChangedFlags, so flags 2 becomes 3.
                TextComponents.Render(this.config, this.source, this.timeout, this.density, this.style, this.alpha, this.duration, this.label, this.shape, this.onClick, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
        }
        BackgroundBrush brush = (BackgroundBrush) this.source;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Same call pattern as variant 0, but changed is cast to Integer here, so another Number
        // type would throw.
        AppUtils.ShowBackButtonRow(this.config, brush, this.timeout, this.density, this.style, this.alpha, this.duration, this.label, this.shape, this.onClick, composer, ComposerKt.updateChangedFlags(this.flags | 1));
        return UnitValue.INSTANCE;
    }
}
