/*
 * Pairs window bounds with a density as a value type. The Rect constructor wraps the rect in
 * Bounds. Equality requires the exact class and matching bounds and density, and hashCode combines
 * the two with a multiplier of 31.
 */
package window.layout

import android.graphics.Rect
import androidx.window.core.Bounds

class WindowMetrics(
    val bounds: Bounds,
    val density: Float
) {
    constructor(bounds: Rect, density: Float) : this(Bounds(bounds), density)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != WindowMetrics::class.java) return false

        other as WindowMetrics

        if (bounds != other.bounds) return false
        if (density != other.density) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$bounds, density=$density)"
    }
}
