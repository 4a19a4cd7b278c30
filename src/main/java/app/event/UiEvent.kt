package app.event

/**
 * One-time event a ViewModel sends to its screen (snackbars, toasts, navigation).
 */
abstract class UiEvent {
    /**
     * The action was not started because the device has no usable network connection
     * (ValidationGate.isValidated() is false).
     */
    data object ValidationFailed : UiEvent()
}
