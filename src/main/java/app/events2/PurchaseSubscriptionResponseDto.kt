/*
 * Maps a subscription purchase JSON response onto Kotlin properties via kotlinx.serialization.
 */
package app.events2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent keys decode without error.
 */
@Serializable
data class PurchaseSubscriptionResponseDto(
   @SerialName(value = "success") val isSuccess: Boolean? = null,
   @SerialName(value = "message") val message: String? = null,
   @SerialName(value = "invoice_number") val iapInvoiceNumber : String? = null,
   @SerialName(value = "discount_jwt") val iapDiscountToken : String? = null,
)
