/*
 * Captures every argument of one ModelMappers.CustomTextField call so the call can be made again
 * later with a new composer. invoke ignores its second argument, casts the first to s_2 and
 * forwards the stored values, adding two masks built through j.J.
 */
package composables;

import app.ui2.wb_2;

import d0.s1_2;

import app.profile.j;
import app.profile.s_2;

import e3.v0_2;

import iw.z_2;

import app.ui.text.t0_2;

import paywall.PaywallState;

import s1.r;

import shared.ModelMappers;

import z1.o0_2;

public final class ComposableLambdaFive implements xw.e_2 {
    public final PaywallState state;
    public final r modifier;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isChecked;
    public final s1_2 shape;
    public final o0_2 background;
    public final boolean isVisible;
    public final wb_2 colors;
    public final v0_2 titleStyle;
    public final String title;
    public final v0_2 subtitleStyle;
    public final int maxLines;
    public final t0_2 labelStyle;
    public final xw.c_2 transform;
    /**
     * Kept only to build the second mask in invoke.
     */
    public final int changedBits;
    /**
     * The changed argument is accepted but not stored; invoke does not depend on it.
     */
    public ComposableLambdaFive(PaywallState state, r modifier, boolean isEnabled, boolean isSelected, boolean isChecked, s1_2 shape, o0_2 background, boolean isVisible, wb_2 colors, v0_2 titleStyle, String title, v0_2 subtitleStyle, int maxLines, t0_2 labelStyle, xw.c_2 transform, int changed, int changedBits) {
        this.transform = transform;
        this.state = state;
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isChecked = isChecked;
        this.shape = shape;
        this.background = background;
        this.isVisible = isVisible;
        this.colors = colors;
        this.titleStyle = titleStyle;
        this.title = title;
        this.subtitleStyle = subtitleStyle;
        this.maxLines = maxLines;
        this.labelStyle = labelStyle;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        s_2 composer$ = (s_2) composer;
        // The first mask is always built from the constant 1, whatever changed value was given at
        // construction.
        int changed = j.J(1);
        // The second mask comes from changedBits as captured, so the caller's bits flow through to
        // this call.
        int changed1 = j.J(changedBits);
        // Stored values are passed in the order the constructor took them, with composer$ and the
        // two masks appended last.
        ModelMappers.CustomTextField(state, modifier, isEnabled, isSelected, isChecked, shape, background, isVisible, colors, titleStyle, title, subtitleStyle, maxLines, labelStyle, transform, composer$, changed, changed1);
        return z_2.a;
    }
}
