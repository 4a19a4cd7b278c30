/*
 * Wraps the plans repository as a callable use case whose cold flow emits the repository's result
 * once per collection.
 */
package subscription

import app.catalog.CommentAction
import app.discount.SubscriptionPlansRepository
import app.ui5.ComposeHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import subscription2.SubscriptionPlan

class SubscriptionPlansRepositoryHolder(
    val subscriptionPlansRepository: SubscriptionPlansRepository,
) {
    /**
     * The get-subscription-plans use case: one load of the plans per collection.
     */
    operator fun invoke(): Flow<CommentAction<List<SubscriptionPlan>, ComposeHelpers>> = flow {
        // Each collector triggers its own repository call.
        emit(subscriptionPlansRepository.getSubscriptionPlans())
    }
}
