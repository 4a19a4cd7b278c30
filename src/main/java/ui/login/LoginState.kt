/*
 * Login screen state, made Parcelable by hand so that it can be stored in a SavedStateHandle.
 */
package ui.login

import android.os.Parcel
import android.os.Parcelable
import app.state.CustomTextFieldState

data class LoginState(
    val phoneNumberState: CustomTextFieldState,
    val isLoginLoading: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field state is written first and the loading flag second, as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        phoneNumberState.writeToParcel(dest, flags)
        dest.writeInt(if (isLoginLoading) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginState> {
            // Reads in the same order as writeToParcel; any nonzero int means loading.
            override fun createFromParcel(parcel: Parcel): LoginState =
                LoginState(CustomTextFieldState.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<LoginState?> = arrayOfNulls(size)
        }
    }
}
