/*
 * Keeps every argument of ControlsKt.IconToggle and calls it with the given composer when invoked,
 * returning iw.z_2.a.
 */
package app.ui;

import app.controls.ControlsKt;

public final class IconLambda implements xw.e_2 {

    public final boolean visible;
    public final s1.r modifier;
    public final float size;
    public final z1.o0_2 shape;
    public final long seed;
    public final e2.b_2 border;
    public final float elevation;
    public final long duration;
    public final String title;
    public final xw.c_2 onClick;
    /**
     * Stored and read back in invoke, where it is ORed with 1.
     */
    public final int flags;

    public IconLambda(final boolean visible, final s1.r modifier, final float size,
                      final z1.o0_2 shape, final long seed, final e2.b_2 border,
                      final float elevation, final long duration, final String title,
                      final xw.c_2 onClick, final int flags) {
        this.visible   = visible;
        this.modifier  = modifier;
        this.size      = size;
        this.shape     = shape;
        this.seed      = seed;
        this.border    = border;
        this.elevation = elevation;
        this.duration  = duration;
        this.title     = title;
        this.onClick   = onClick;
        this.flags     = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object $changed) {
        var composerLocal = (e1.s_2) composer;
        ((Integer) $changed).getClass();
        // Setting the lowest bit with flags | 1 turns 0 into 1 and 4 into 5, and leaves odd values
        // unchanged. The cast above throws if $changed is null or not an Integer.
        int onThumbSelected = e1.j.J(flags | 1);
        ControlsKt.IconToggle(visible, modifier, size, shape, seed, border, elevation, duration, title,
                onClick, composerLocal, onThumbSelected);
        return iw.z_2.a;
    }
}
