/*
 * Login-verification response body. Every field defaults to null, so a missing "success", "token"
 * or "message" key still decodes.
 */
package login.verification.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyLoginResponseDto(
    @SerialName("success")
    val isSuccess: Boolean? = null,
    @SerialName("token")
    val token: String? = null,
    @SerialName("message")
    val message: String? = null
)
