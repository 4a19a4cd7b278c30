/*
 * Serialization model for the support categories response, whose list arrives under the JSON key
 * data.
 */
package support.ticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.dozabanesho.feature_support.new_ticket.data.remote.GetSupportCategoriesResponseDto")
data class GetSupportCategoriesResponseDto(
    @SerialName("data") val supportCategoryDtos: List<SupportCategoryDto>
)
