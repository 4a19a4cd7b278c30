/*
 * Builds, once when the class loads, a table indexed by CartoonType ordinal. The table gives 1 for
 * MOVIE, 2 for SERIES and 0 for any other constant.
 */
package app.cartoon.ui;

import com.gartafen.dozabanesho.core.domain.models.CartoonType;

public abstract class CartoonTypeMapping {
    public static final int[] $SwitchMap$com$gartafen$dozabanesho$core$domain$models$CartoonType;

    static {
        int[] ordinals = new int[CartoonType.values().length];
        // Each lookup sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError, leaves its slot at 0, and does not stop the other entry.
        try {
            ordinals[CartoonType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[CartoonType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$gartafen$dozabanesho$core$domain$models$CartoonType = ordinals;
    }
}
