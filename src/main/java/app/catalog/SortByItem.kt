/*
 * Lists the search sort options; each id is what the request carries, so changing an id changes
 * what the server is asked for.
 */
package app.catalog

import androidx.annotation.StringRes
import com.gartafen.dozabanesho.R

/**
 * The sort choices of the search filters; id is the value sent as the "sort" query parameter
 * (newest first unless another choice is made), labelRes its label.
 */
enum class SortByItem(val id: Int, @StringRes val labelRes: Int) {
    DEFAULT(1, R.string.search_sort_by_newest),
    MOST_LIKED(2, R.string.search_sort_by_most_liked),
    OLDEST(3, R.string.search_sort_by_oldest),
}
