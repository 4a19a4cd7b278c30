/*
 * Fills the table once, when the class loads. BASE_SCREEN's ordinal maps to 1,
 * DASHBOARD_NAV_GRAPH's to 2, and every other constant stays 0.
 */
package ui.childlock;

import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination;

/**
 * Switch table that maps {@link ChildLockDestination} values to case indices.
 */
public abstract class ChildLockRouteMap {

	public static final int[] $SwitchMap$com$gartafen$dozabanesho$core$domain$models$ChildLockDestination;

	static {
		int[] cases = new int[ChildLockDestination.values().length];
		// Each assignment has its own try, so a constant missing at run time skips only its own
		// entry and the rest of the table still fills.
		try {
			cases[ChildLockDestination.BASE_SCREEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			cases[ChildLockDestination.DASHBOARD_NAV_GRAPH.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$gartafen$dozabanesho$core$domain$models$ChildLockDestination = cases;
	}
}
