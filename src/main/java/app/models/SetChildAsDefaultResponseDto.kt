/*
 * Decodes a reply where JSON key success fills isSuccess, and absent fields stay null.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetChildAsDefaultResponseDto(
    @SerialName("success")
    val isSuccess: Boolean? = null,
    val message: String? = null
)
