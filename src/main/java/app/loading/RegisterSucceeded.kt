package app.loading

import app.event.UiEvent

/**
 * The account was created and the user is logged in (the token is stored).
 */
data object RegisterSucceeded : UiEvent()
