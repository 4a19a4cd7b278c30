/*
 * Keeps SolidBarsStyle's bar colors and also passes the value 1 to applyFlag on the window's
 * attributes.
 */
package ui.statusbar

import android.view.Window
import windowing.WindowAttributesHelper

open class WindowFlagsStyle : SolidBarsStyle() {

    override fun applyWindowFlags(window: Window) {
        WindowAttributesHelper.applyFlag(window.attributes, 1)
    }
}
