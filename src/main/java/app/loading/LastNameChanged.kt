/*
 * Register event carrying the last name's new text field value.
 */
package app.loading

import androidx.compose.ui.text.input.TextFieldValue

data class LastNameChanged(val newValue: TextFieldValue) : RegisterEvent
