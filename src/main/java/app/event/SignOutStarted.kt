package app.event

/**
 * The session has ended on this device; the screens drop what belonged to the user.
 */
data object SignOutStarted : AppEvent()
