/*
 * Builds, once at class load, a table indexed by CartoonType ordinal that holds 1 for MOVIE, 2 for
 * SERIES and 0 elsewhere.
 */
package app.cartoon;

import com.gartafen.dozabanesho.core.domain.models.CartoonType;

public abstract class CartoonTypeMapping {
    // Maps CartoonType ordinals to the branch indices used by switches over the type.
    public static final int[] $SwitchMap$com$gartafen$dozabanesho$core$domain$models$CartoonType;

    static {
        // Sized to the current constant count. Each store is guarded by NoSuchFieldError, so a
        // missing constant leaves its slot at 0 rather than failing class loading.
        int[] ordinals = new int[CartoonType.values().length];
        try {
            ordinals[CartoonType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[CartoonType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$gartafen$dozabanesho$core$domain$models$CartoonType = ordinals;
    }
}
