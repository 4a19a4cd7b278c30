/*
 * Names the subtitle font size choices, each stored as a whole sp value.
 */
package app.catalog

/**
 * Subtitle font sizes; [value] is the size in sp stored in SettingsPreferences.
 */
enum class FontSize(@JvmField val value: Int) {
    EXTRA_SMALL(16),
    SMALL(20),
    MEDIUM(24),
    LARGE(28),
    EXTRA_LARGE(32),
}
