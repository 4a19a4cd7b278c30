package app.event

/**
 * Sent by the children screen's ViewModel when a request cannot be made (no validated network)
 * or the server refuses the session (401).
 */
data object Loading : AppEvent()
