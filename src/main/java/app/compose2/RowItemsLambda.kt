/*
 * Registers items.size entries on the scope with a key factory built from ItemKeyLambda, a
 * ContentTypeLambda and composable content wrapping ListIndexAction. The index picks one of two
 * variants: 0 uses 6, 28 and 0 for those pieces, and any other value uses 7, 29 and 1. Both
 * variants reuse group key 802480018 for the content.
 */
package app.compose2

import common.ItemKeyLambda
import app.profile.t0_2

class RowItemsLambda(
    private val items: List<*>,
    private val content: (Any?) -> Unit,
    private val index: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any {
        val scope = arg as f0.g_2
        when (index) {
            0 -> {
                scope.p(
                    items.size, t0_2(6, ItemKeyLambda(28), items), ContentTypeLambda(0, items),
                    m1.e_2(
                        802480018,
                        true,
                        ListIndexAction(items, content, 0),
                    ),
                )
            }

            else -> {
                scope.p(
                    items.size, t0_2(7, ItemKeyLambda(29), items), ContentTypeLambda(1, items),
                    m1.e_2(
                        802480018,
                        true,
                        ListIndexAction(items, content, 1),
                    ),
                )
            }
        }
        return Unit
    }
}
