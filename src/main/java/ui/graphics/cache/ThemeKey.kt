package ui.graphics.cache

import android.content.res.Resources

/**
 * A combination of a theme and a resource id.
 */
internal data class ThemeKey(val theme: Resources.Theme, val id: Int) {
    /**
     * This only changes printing; equals and hashCode still compare theme and id.
     */
    override fun toString(): String = "Key(theme=$theme, id=$id)"
}
