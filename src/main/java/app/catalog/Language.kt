/*
 * Parcelable language entry with an id, a title and a nullable image URL.
 */
package app.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Language(
    val id: String,
    val title: String,
    val imageUrl: String?
) : Parcelable
