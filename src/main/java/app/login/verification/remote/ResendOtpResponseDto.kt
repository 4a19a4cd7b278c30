package app.login.verification.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer to a resend request; both fields default to null so a body missing either still decodes.
 */
@Serializable
data class ResendOtpResponseDto(
    @SerialName("success") val success: Boolean? = null,
    @SerialName("message") val message: String? = null
)
