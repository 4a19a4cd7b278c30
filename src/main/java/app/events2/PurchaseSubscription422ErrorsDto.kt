package app.events2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data transfer object for error responses during the
 * selected subscription plan purchase.
 * Used for the "422 Unprocessable Entity" status code.
 *
 * @property selectedPlanErrors For the "plan" field.
 */
@Serializable
@SerialName("com.example.dozabanesho.feature_subscription.data.remote.PurchaseSubscription422ErrorsDto")
data class PurchaseSubscription422ErrorsDto(
    @SerialName("plan") val selectedPlanErrors: List<String>? = null,
)
