/*
 * JSON key success fills isSuccess, and either field left out decodes as null.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteChildResponseDto(
    @SerialName("success")
    val isSuccess: Boolean? = null,
    val message: String? = null
)
