/*
 * Holds a text field's value, its validity and an optional error text, and flattens them into a
 * Parcel. writeToParcel and CREATOR share one fixed field order: text, selection, composition,
 * validity, then error. Changing the order in one of them without the other would misread every
 * later field.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.text.input.TextFieldValue
import app.event.UiText
import androidx.compose.ui.text.TextRange

data class CustomTextFieldState(
    val value: TextFieldValue = TextFieldValue(),
    val isValid: Boolean = false,
    val errorText: UiText? = null
) : Parcelable {

    // region Parcelable Implementation
    override fun describeContents(): Int {
        return (0)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(value) {
            dest.writeString(text)
            // Selection is written as start then end, so TextRange(2, 5) writes 2 and then 5.
            dest.writeInt(selection.start)
            dest.writeInt(selection.end)
            // A presence byte precedes the optional composition range
            val range = composition
            if (range != null) {
                dest.writeByte(1)
                dest.writeInt(range.start)
                dest.writeInt(range.end)
            } else {
                dest.writeByte(0)
            }
        }
        // Validity is written as an int, 1 for true and 0 for false.
        dest.writeInt(if (isValid) 1 else 0)
        dest.writeParcelable(errorText, flags)
    }

    companion object {
        /**
         * Reads the layout writeToParcel writes.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomTextFieldState> {
            // Reads the fields in the same order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): CustomTextFieldState {
                // A null string read from the parcel becomes empty text.
                val text = parcel.readString().orEmpty()
                val selection = TextRange(parcel.readInt(), parcel.readInt())
                // Range ints are read only when the presence byte is nonzero, otherwise
                // composition stays null.
                val composition = if (parcel.readByte() != 0.toByte()) TextRange(parcel.readInt(), parcel.readInt()) else null
                return CustomTextFieldState(
                    value = TextFieldValue(text, selection, composition),
                    isValid = parcel.readInt() != 0,
                    errorText = parcel.readParcelable(UiText::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<CustomTextFieldState?> = arrayOfNulls(size)
        }
    }
    // endregion Parcelable Implementation
}
