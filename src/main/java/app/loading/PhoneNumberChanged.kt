/*
 * Register event carrying the phone number's new text field value.
 */
package app.loading

import androidx.compose.ui.text.input.TextFieldValue

data class PhoneNumberChanged(val newValue: TextFieldValue) : RegisterEvent
