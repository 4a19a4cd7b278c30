/*
 * Lists the subtitle filter options; each id is sent with the search request, and DEFAULT stands
 * for no subtitle filtering.
 */
package app.catalog

import androidx.annotation.StringRes
import com.gartafen.dozabanesho.R

/**
 * The subtitle choices of the search filters; id is the value sent as the "has_subtitle" query
 * parameter (all cartoons unless another choice is made), labelRes its label.
 */
enum class SubtitleItem(val id: Int, @StringRes val labelRes: Int) {
    DEFAULT(0, R.string.search_subtitle_all),
    WITH_SUBTITLE(1, R.string.search_subtitle_with),
    WITHOUT_SUBTITLE(2, R.string.search_subtitle_without),
}
