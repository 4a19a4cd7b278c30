package app.subscription

import j3.TextValue

/**
 * Action carrying the edited discount code as a TextValue.
 */
data class DiscountCodeChanged(
    val newValue: TextValue,
) : SubscriptionAction
