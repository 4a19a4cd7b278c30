/*
 * Sets the status bar and the navigation bar to the same ColorInt.barColorInt, whatever the
 * animated argument is.
 */
package ui.statusbar

import android.view.Window
import colors.ColorInt
import colors.toColorInt

open class SolidBarsStyle : BarColorStyle() {

    override fun applyBarColors(window: Window, animated: Boolean) {
        val barColor: ColorInt = ColorInt.barColorInt

        window.statusBarColor = barColor.toColorInt()
        window.navigationBarColor = barColor.toColorInt()
    }
}
