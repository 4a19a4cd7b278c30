package app.login.verification.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a 422 answer to a resend request; errors is null when the body has none.
 */
@Serializable
data class ResendOtp422ResponseDto(@SerialName("errors") val errors: ResendOtp422ErrorsDto? = null)
