package app.events2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data transfer object for discount code details.
 *
 * @property id The unique identifier of the discount code.
 * @property title The display title of the discount code.
 * @property discountCode The actual code string.
 * @property discountPercentage The percentage of discount.
 * @property appliedSubscriptionPlanIds The plans that this code applies to.
 */
@Serializable
@SerialName("com.example.dozabanesho.feature_subscription.data.remote.DiscountCodeDto")
data class DiscountCodeDto(
    @SerialName("id") val id: String,
    @SerialName("title") val title: String? = null,
    @SerialName("code") val discountCode: String? = null,
    @SerialName("discount_percent") val discountPercentage: String? = null,
    @SerialName("plans") val appliedSubscriptionPlanIds: String? = null,
)
