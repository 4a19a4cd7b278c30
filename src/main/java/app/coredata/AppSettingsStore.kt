/*
 * Keeps the app's display settings. The locale comes from AppCompatDelegate's application locale
 * list, while the theme and subtitle settings live in a SettingsPreferences data store. Each
 * subtitle getter returns a Flow that maps the stored raw value back to the enum entry with the
 * same `value`, using a fixed default when no entry matches. Each setter writes one field through
 * updateData and copy, logs the new value, and on failure prints the stack trace and returns
 * normally, so callers never see the exception.
 */
package app.coredata

import androidx.appcompat.app.AppCompatDelegate
import app.catalog.AppLocale
import app.catalog.BackgroundColor
import app.catalog.ColorCategory
import app.catalog.FontSize
import androidx.datastore.core.DataStore
import app.catalog.SettingsPreferences
import app.catalog.copy
import app.logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AppSettingsStore(private val dataStore: DataStore<SettingsPreferences>) {
    /**
     * Only the first entry of the locale list is looked at. A first entry matching FARSI_IR gives
     * FARSI_IR, and anything else gives DEFAULT, including an empty list or a thrown exception.
     * For example, a list with English first and Farsi second still yields DEFAULT.
     */
    fun getAppLocale(): AppLocale = try {
        val localeList = AppCompatDelegate.getApplicationLocales()

        if (localeList.isEmpty) {
            AppLogger.logger.debug("App locale list is Empty.")

            AppLocale.DEFAULT
        } else {
            // The match uses Locale.toString, which joins language and country with an underscore.
            // A locale is therefore recognised only if its localeTag is written in that same form.
            val currentLocaleTag = localeList[0].toString()

            AppLogger.logger.debug("Current app locale string is $currentLocaleTag")

            when (currentLocaleTag) {
                AppLocale.FARSI_IR.localeTag -> AppLocale.FARSI_IR
                else -> AppLocale.DEFAULT
            }
        }
    } catch (e: Exception) {
        AppLogger.logger.error("Get current app locale failed:")
        e.printStackTrace()

        AppLocale.DEFAULT
    }

    /** The stored theme index (0 follows the system, 1 light, 2 dark), read once from the data store. */
    suspend fun getFetchedCurrentAppThemeModeAsync(): Int = dataStore.data.first().themeIndex

    /** The stored subtitle look, each value mapped back to its enum entry (unknown values: the default). */
    fun getSubtitleFontSize(): Flow<FontSize> =
        dataStore.data.map { prefs -> FontSize.entries.firstOrNull { it.value == prefs.subtitleFontSize } ?: FontSize.MEDIUM }

    /**
     * A stored colour value that matches no ColorCategory entry reads as WHITE rather than
     * failing.
     */
    fun getSubtitleTextColor(): Flow<ColorCategory> =
        dataStore.data.map { prefs -> ColorCategory.entries.firstOrNull { it.value == prefs.subtitleTextColor } ?: ColorCategory.WHITE }

    /**
     * Unknown stored values fall back to BLACK, in the same way as the text colour.
     */
    fun getSubtitleBackgroundColor(): Flow<BackgroundColor> =
        dataStore.data.map { prefs ->
            BackgroundColor.entries.firstOrNull { it.value == prefs.subtitleBackgroundColor } ?: BackgroundColor.BLACK
        }

    /**
     * updateData applies the copy to the latest stored value, so the other subtitle fields stay as
     * they were. The debug line runs only after a successful write, because an exception jumps
     * straight to the catch block.
     */
    suspend fun setSubtitleBackgroundColor(subtitleBackgroundColor: BackgroundColor) {
        try {
            dataStore.updateData {
                it.copy(subtitleBackgroundColor = subtitleBackgroundColor.value)
            }

            AppLogger.logger.debug(
                "Subtitle background color edited to ${subtitleBackgroundColor.value}"
            )
        } catch (e: Exception) {
            AppLogger.logger.error("Store background text color failed:")
            e.printStackTrace()
        }
    }

    /**
     * The enum's raw value is stored, which getSubtitleFontSize later maps back to the entry.
     */
    suspend fun setSubtitleFontSize(subtitleFontSize: FontSize) {
        try {
            dataStore.updateData {
                it.copy(subtitleFontSize = subtitleFontSize.value)
            }

            AppLogger.logger.debug("Subtitle font size edited to ${subtitleFontSize.value}")
        } catch (e: Exception) {
            AppLogger.logger.error("Store subtitle font size failed:")
            e.printStackTrace()
        }
    }

    /**
     * The raw value written here is what getSubtitleTextColor matches against.
     */
    suspend fun setSubtitleTextColor(subtitleTextColor: ColorCategory) {
        try {
            dataStore.updateData {
                it.copy(subtitleTextColor = subtitleTextColor.value)
            }

            AppLogger.logger.debug("Subtitle text color edited to ${subtitleTextColor.value}")
        } catch (e: Exception) {
            AppLogger.logger.error("Store subtitle text color failed:")
            e.printStackTrace()
        }
    }
}
