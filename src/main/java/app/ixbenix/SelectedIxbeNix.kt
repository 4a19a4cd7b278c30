/*
 * Bundles a year, month and day into one serializable, parcelable value.
 */
package app.ixbenix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SelectedIxbeNix(
	val year: Int,
	val month: Int,
	val day: Int,
) : Parcelable
