/*
 * Sealed root of the events the login view model handles in onEvent.
 */
package app.dialog

sealed interface LoginEvent
