/*
 * Holds one cartoon's id, English and Farsi titles, optional poster and badge, languages and child
 * name.
 */
package app.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Cartoon(
    val id: String,
    val titleEnglish: String,
    val titleFarsi: String,
    val posterUrl: String?,
    val hasSubtitle: Boolean,
    val ageBadge: String?,
    val languages: List<Language>,
    val childName: String?,
) : Parcelable
