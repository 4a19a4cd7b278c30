package app.login.verification.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Phone number messages of a rejected resend request, under "mobile" as in the login answer.
 */
@Serializable
data class ResendOtp422ErrorsDto(@SerialName("mobile") val phone: List<String>? = null)
