/*
 * Register event carrying the first name's new text field value.
 */
package app.loading

import androidx.compose.ui.text.input.TextFieldValue

data class FirstNameChanged(val newValue: TextFieldValue) : RegisterEvent
