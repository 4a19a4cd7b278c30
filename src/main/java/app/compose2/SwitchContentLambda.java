/*
 * Composable callback that forwards seven captured values to HomeScreenKt.DismissibleSheet, with
 * flags from updateChangedFlags(1) instead of the incoming value.
 */
package app.compose2;

import d0.s1_2;

import app.profile.ComposerImpl;

import iw.Unit;

import s1.Modifier;

import v3.t_2;

import xw.Function0;
import xw.Function2;

import z1.Shape;

public final class SwitchContentLambda implements Function2 {

    public final boolean enabled;

    public final Modifier modifier;

    public final t_2 insets;

    public final Shape shape;

    public final long color;

    public final s1_2 background;

    public final Function0 onClick;

    /**
     * Arguments are stored by position, not by parameter name: insets goes to enabled, shape to
     * insets, isOn to shape, background to color, onCheckedChange to background and onLongClick to
     * onClick; changed is not kept.
     */
    public SwitchContentLambda(
            boolean insets,
            Modifier modifier,
            t_2 shape,
            Shape isOn,
            long background,
            s1_2 onCheckedChange,
            Function0 onLongClick,
            int changed) {
        enabled = insets;
        this.modifier = modifier;
        this.insets = shape;
        this.shape = isOn;
        color = background;
        this.background = onCheckedChange;
        this.onClick = onLongClick;
    }


    @Override
    public Object invoke(Object composer, Object changed) {
        final ComposerImpl c = (ComposerImpl) composer;
        ((Integer) changed).intValue();
        final int flags = e1.j.updateChangedFlags(1);
        HomeScreenKt.DismissibleSheet(this.enabled, this.modifier, this.insets, this.shape, this.color, this.background, this.onClick, c, flags);

        return Unit.INSTANCE;

    }
}
