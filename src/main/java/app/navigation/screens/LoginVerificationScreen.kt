/*
 * Destination carrying a phone number, encoded by LoginVerificationScreenSerializer.
 */
package app.navigation.screens

import kotlinx.serialization.Serializable

@Serializable(with = LoginVerificationScreenSerializer::class)
data class LoginVerificationScreen(
    val phoneNumber: String,
) {
    companion object
}
