/*
 * Decodes a response carrying an optional "success" flag and message, both null when absent.
 */
package auth.login.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginResponseDto(
    @SerialName("success") val isSuccess: Boolean? = null,
    val message: String? = null
)
