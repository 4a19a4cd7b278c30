/*
 * Event carrying the phone field's new text and selection as the user types.
 */
package app.dialog

import androidx.compose.ui.text.input.TextFieldValue

data class PhoneNumberChanged(val newValue: TextFieldValue): LoginEvent
