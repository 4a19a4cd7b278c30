package editprofile

import androidx.compose.ui.text.input.TextFieldValue

// index 0 feeds the first name, 1 the last name, anything else the email
class ProfileFieldChangeHandler(
    private val viewModel: EditProfileViewModel,
    private val index: Int
) : (String) -> Unit {
    /**
     * Each call builds a TextFieldValue with the default selection at offset 0, so the caller's
     * cursor position is lost.
     */
    override fun invoke(value: String) {
        when (index) {
            0 -> viewModel.onEvent(FirstNameChanged(TextFieldValue(value)))
            1 -> viewModel.onEvent(LastNameChanged(TextFieldValue(value)))
            else -> viewModel.onEvent(EmailChanged(TextFieldValue(value)))
        }
    }
}
