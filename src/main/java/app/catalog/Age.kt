/*
 * Parcelable age entry with a required age number, plus an optional badge and image URL.
 */
package app.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Age(
    val id: String,
    val title: String,
    val ageBadge: String?,
    val ageNumber: String,
    val imageUrl: String?
) : Parcelable
