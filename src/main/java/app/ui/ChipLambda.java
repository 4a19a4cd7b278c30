/*
 * Captures the arguments of one of two chip composables and calls that composable when invoked.
 * Kind 0 forwards to ChipsKt.SelectableChip with onSelect cast to xw.c_2. Kind 1 forwards to
 * GenderChipKt.GenderChip with onSelect cast to Gender. Both branches require $changed to be a
 * non-null Integer and pass e1.j.J(1) as the final argument.
 */
package app.ui;

import app.chips.ChipsKt;
import app.gender.GenderChipKt;
import app.catalog.Gender;

public final class ChipLambda implements xw.e_2 {

    public final int kind;
    public final boolean selected;
    public final String label;
    /**
     * Holds an xw.c_2 for kind 0 and a Gender for kind 1; invoke casts it according to kind.
     */
    public final Object onSelect;
    public final s1.r modifier;
    public final float elevation;
    public final z1.o0_2 shape;
    public final long duration;
    public final e2.b_2 border;
    public final float alpha;
    // switch case 0
    public ChipLambda(final boolean onSelect, final s1.r modifier, final float elevation, final z1.o0_2 shape, final e2.b_2 alpha,
                      final String selected, final float label, final long borderColorDisabled, final xw.c_2 duration, final int flags) {
        // Parameter names do not match the fields they fill. onSelect sets selected, alpha sets
        // border, selected sets label, label sets alpha, borderColorDisabled sets duration and
        // duration sets onSelect.
        this.kind     = 0;
        this.selected = onSelect;
        this.modifier = modifier;
        this.elevation = elevation;
        this.shape = shape;
        this.border = alpha;
        this.label = selected;
        this.alpha = label;
        this.duration  = borderColorDisabled;
        this.onSelect = duration;
    }

    public ChipLambda(final boolean containerColor, final String selected, final Gender onSelect, final s1.r modifier, final float elevation, final z1.o0_2 shape, final long border,
                      final e2.b_2 dialogProperties, final float labelColor, final int flags) {
        // Here containerColor fills selected, border fills duration and dialogProperties fills
        // border.
        this.kind     = 1;
        this.selected = containerColor;
        this.label = selected;
        this.onSelect   = onSelect;
        this.modifier = modifier;
        /* switch case 1 */
        this.elevation   = elevation;
        this.shape        = shape;
        this.duration     = border;
        this.border  = dialogProperties;
        this.alpha    = labelColor;
    }

    @Override
    public final Object invoke(final Object composer, final Object $changed) {
        var composerLocal = (e1.s_2) composer;
        switch (kind) {
            case 0:
                var playPause = (xw.c_2) onSelect;
                ((Integer) $changed).getClass();
                // The cast on the line above throws ClassCastException for a non-Integer $changed
                // and NullPointerException for null.
                int currentTimeDisplay = e1.j.J(1);
                ChipsKt.SelectableChip(selected, modifier, elevation, shape, border, label, alpha, duration, playPause,
                        composerLocal, currentTimeDisplay);
                break;
            // Every kind other than 0 lands here, so the cast to Gender relies on kind being 1.
            default: // case 1
            var onBack = (Gender) onSelect;
            ((Integer) $changed).getClass();
            int movie = e1.j.J(1);
            GenderChipKt.GenderChip(selected, label, onBack, modifier, elevation, shape, duration, border, alpha, composerLocal, movie);
            break;
        }
        return iw.z_2.a;
    }
}
