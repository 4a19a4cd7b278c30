/*
 * Pairs a category id with its title and flattens both into an Android Parcel, so categories can
 * travel alone or inside CoreData.
 */
package app.catalog

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val id: String,
    val title: String
): Parcelable {

    /**
     * Reads in the same order that writeToParcel writes, id then title. A null string read here
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
