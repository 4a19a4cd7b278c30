/*
 * Names subtitle background colours as packed ARGB Ints; toInt keeps the 32 bits of literals too
 * large for Int.
 */
package app.catalog

/**
 * Subtitle background colours; [value] is the ARGB colour stored in SettingsPreferences.
 */
enum class BackgroundColor(@JvmField val value: Int) {
    BLACK(0xFF000000.toInt()),
    SEMI_TRANSPARENT(0x80000000.toInt()),
    TRANSPARENT(0x00000000),
}
