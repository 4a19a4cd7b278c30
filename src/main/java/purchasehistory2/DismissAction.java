/*
 * No-argument callback tied to a PurchaseHistoryViewModel. For variant 0 and for any other variant
 * alike, it calls the owner's reload and returns Unit.
 */
package purchasehistory2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {

	public final int variant;

	public final PurchaseHistoryViewModel owner;

	public DismissAction(PurchaseHistoryViewModel owner, int variant) {
		this.variant = variant;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		// Both branches do the same work, so the variant passed to the constructor changes nothing
		// about the outcome.
		switch (variant) {
			case 0: {
				PurchaseHistoryAction action = PurchaseHistoryAction.INSTANCE;
				if (!action.equals(action)) {
					throw new NoWhenBranchMatchedException();
				}
				owner.reload();
				break;
			}
			default: {
				PurchaseHistoryAction action = PurchaseHistoryAction.INSTANCE;
				if (!action.equals(action)) {
					throw new NoWhenBranchMatchedException();
				}
				owner.reload();
			}
		}
		return Unit.INSTANCE;
	}
}
