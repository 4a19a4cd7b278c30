/*
 * Builds a table from CartoonType ordinal to switch case number: MOVIE gives 1, SERIES gives 2,
 * and any other constant keeps the array default 0.
 */
package app.cartoon2;

import com.gartafen.dozabanesho.core.domain.models.CartoonType;

// Ordinal lookup table used by switches over CartoonType.
public abstract class CartoonTypeMapping {
    public static final int[] $SwitchMap$com$gartafen$dozabanesho$core$domain$models$CartoonType;

    static {
        int[] mapping = new int[CartoonType.values().length];
        // Separate try blocks let one missing constant leave its slot at 0 without stopping the
        // other assignment.
        try {
            mapping[CartoonType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CartoonType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gartafen$dozabanesho$core$domain$models$CartoonType = mapping;
    }
}
