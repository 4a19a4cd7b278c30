/*
 * Declares an AppEvent data class whose equality compares its UiText message.
 */
package app.event

data class ShowLongToast(val message: UiText) : AppEvent()
