/*
 * Register event carrying the child name's new text field value.
 */
package app.loading

import androidx.compose.ui.text.input.TextFieldValue

data class ChildNameChanged(val newValue: TextFieldValue) : RegisterEvent
