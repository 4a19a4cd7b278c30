package login.verification.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a 422 answer to the verify-login request; errors is null when the body has none.
 */
@Serializable
data class VerifyLogin422ResponseDto(@SerialName("errors") val errors: VerifyLogin422ErrorsDto? = null)
