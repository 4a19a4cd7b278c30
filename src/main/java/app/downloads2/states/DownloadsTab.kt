/*
 * Names the downloads screen's two pages and ties each to the string resource that holds its
 * title.
 */
package app.downloads2.states

import androidx.annotation.StringRes
import com.gartafen.dozabanesho.R

/** The downloads screen's pages, in pager order. */
enum class DownloadsTab(@StringRes val titleRes: Int) {
    QUEUE(R.string.downloads_queue_title),
    HISTORY(R.string.downloads_history_title),
}
