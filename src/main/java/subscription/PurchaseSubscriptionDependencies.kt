package subscription

import app.discount.PurchaseSubscriptionDataSource
import app.validation.ValidateSelectedSubscriptionPlan

/**
 * Groups the purchase data source and the selected-plan validator into one parameter object.
 */
class PurchaseSubscriptionDependencies(
    val purchaseSubscriptionRepository: PurchaseSubscriptionDataSource,
    val validateSelectedSubscriptionPlan: ValidateSelectedSubscriptionPlan,
)
