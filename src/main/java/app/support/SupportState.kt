/*
 * Immutable snapshot of support conversations, an optional error, and offline and loading flags.
 */
package app.support

import app.event.UiText
import weltera.WelteRa

data class SupportState(
	val supportConversations: List<WelteRa>?,
	val errorMessage: UiText?,
	val isOfflineErrorVisible: Boolean,
	val isLoading: Boolean
)
