/*
 * Parcelable form state for profile editing, with one CustomTextFieldState per field and two
 * flags; every property has a default, so EditProfileState() gives an empty, idle form.
 */
package app.editprofile

import android.os.Parcelable
import app.state.CustomTextFieldState
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditProfileState(
    val isUserDataSet: Boolean = false,
    val firstNameState: CustomTextFieldState = CustomTextFieldState(),
    val lastNameState: CustomTextFieldState = CustomTextFieldState(),
    val phoneNumberState: CustomTextFieldState = CustomTextFieldState(),
    val emailState: CustomTextFieldState = CustomTextFieldState(),
    val isEditProfileLoading: Boolean = false
) : Parcelable
