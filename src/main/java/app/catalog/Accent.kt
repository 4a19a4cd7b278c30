/*
 * Parcelable id-and-title pair, so an accent can travel between Android components.
 */
package app.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Accent(
    val id: String,
    val title: String
) : Parcelable
