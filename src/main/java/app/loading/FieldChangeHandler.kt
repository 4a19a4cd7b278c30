/*
 * Turns raw text from a form field into the matching RegisterEvent and hands it to the view model;
 * any kind above 2 means the child name.
 */
package app.loading

import androidx.compose.ui.text.input.TextFieldValue

class FieldChangeHandler(
    private val viewModel: RegisterViewModel,
    private val kind:Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?) : Any {
        // p1 must be a String; any other type throws ClassCastException.
        val value = p1 as String
        // kind selects the form field the new text belongs to
        when (kind) {
            0 -> viewModel.onEvent(FirstNameChanged(TextFieldValue(value)))
            1 -> viewModel.onEvent(LastNameChanged(TextFieldValue(value)))
            2 -> viewModel.onEvent(PhoneNumberChanged(TextFieldValue(value)))
            else -> viewModel.onEvent(ChildNameChanged(TextFieldValue(value)))
        }
        return Unit
    }
}
