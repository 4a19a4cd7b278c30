package app.events2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data transfer object for "422" responses retrieved from the API
 * for selected subscription plan purchases.
 *
 * @property errorsDto [PurchaseSubscription422ErrorsDto]
 */
@Serializable
@SerialName("com.example.dozabanesho.feature_subscription.data.remote.PurchaseSubscription422ResponseDto")
data class PurchaseSubscription422ResponseDto(
    @SerialName("errors") val errorsDto: PurchaseSubscription422ErrorsDto? = null,
)
