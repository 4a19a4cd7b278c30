/*
 * Response body whose JSON key success maps to isSuccess; both fields are nullable.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddFileToWatchHistoryResponseDto(
    @SerialName("success") val isSuccess: Boolean? = null,
    val message: String? = null,
)
