package subscription2

/**
 * **DiscountCode**
 *
 * @property appliedSubscriptionPlanIds List of the Ids of the plans this code applies to.
 */
public data class DiscountCode(
    val id: String,
    val title: String,
    val discountCode: String,
    val discountPercentage: Int,
    val appliedSubscriptionPlanIds: List<String>?,
)
