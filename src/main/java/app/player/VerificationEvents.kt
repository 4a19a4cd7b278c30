package app.player

import app.event.UiEvent

/**
 * A new code was sent; the countdown starts again.
 */
data object ResendOtpSucceeded : UiEvent()

/**
 * The code was accepted and the user is logged in (the token is stored).
 */
data object VerifyLoginSucceeded : UiEvent()
