/*
 * Wraps each value in the reader event picked by kind and hands it to next: kinds 0, 1 and 2
 * produce accent, sort and category changes.
 */
package app.filters

import app.reader.AccentChanged
import app.reader.CategoryChanged
import androidx.compose.ui.text.input.TextFieldValue
import app.reader.SearchQueryChanged
import app.reader.SortByChanged
import app.catalog.Accent
import app.catalog.Category
import app.catalog.SortByItem

class QueryDispatcher(@JvmField val kind: Int, @JvmField val next: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> next.invoke(AccentChanged(p1 as Accent))
            1 -> next.invoke(SortByChanged(p1 as SortByItem))
            2 -> next.invoke(CategoryChanged(p1 as Category))
            else -> {
                // Every other kind expects a String, which becomes the text of a new
                // TextFieldValue.
                val newQuery = p1 as String
                next.invoke(SearchQueryChanged(TextFieldValue(newQuery)))
            }
        }
        return Unit
    }
}
