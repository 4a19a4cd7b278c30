/*
 * Fills a lazy list with one item per list element, with lambdaIndex choosing one of two setups.
 * Index 0 keys items by purchase id and date (MultiLambda branch 1) and renders them with
 * ItemListLambda 0. Any other index keys them by key, label and value (branch 26) and uses
 * ItemListLambda 1. The argument must be a LazyListScope.
 */
package app.ui.compose2

import app.cartoon.ui.IndexedListGetter
import app.childlock2.MultiLambda
import app.profile.ItemKeyLambda
import composable.ComposableLambda
import lazylist.LazyListScope

class LazyListContent(private val lambdaIndex: Int, private val list: List<*>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = (p1 as LazyListScope)
        when(lambdaIndex) {
            0 -> {
                scope.items(
                    count = list.size,
                    key = ItemKeyLambda(12, MultiLambda(1), list),
                    contentType = IndexedListGetter(4, list),
                    itemContent = ComposableLambda(802480018, true, ItemListLambda(0, list))
                )
            }
            else -> {
                scope.items(
                    count = list.size,
                    key = ItemKeyLambda(14, MultiLambda(26), list),
                    contentType = IndexedListGetter(6, list),
                    itemContent = ComposableLambda(802480018, true, ItemListLambda(1, list))
                )
            }
        }
        return Unit
    }
}
