/*
 * Signals login submission; the phone number comes from the view model's state.
 */
package app.dialog

data object LoginSubmitted: LoginEvent
