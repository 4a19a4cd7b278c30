/*
 * A serializable DTO whose title and content default to null when their JSON keys are missing.
 */
package zalranix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZalraNixDto(
    @SerialName(value = "title") val title: String? = null,
    @SerialName(value = "content") val content: String? = null
)
