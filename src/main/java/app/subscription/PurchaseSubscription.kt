/*
 * A SubscriptionAction carrying the SubscriptionPlan chosen for purchase.
 */
package app.subscription

import subscription2.SubscriptionPlan

data class PurchaseSubscription(
    val selectedPlan: SubscriptionPlan,
) : SubscriptionAction
