/*
 * Declares an AppEvent that carries one UiText message as a data class.
 */
package app.event

data class ShowLongSnackbar(val message: UiText) : AppEvent()
