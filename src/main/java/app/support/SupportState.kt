package app.support

import app.event.ErrorMessage

/**
 * Every field must be passed; none has a default.
 */
data class SupportState(
	val supportConversations: List<Any>?,
	val errorMessage: ErrorMessage?,
	val isOfflineErrorVisible: Boolean,
	val isLoading: Boolean
)
