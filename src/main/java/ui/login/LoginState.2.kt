/*
 * Holds the login screen's phone-number state and loading flag as a Parcelable. writeToParcel
 * writes the phone state first and then the flag as an int, so reading must follow that same
 * order.
 */
package ui.login

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import phonenumber.PhoneNumberState

data class LoginState(
    val phoneNumberState: PhoneNumberState,
    val isLoginLoading: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        phoneNumberState.writeToParcel(dest, flags)
        // The flag is written as 1 for true and 0 for false.
        dest.writeInt(if (isLoginLoading) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(22)
    }
}
