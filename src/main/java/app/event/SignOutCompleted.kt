package app.event

/**
 * The user asked to log out and it is done; the app goes back to where login is offered.
 */
data object SignOutCompleted : AppEvent()
