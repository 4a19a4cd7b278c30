package app.event

/**
 * Shows the no-connection snackbar whose action tries the request again.
 */
data object ShowActionSnackbar : AppEvent()
