package app.editprofile

import android.os.Parcelable
import app.state.CustomTextFieldState
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditProfileState(
    val isUserDataSet: Boolean,
    val firstNameState: CustomTextFieldState,
    val lastNameState: CustomTextFieldState,
    val phoneNumberState: CustomTextFieldState,
    val emailState: CustomTextFieldState,
    val isEditProfileLoading: Boolean
) : Parcelable
