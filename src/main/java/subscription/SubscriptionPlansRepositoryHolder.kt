package subscription

import app.discount.SubscriptionPlansRepository

/**
 * Carries a single SubscriptionPlansRepository reference and no other state.
 */
class SubscriptionPlansRepositoryHolder(
    val subscriptionPlansRepository: SubscriptionPlansRepository,
)
