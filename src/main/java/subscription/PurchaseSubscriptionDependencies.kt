/*
 * Wraps the purchase data source as a callable use case. The selected plan is checked first, and
 * the collector receives either the purchase result or a validation error as a single emitted
 * value.
 */
package subscription

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.discount.PurchaseSubscriptionDataSource
import app.ui5.ComposeHelpers
import app.validation.BlankSelectedPlan
import app.validation.ValidateSelectedSubscriptionPlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import subscription2.PurchaseResult
import subscription2.SubscriptionPlan

class PurchaseSubscriptionDependencies(
    val purchaseSubscriptionRepository: PurchaseSubscriptionDataSource,
    val validateSelectedSubscriptionPlan: ValidateSelectedSubscriptionPlan,
) {
    /**
     * The purchase-subscription use case: without a selected plan nothing is sent; otherwise one
     * purchase request per collection.
     */
    operator fun invoke(selectedPlan: SubscriptionPlan?): Flow<CommentAction<PurchaseResult, ComposeHelpers>> = flow {
        val error = validateSelectedSubscriptionPlan(selectedPlan)
        // The null check also covers a validator that reports no error for a missing plan, so
        // purchaseSubscription only ever receives a non-null plan.
        if (error != null || selectedPlan == null) {
            emit(ErrorState(error ?: BlankSelectedPlan))
        } else {
            emit(purchaseSubscriptionRepository.purchaseSubscription(selectedPlan))
        }
    }
}
