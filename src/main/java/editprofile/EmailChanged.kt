/*
 * Event carrying the email field's new TextFieldValue for EditProfileViewModel.
 */
package editprofile

import androidx.compose.ui.text.input.TextFieldValue

data class EmailChanged(val newValue: TextFieldValue) : ProfileEvent
