/*
 * Registers items.size entries on the scope, keyed through LambdaBundle case 1 or 2, which cast
 * each argument to Cartoon and return id-title strings. The content comes from
 * RowItemContentWithState, which also receives listState. Index 0 selects variants 8, 2 and 0, and
 * any other index selects 9, 3 and 1, always under group key 802480018.
 */
package app.compose2

import app.profile.f1_2
import app.profile.t0_2

class RowItemsWithStateLambda(
    private val items: List<*>,
    private val content: (Any?) -> Unit,
    private val listState: f1_2,
    private val index: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any {
        val scope = arg as f0.g_2
        when (index) {
            0 -> {
                scope.p(
                    items.size, t0_2(8, LambdaBundle(1), items), ContentTypeLambda(2, items),
                    m1.e_2(
                        802480018,
                        true,
                        RowItemContentWithState(items, content, listState, 0),
                    ),
                )
            }

            else -> {
                scope.p(
                    items.size, t0_2(9, LambdaBundle(2), items), ContentTypeLambda(3, items),
                    m1.e_2(
                        802480018,
                        true,
                        RowItemContentWithState(items, content, listState, 1),
                    ),
                )
            }
        }
        return Unit
    }
}
