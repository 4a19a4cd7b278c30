/*
 * Maps each theme choice to an AppCompat night mode, which applyTheme passes to AppCompatDelegate;
 * the entry order matters because the stored index is the ordinal.
 */
package app.catalog

import androidx.appcompat.app.AppCompatDelegate

/**
 * The app theme; the stored theme index is the ordinal: 0 follows the system, 1 light, 2 dark.
 */
enum class ThemeMode(private val nightMode: Int) {
    DEFAULT(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES);

    /**
     * Sets the night mode that activities are created with.
     */
    fun applyTheme() {
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
