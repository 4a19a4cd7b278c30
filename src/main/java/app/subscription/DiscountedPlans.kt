/*
 * Applies a checked discount code to the loaded plans and returns a new success list. It never
 * changes the input, and it passes error and null results back unchanged.
 */
package app.subscription

import app.catalog.CommentAction
import app.catalog.SuccessResult
import app.ui5.ComposeHelpers
import subscription2.DiscountCode
import subscription2.SubscriptionPlan

/**
 * The plans once a checked discount code is applied (the rule of processDiscountCode): a code
 * naming no plans covers every plan; each covered plan's discounted price is its full price less
 * the code's percentage, and it carries the code. Plans not covered, plans not loaded and a refused
 * code leave the plans as they are.
 */
internal fun CommentAction<List<SubscriptionPlan>, ComposeHelpers>?.withDiscount(
    result: CommentAction<DiscountCode, ComposeHelpers>,
): CommentAction<List<SubscriptionPlan>, ComposeHelpers>? {
    if (this !is SuccessResult || result !is SuccessResult) return this
    val discount = result.data
    val planIds = discount.appliedSubscriptionPlanIds
    return SuccessResult<List<SubscriptionPlan>, ComposeHelpers>(
        data.map { plan ->
            if (planIds.isNullOrEmpty() || plan.id in planIds) {
                // The price is multiplied as a Long before dividing, and the division truncates.
                // For example, 99,000 at 15% gives 99000*85/100 = 84,150, and 1,999 at 15% gives
                // 169,915/100 = 1,699.
                plan.copy(
                    discountedPrice = (plan.price.value.toLong() * (100 - discount.discountPercentage) / 100).toFormattedNumber(),
                    discountPercentage = discount.discountPercentage,
                    isDiscounted = true,
                    submittedDiscountCode = discount,
                )
            } else {
                plan
            }
        }
    )
}
