package login.verification.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Field messages of a rejected verify-login request: "mobile" for the phone, "code" for the
 * one-time code. A missing key leaves its list null.
 */
@Serializable
data class VerifyLogin422ErrorsDto(
    @SerialName("mobile") val phoneNumberErrors: List<String>? = null,
    @SerialName("code") val otpErrors: List<String>? = null
)
