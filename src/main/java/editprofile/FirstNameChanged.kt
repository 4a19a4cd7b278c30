/*
 * Event carrying the first-name field's new TextFieldValue for EditProfileViewModel.
 */
package editprofile

import androidx.compose.ui.text.input.TextFieldValue

data class FirstNameChanged(val newValue: TextFieldValue) : ProfileEvent
