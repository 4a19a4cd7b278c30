/*
 * Reads a State and converts its value by kind. Kinds 0 and 1 give a Float, and kinds 2 and 3 give
 * whether the value is positive. Kind 4 keeps the back stack entries whose navigator is named
 * composable, and kind 5 or any higher kind gives an Offset.
 */
package app.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry

internal class StateSelector(
    private val state: State<*>,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return (state.value as Number).toFloat()

            1 -> return (state.value as Number).toFloat()

            2 -> return (state.value as Number).toFloat() > 0f

            3 -> return (state.value as Number).toFloat() > 0f

            4 -> return (state.value as List<NavBackStackEntry>).filter {
                it.destination.navigatorName == "composable"
            }

            5 -> return state.value as Offset

            else -> return state.value as Offset
        }
    }
}
