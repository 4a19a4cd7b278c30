/*
 * Stores the arguments of a ModelMappers.CustomButton call and replays them when invoked with a
 * composer. The second invoke argument is ignored; the only value computed at call time is the
 * mask passed last.
 */
package composables;

import app.ui2.x_2;

import d0.s1_2;

import app.profile.j;
import app.profile.s_2;

import iw.z_2;

import s1.r;

import shared.ModelMappers;

public final class ComposableLambdaFour implements xw.e_2 {
    public final boolean isEnabled;
    public final boolean isSelected;
    public final r modifier;
    public final s1_2 shape;
    public final l0.e_2 colors;
    public final s1_2 background;
    public final x_2 layout;
    public final String text;
    public final long spacing;
    public final long padding;
    public final float weight;
    public final xw.a_2 onClick;
    /**
     * Only used to build the mask in invoke.
     */
    public final int flags;
    public ComposableLambdaFour(boolean isEnabled, boolean isSelected, r modifier, s1_2 shape, l0.e_2 colors, s1_2 background, x_2 layout, String text, long spacing, long padding, float weight, xw.a_2 onClick, int flags) {
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.background = background;
        this.layout = layout;
        this.text = text;
        this.spacing = spacing;
        this.padding = padding;
        this.weight = weight;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        s_2 composer$ = (s_2) composer;
        // Bit 0 is forced on before j.J: flags 0 gives j.J(1), and flags 6 gives j.J(7).
        int changed = j.J(flags | 1);
        // Arguments keep their constructor order, with spacing before padding, followed by
        // composer$ and the mask.
        ModelMappers.CustomButton(isEnabled, isSelected, modifier, shape, colors, background, layout, text, spacing, padding, weight, onClick, composer$, changed);
        return z_2.a;
    }
}
