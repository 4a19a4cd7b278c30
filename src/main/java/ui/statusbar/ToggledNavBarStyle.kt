/*
 * Always gives the status bar barColorInt. The navigation bar gets barColorInt only when animated
 * is true and defaultNavBarColor otherwise.
 */
package ui.statusbar

import android.view.Window
import colors.ColorInt
import colors.toColorInt

class ToggledNavBarStyle : BarColorStyle() {

    override fun applyBarColors(window: Window, animated: Boolean) {
        val statusBarColor: ColorInt = ColorInt.barColorInt
        val navBarColor: ColorInt = if (animated) ColorInt.barColorInt else defaultNavBarColor

        window.statusBarColor = statusBarColor.toColorInt()
        window.navigationBarColor = navBarColor.toColorInt()
    }
}
