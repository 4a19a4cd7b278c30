package app.ui;

import app.profile.Composer;
import app.profile.ComposerKt;

import com.google.android.gms.internal.measurement.a4_2;

import app.ranges.FloatRange;

import app.core.UnitValue;

import app.modifier.Modifier2;

import app.functions.Action2;
import app.functions.Transform;

/**
 * Replays a4_2.i with the captured arguments. Every invoke reuses the same values.
 */
public final class LayoutLambda implements Action2 {
    public final float size;
    public final Modifier2 config;
    public final FloatRange scale;
    public final float elevation;
    public final Transform onChange;
    public final int flags;

    public LayoutLambda(float size, Modifier2 config, FloatRange scale, float elevation, Transform onChange, int flags) {
        this.size = size;
        this.config = config;
        this.scale = scale;
        this.elevation = elevation;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override // Action2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is forced on the stored flags rather than taken from changedArg.
        int changed = ComposerKt.updateChangedFlags(flags | 1);
        a4_2.i(size, config, scale, elevation, onChange, composer, changed);
        return UnitValue.INSTANCE;
    }
}
