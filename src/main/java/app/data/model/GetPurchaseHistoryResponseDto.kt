/*
 * Decodes a JSON object whose required "data" array becomes purchaseDtos, one PurchaseDto per
 * element.
 */
package app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_purchase_history.data.remote.GetPurchaseHistoryResponseDto")
data class GetPurchaseHistoryResponseDto(
    @SerialName("data")
    val purchaseDtos: List<PurchaseDto>
)
