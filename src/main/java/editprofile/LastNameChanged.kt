/*
 * Event carrying the last-name field's new TextFieldValue for EditProfileViewModel.
 */
package editprofile

import androidx.compose.ui.text.input.TextFieldValue

data class LastNameChanged(val newValue: TextFieldValue) : ProfileEvent
