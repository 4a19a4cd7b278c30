/*
 * Action carrying the edited title, with text, selection and composition.
 */
package ticket

import androidx.compose.ui.text.input.TextFieldValue

data class TitleChanged(
    val newValue: TextFieldValue
) : Action
