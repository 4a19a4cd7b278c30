/*
 * Fills a table indexed by CartoonType ordinal with 1 for MOVIE and 2 for SERIES, leaving 0 for
 * any other constant, so switches can use fixed numbers.
 */
package app.cartoon;

import com.gartafen.dozabanesho.core.domain.models.CartoonType;

public abstract class CartoonTypeSwitchMapHolderCopy {
    public static final int[] $SwitchMap$com$gartafen$dozabanesho$core$domain$models$CartoonType;

    static {
        int[] ordinals = new int[CartoonType.values().length];
        try {
            // A NoSuchFieldError for a constant that is absent at run time is caught, which leaves
            // that slot at 0.
            ordinals[CartoonType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CartoonType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gartafen$dozabanesho$core$domain$models$CartoonType = ordinals;
    }
}
