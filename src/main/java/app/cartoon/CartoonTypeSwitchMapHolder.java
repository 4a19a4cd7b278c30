/*
 * Builds a table indexed by CartoonType ordinal that holds 1 for MOVIE, 2 for SERIES and 0 for any
 * other constant, so a switch can branch on these fixed numbers.
 */
package app.cartoon;

import com.gartafen.dozabanesho.core.domain.models.CartoonType;

public abstract class CartoonTypeSwitchMapHolder {
    public static final int[] $SwitchMap$com$gartafen$dozabanesho$core$domain$models$CartoonType;

    static {
        int[] ordinals = new int[CartoonType.values().length];
        try {
            // If the running CartoonType lacks this constant, the NoSuchFieldError is swallowed
            // and its entry simply stays 0.
            ordinals[CartoonType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CartoonType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gartafen$dozabanesho$core$domain$models$CartoonType = ordinals;
    }
}
