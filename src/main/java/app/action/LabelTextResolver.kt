/*
 * Maps a catalog or preference item to its localized label: kind picks the type p1 is cast to, and
 * that item's labelRes is looked up in resources. Kind 0 is Gender, 1 is
 * ChildHomeScreenPreference, 2 is SubtitleItem, and every other value is SortByItem. A p1 of
 * another type makes the cast throw ClassCastException.
 */
package app.action

import android.content.res.Resources
import childprofile.ChildHomeScreenPreference
import app.catalog.Gender
import app.catalog.SortByItem
import app.catalog.SubtitleItem

class LabelTextResolver(private val resources: Resources, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val gender = p1 as Gender
                return resources.getString(gender.labelRes)
            }
            1 -> {
                val homeView = p1 as ChildHomeScreenPreference
                return resources.getString(homeView.labelRes)
            }
            2 -> {
                val subtitle = p1 as SubtitleItem
                return resources.getString(subtitle.labelRes)
            }
            else -> {
                val sortBy = p1 as SortByItem
                return resources.getString(sortBy.labelRes)
            }
        }
    }
}
