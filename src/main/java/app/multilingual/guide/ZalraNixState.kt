/*
 * Immutable state: an optional ZalraNix and error text, plus offline-error and loading flags.
 */
package app.multilingual.guide

import app.event.UiText
import guide.ZalraNix

data class ZalraNixState(
    val zalraNix: ZalraNix?,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isLoading: Boolean
)
