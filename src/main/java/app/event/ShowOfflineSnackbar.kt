package app.event

/** The action was not made because the device is offline: a short notice. */
data object ShowOfflineSnackbar : AppEvent()

/** The send was not made because the device is offline: a dialog. */
data object ShowOfflineDialog : AppEvent()
