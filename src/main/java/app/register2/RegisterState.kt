/*
 * Holds the registration form: four text-field states and a loading flag. It writes them to a
 * Parcel and reads them back in the same order.
 */
package app.register2

import android.os.Parcel
import android.os.Parcelable
import app.state.CustomTextFieldState

data class RegisterState(
    val firstNameState: CustomTextFieldState,
    val lastNameState: CustomTextFieldState,
    val phoneNumberState: CustomTextFieldState,
    val childNameState: CustomTextFieldState,
    val isRegisterLoading: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four fields as first name, last name, phone number and child name, then the flag
     * as an int of 1 or 0. createFromParcel relies on exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        firstNameState.writeToParcel(dest, flags)
        lastNameState.writeToParcel(dest, flags)
        phoneNumberState.writeToParcel(dest, flags)
        childNameState.writeToParcel(dest, flags)
        dest.writeInt(if (isRegisterLoading) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterState> = object : Parcelable.Creator<RegisterState> {
            override fun createFromParcel(parcel: Parcel): RegisterState {
                val creator = CustomTextFieldState.CREATOR
                // Kotlin evaluates constructor arguments left to right, so the four reads fill the
                // fields in write order. The final nonzero check turns the stored int back into
                // the boolean.
                return RegisterState(
                    creator.createFromParcel(parcel),
                    creator.createFromParcel(parcel),
                    creator.createFromParcel(parcel),
                    creator.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            // Returns a typed array of nulls of the requested size, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<RegisterState?> = arrayOfNulls(size)
        }
    }
}
