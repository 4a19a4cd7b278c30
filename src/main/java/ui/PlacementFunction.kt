/*
 * Places measured layout children inside a placement scope, and the mode chosen at construction
 * selects the arrangement. The argument must be a Placeable.PlacementScope. The list's elements
 * must be Placeables, except in mode 1, where they must be g_2 objects. A wrong type fails with a
 * ClassCastException.
 */
package ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import app.ui.compose.g_2

internal class PlacementFunction(private val items: ArrayList<*>, private val mode: Int) :
    (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (mode) {
            // Stacks the placeables vertically
            0 ->
                with(value as Placeable.PlacementScope) {
                    // Example: children 40 and 25 px tall land at y 0 and y 40.
                    var currentOffset = 0
                    for (item in items) {
                        with(item as Placeable) {
                            placeRelative(0, currentOffset)
                            currentOffset += height
                        }
                    }
                    Unit
                }

            1 ->
                with(value as Placeable.PlacementScope) {
                    items.forEach { anyItem ->
                        val item = anyItem as g_2
                        val previousItem = item.b
                        val reverseLayout = item.g
                        // Fails with IllegalStateException while an item's k is still
                        // Int.MIN_VALUE.
                        check(item.k != Int.MIN_VALUE) { "position() should be called first" }
                        for (i in previousItem.indices) {
                            val placeable = previousItem[i] as Placeable
                            val pos = item.i
                            val density = item.c
                            // Positions sit in i as x,y pairs, so child i reads entries 2i and
                            // 2i+1, and c is then added.
                            val offset = IntOffset(pos[i * 2], pos[i * 2 + 1]) + density
                            if (reverseLayout) {
                                // When g is set, placeWithLayer ignores layout direction. Modes 2
                                // and else also differ only in that mode 2 mirrors for
                                // right-to-left.
                                placeable.placeWithLayer(offset)
                            } else {
                                placeable.placeRelativeWithLayer(offset)
                            }
                        }
                    }
                }

            2 ->
                with(value as Placeable.PlacementScope) {
                    for (item in items) {
                        (item as Placeable).placeRelative(0, 0)
                    }
                    Unit
                }

            else ->
                with(value as Placeable.PlacementScope) {
                    for (item in items) {
                        (item as Placeable).place(0, 0)
                    }
                    Unit
                }
        }
    }
}
