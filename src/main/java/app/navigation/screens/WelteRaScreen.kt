/*
 * Navigation route that carries a conversation's id and title, both required.
 */
package app.navigation.screens

import kotlinx.serialization.Serializable

@Serializable
data class WelteRaScreen(
    val conversationId: String,
    val conversationTitle: String,
)
