/*
 * Lookup table turning ChildLockDestination ordinals into dense case numbers for switch
 * statements.
 */
package app.childlock2;

import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination;

public abstract class ChildLockSwitchMap {
    public static final int[] $SwitchMap$com$gartafen$dozabanesho$core$domain$models$ChildLockDestination;

    static {
        // Sized to the enum's constant count, so constants not assigned below read as 0.
        int[] ordinals = new int[ChildLockDestination.values().length];
        // Each assignment is guarded so that a constant missing from the runtime enum leaves its
        // slot at 0 instead of failing class initialization.
        try {
            ordinals[ChildLockDestination.BASE_SCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ChildLockDestination.DASHBOARD_NAV_GRAPH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gartafen$dozabanesho$core$domain$models$ChildLockDestination = ordinals;
    }
}
