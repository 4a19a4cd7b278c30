/*
 * Turns a byte count into text, dividing by 1024 once per unit step.
 */
package app.formatting

import app.event.UiText
import java.util.Locale

/** A byte count as text in B, KB, MB or GB (one decimal from KB on). */
fun Long.toFileSizeText(): UiText {
    val units = listOf("KB", "MB", "GB")
    if (this < 1024) return UiText.DynamicString("$this B")
    var size = this / 1024.0
    var unit = 0
    // GB is the last unit, so 2048 GB shows as "2048.0 GB".
    while (size >= 1024 && unit < units.lastIndex) {
        size /= 1024
        unit++
    }
    return UiText.DynamicString(String.format(Locale.US, "%.1f %s", size, units[unit]))
}
