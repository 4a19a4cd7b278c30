/*
 * Holds an optional success flag, token and message; any key absent from the input leaves its
 * field null.
 */
package app.defaults

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponseDto(
    @SerialName("success") val isSuccess: Boolean? = null,
    @SerialName("token") val token: String? = null,
    @SerialName("message") val message: String? = null,
) {
    companion object
}
