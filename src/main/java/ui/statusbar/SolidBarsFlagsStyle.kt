/*
 * Inherits the applyFlag value 1 from WindowFlagsStyle and gives both bars the same barColorInt,
 * ignoring the animated argument.
 */
package ui.statusbar

import android.view.Window
import colors.ColorInt
import colors.toColorInt

open class SolidBarsFlagsStyle : WindowFlagsStyle() {

    override fun applyBarColors(window: Window, animated: Boolean) {
        val barColor: ColorInt = ColorInt.barColorInt

        window.statusBarColor = barColor.toColorInt()
        window.navigationBarColor = barColor.toColorInt()
    }
}
