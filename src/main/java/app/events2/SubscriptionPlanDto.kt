package app.events2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * یک پلن اشتراک.
 */

@Serializable
data class SubscriptionPlanDto(

   @SerialName(value = "id") val id: String,

   @SerialName(value = "title") val title: String? = null,

   @SerialName(value = "price") val price: String? = null,

   @SerialName(value = "discounted_price") val discountedPrice: String? = null,

   @SerialName(value = "discount_percent") val discountPercentage: Int? = null,

   @SerialName(value = "day") val durationDays: String? = null,

   @SerialName(value = "hour") val durationHours: String? = null,

   @SerialName(value = "cafebazaar_id") val cafeBazaarSkuId: String? = null,

   @SerialName(value = "myket_id") val myketSkuId: String? = null,
)
