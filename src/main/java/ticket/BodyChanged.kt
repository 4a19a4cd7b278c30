/*
 * Action carrying the edited body, with text, selection and composition.
 */
package ticket

import androidx.compose.ui.text.input.TextFieldValue

data class BodyChanged(
    val newValue: TextFieldValue
) : Action
