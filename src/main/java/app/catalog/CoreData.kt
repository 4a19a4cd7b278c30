/*
 * Bundles the age, language, category, year and accent lists into one Parcelable. writeToParcel
 * writes each list as a count followed by its items. The Parcel constructor reads them back in
 * that same order through each item type's parcelize creator, so both sides must change together.
 */
package app.catalog

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CoreData(
    val ages: List<Age>,
    val languages: List<Language>,
    val categories: List<Category>,
    val years: List<Year>,
    val accents: ArrayList<Accent>,
) : Parcelable {

    /**
     * Each block reads a count and then that many items, so a count of 0 gives an empty list. The
     * blocks follow the write order; reordering either side misaligns every later read.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<Age>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<Age>().createFromParcel(parcel))
            }
        },
        mutableListOf<Language>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<Language>().createFromParcel(parcel))
            }
        },
        mutableListOf<Category>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<Category>().createFromParcel(parcel))
            }
        },
        mutableListOf<Year>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<Year>().createFromParcel(parcel))
            }
        },
        arrayListOf<Accent>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<Accent>().createFromParcel(parcel))
            }
        }
    )

    override fun describeContents() = 0

    /**
     * Each item is written by its own writeToParcel with the same flags, right after its list's
     * size.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ages.size)
        ages.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(languages.size)
        languages.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(categories.size)
        categories.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(years.size)
        years.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(accents.size)
        accents.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CoreData> {

        override fun createFromParcel(parcel: Parcel): CoreData {
            return CoreData(parcel)
        }

        override fun newArray(size: Int): Array<CoreData?> {
            return arrayOfNulls(size)
        }
    }
}
