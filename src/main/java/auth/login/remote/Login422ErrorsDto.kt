/*
 * Holds the phone-number error strings from the JSON "mobile" key, null when absent.
 */
package auth.login.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Login422ErrorsDto(
    @SerialName("mobile") val phoneNumberErrors: List<String>? = null
)
