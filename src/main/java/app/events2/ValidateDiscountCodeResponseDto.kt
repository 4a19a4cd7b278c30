/*
 * Unwraps the discount code nested under the JSON "data" key; if that key is absent, the field
 * stays null.
 */
package app.events2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidateDiscountCodeResponseDto(
   @SerialName("data") val submittedDiscountCodeDto: DiscountCodeDto? = null
)
