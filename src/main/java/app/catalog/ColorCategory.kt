/*
 * Names subtitle text colours as packed ARGB Ints; toInt keeps the bits of opaque literals beyond
 * Int range, which makes them negative.
 */
package app.catalog

/**
 * Subtitle text colours; [value] is the ARGB colour stored in SettingsPreferences.
 */
enum class ColorCategory(@JvmField val value: Int) {
    WHITE(0xFFFFFFFF.toInt()),
    YELLOW(0xFFFFEB3B.toInt()),
    GREEN(0xFF4CAF50.toInt()),
    BLUE(0xFF2196F3.toInt()),
    BLACK(0xFF000000.toInt()),
}
