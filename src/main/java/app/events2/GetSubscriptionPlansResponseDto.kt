package app.events2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data transfer object for the "Get Subscription Plans" API response.
 *
 * @property subscriptionPlanDtos List of individual plan objects,
 * [SubscriptionPlanDto]
 */
@Serializable
@SerialName("com.example.dozabanesho.feature_subscription.data.remote.GetSubscriptionPlansResponseDto")
data class GetSubscriptionPlansResponseDto(
    @SerialName("data") val subscriptionPlanDtos: List<SubscriptionPlanDto>,
)
