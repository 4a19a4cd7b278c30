package app.player

/**
 * What the verification screen asks its ViewModel to do.
 */
sealed interface LoginVerificationAction

/**
 * The digit at index (0..3) of the code changed; null clears it.
 */
data class OtpNumberChanged(val index: Int, val number: Int?) : LoginVerificationAction

/**
 * The code field at textFieldIndex got the focus.
 */
data class TextFieldFocusChangedEvent(val textFieldIndex: Int?) : LoginVerificationAction

/**
 * No code field has the focus any more.
 */
data object ClearFocusCommand : LoginVerificationAction

/**
 * Resend the code (allowed once the countdown has ended).
 */
data object SelectAllCommand : LoginVerificationAction

/**
 * Verify the entered code.
 */
data object DeselectCommand : LoginVerificationAction
