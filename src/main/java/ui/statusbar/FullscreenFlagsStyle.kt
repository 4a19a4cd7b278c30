/*
 * Keeps the solid bar colors from its parent but passes the value 3, instead of 1, to applyFlag.
 */
package ui.statusbar

import android.view.Window
import windowing.WindowAttributesHelper

class FullscreenFlagsStyle : SolidBarsFlagsStyle() {

    override fun applyWindowFlags(window: Window) {
        WindowAttributesHelper.applyFlag(window.attributes, 3)
    }
}
