/*
 * Wraps the optional "errors" object of a response body, decoding to null when missing.
 */
package auth.login.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Login422ResponseDto(@SerialName("errors") val errorsDto: Login422ErrorsDto? = null)
