/*
 * Persists and reads a set of user and playback settings held in one DataStore of
 * DoZabaneShoPreferences. Every getter takes the first value that dataStore.data emits and, if a
 * field is null, returns a fixed fallback. Every writer calls updateData with a copy of the
 * current preferences that replaces only the named fields, so other fields keep their values.
 * Every method catches any Exception, logs it and prints the stack trace, then returns a fallback
 * or returns normally, so callers get no error signal. storeAppUpdateDialogShowTime records the
 * moment that isAppUpdateDialogShownToday later tests, while the show count is stored and reset
 * separately.
 */
package app.coredata

import app.catalog.VideoPlayerMediaItems
import app.date.DateChecker
import androidx.datastore.core.DataStore
import app.catalog.DoZabaneShoPreferences
import app.catalog.VideoPlayerFile
import app.logging.AppLogger
import app.time.TimeProvider
import kotlinx.coroutines.flow.first

/**
 * The public dataStore is the class's only state, and every read and write goes through it, so
 * other code holding the same DataStore sees the same values.
 */
class UserPrefsRepository(val dataStore: DataStore<DoZabaneShoPreferences>) {

    /**
     * first() suspends until the DataStore has loaded, returns its current snapshot and stops
     * collecting, so this is a one-shot read rather than an observer; a failed read yields 0, the
     * same value resetAppUpdateDialogShowCount writes.
     */
    suspend fun getAppUpdateDialogShowCount(): Int =
        try {
            dataStore.data
                   .first()
                   .appUpdateDialogShowCount
        } catch (exc: Exception) {
            AppLogger.logger.error("Get app update dialog show count failed:")
            exc.printStackTrace()
            0
        }

    // -1001 is returned when no default child id is stored or reading fails
    suspend fun getDefaultChildId(): Long =
        try {
            // The elvis operator covers both a field that was never set and one cleared by
            // removeDefaultChildId, which writes null.
            dataStore.data
                   .first()
                   .defaultChildId
                   ?: -1001
        } catch (exc: Exception) {
            AppLogger.logger.error("Get default child id failed:")
            exc.printStackTrace()
            -1001
        }

    /**
     * Returns null both when nothing is stored (removeElneTroQueueFiles writes null) and
     * when reading fails.
     */
    suspend fun getElneTroQueueFiles(): Map<String, VideoPlayerFile>? =
        try {
            // Unlike the other getters, no fallback is applied here, so a null field reaches the
            // caller as null.
            dataStore.data
                   .first()
                   .elneTroQueueFiles
        } catch (exc: Exception) {
            AppLogger.logger.error("Get season download queue files failed:")
            exc.printStackTrace()
            null
        }

    /**
     * Returns -1437105271 for a field that was never set, after removeUserProfileId and on a
     * failed read, so callers cannot tell those cases apart by the value.
     */
    suspend fun getUserProfileId(): Int =
        try {
            dataStore.data
                   .first()
                   .userProfileId
                   ?: -1437105271
        } catch (exc: Exception) {
            AppLogger.logger.error("Get user profile id failed:")
            exc.printStackTrace()
            -1437105271
        }

    /**
     * The declared type allows null, but every path returns a String: either the stored token or
     * the empty string used when none is stored or the read fails.
     */
    suspend fun getUserToken(): String? =
        try {
            dataStore.data
                   .first()
                   .userToken
                   ?: ""
        } catch (exc: Exception) {
            AppLogger.logger.error("Get user token failed:")
            exc.printStackTrace()
            ""
        }

    /**
     * Builds one VideoPlayerMediaItems from the stored index and file list; after
     * removeVideoPlayerMediaItems the index is null, so it becomes 0, and the list is the
     * emptyList written there.
     */
    suspend fun getVideoPlayerMediaItems(): VideoPlayerMediaItems? =
        try {
            val initialMediaItemIndex = dataStore.data
                   .first()
                   .videoPlayerInitialMediaItemIndex ?: 0

            // This is a second first() call, so it takes its own snapshot of the data rather than
            // reusing the one read for the index.
            val seasonFiles = dataStore.data
                   .first()
                   .videoPlayerFiles

            VideoPlayerMediaItems(
                  initialMediaItemIndex = initialMediaItemIndex,
                  files = seasonFiles
            )
        } catch (exc: Exception) {
            AppLogger.logger.error("Get video player media items failed:")
            exc.printStackTrace()
            null
        }

    /**
     * Returns true only when a show time is stored and DateChecker reports it as today; after
     * removeAppUpdateDialogShowTime the saved value is null and the result is false.
     */
    suspend fun isAppUpdateDialogShownToday(): Boolean =
        try {
            val savedTimeInMs = dataStore.data
                   .first()
                   .appUpdateDialogShowTimeInMs

            // The null check comes first, so DateChecker is never built with a null time.
            savedTimeInMs != null && DateChecker(savedTimeInMs).isToday()
        } catch (exc: Exception) {
            AppLogger.logger.error("Get is app update dialog shown today failed:")
            exc.printStackTrace()
            false
        }

    suspend fun removeAppUpdateDialogShowTime() {
        try {
            // updateData applies the lambda to the latest stored value and persists the result
            // before returning; copy keeps every other field, and if the write throws, the error
            // is only logged.
            dataStore.updateData { prefs ->
                prefs.copy(appUpdateDialogShowTimeInMs = null)
            }
            // Logged only after updateData has completed, so the message follows a persisted
            // change.
            AppLogger.logger.debug("App update dialog show time removed.")
        } catch (exc: Exception) {
            AppLogger.logger.error("Remove app update dialog show time failed:")
            exc.printStackTrace()
        }
    }

    suspend fun removeDefaultChildId() {
        try {
            dataStore.updateData { prefs ->
                prefs.copy(defaultChildId = null)
            }
            AppLogger.logger.debug("Default child id removed.")
        } catch (exc: Exception) {
            AppLogger.logger.error("Remove default child id failed:")
            exc.printStackTrace()
        }
    }

    suspend fun removeElneTroQueueFiles() {
        try {
            dataStore.updateData { prefs ->
                prefs.copy(elneTroQueueFiles = null)
            }
            AppLogger.logger.debug("Season download queue files removed.")
        } catch (exc: Exception) {
            AppLogger.logger.error("Remove season download queue files failed:")
            exc.printStackTrace()
        }
    }

    suspend fun removeUserProfileId() {
        try {
            dataStore.updateData { prefs ->
                prefs.copy(userProfileId = null)
            }
            AppLogger.logger.debug("User profile id removed.")
        } catch (exc: Exception) {
            AppLogger.logger.error("Remove user profile id failed:")
            exc.printStackTrace()
        }
    }

    suspend fun removeUserToken() {
        try {
            dataStore.updateData { prefs ->
                prefs.copy(userToken = null)
            }
            AppLogger.logger.debug("User token removed.")
        } catch (exc: Exception) {
            AppLogger.logger.error("Remove user token failed:")
            exc.printStackTrace()
        }
    }

    suspend fun removeVideoPlayerMediaItems() {
        try {
            // Sets the file list to an empty list, not null, and the index to null in one update;
            // getVideoPlayerMediaItems then returns index 0 with no files.
            dataStore.updateData { prefs ->
                prefs.copy(
                      videoPlayerFiles = emptyList(),
                      videoPlayerInitialMediaItemIndex = null
                )
            }
            AppLogger.logger.debug("Video player media items removed.")
        } catch (exc: Exception) {
            AppLogger.logger.error("Remove video player media items failed:")
            exc.printStackTrace()
        }
    }

    suspend fun resetAppUpdateDialogShowCount() {
        try {
            dataStore.updateData { prefs ->
                prefs.copy(appUpdateDialogShowCount = 0)
            }
            AppLogger.logger.debug("App update dialog show count reset to 0")
        } catch (exc: Exception) {
            AppLogger.logger.error("Reset app update dialog show count failed:")
            exc.printStackTrace()
        }
    }

    /**
     * Stores the value as given; any increment, such as reading 2 and storing 3, is left to the
     * caller as two separate DataStore operations.
     */
    suspend fun storeAppUpdateDialogShowCount(value: Int) {
        try {
            dataStore.updateData { prefs ->
                prefs.copy(appUpdateDialogShowCount = value)
            }
            AppLogger.logger.debug("App update dialog show count edited to $value")
        } catch (exc: Exception) {
            AppLogger.logger.error("Store app update dialog show count failed:")
            exc.printStackTrace()
        }
    }

    suspend fun storeAppUpdateDialogShowTime() {
        try {
            // The time comes from TimeProvider.clock() and is captured before updateData, so the
            // stored value and the logged value are the same number.
            val currentTimeInMs = TimeProvider.clock()
                   .currentTimeMillis()

            dataStore.updateData { prefs ->
                prefs.copy(appUpdateDialogShowTimeInMs = currentTimeInMs)
            }
            AppLogger.logger.debug("App update dialog show time edited to $currentTimeInMs")
        } catch (exc: Exception) {
            AppLogger.logger.error("Store app update dialog show time failed:")
            exc.printStackTrace()
        }
    }

    suspend fun storeDefaultChildId(childId: Long?) {
        try {
            // A null childId is stored as -1001, not null; getDefaultChildId returns -1001 in both
            // cases, so storing null and calling removeDefaultChildId look the same to that
            // getter.
            dataStore.updateData { prefs ->
                prefs.copy(defaultChildId = childId ?: -1001)
            }
            AppLogger.logger.debug("Default child id stored.")
        } catch (exc: Exception) {
            AppLogger.logger.error("Store default child id failed:")
            exc.printStackTrace()
        }
    }

    /**
     * No getter for isChildLockEnabled is defined in this class; this method only writes the
     * field.
     */
    suspend fun storeChildLockEnabled(enabled: Boolean) {
        try {
            dataStore.updateData { prefs ->
                prefs.copy(isChildLockEnabled = enabled)
            }
            AppLogger.logger.debug("Child lock enabled edited to $enabled")
        } catch (exc: Exception) {
            AppLogger.logger.error("Store child lock enabled failed:")
            exc.printStackTrace()
        }
    }

    /**
     * Replaces the whole map rather than merging keys, so any key missing from seasonFiles is
     * dropped from storage.
     */
    suspend fun storeElneTroQueueFiles(seasonFiles: Map<String, VideoPlayerFile>) {
        try {
            dataStore.updateData { prefs ->
                prefs.copy(elneTroQueueFiles = seasonFiles)
            }
            AppLogger.logger.debug("Season download queue files stored.")
        } catch (exc: Exception) {
            AppLogger.logger.error("Store season download queue files failed:")
            exc.printStackTrace()
        }
    }

    suspend fun storeUserProfileId(id: Int) {
        try {
            dataStore.updateData { prefs ->
                prefs.copy(userProfileId = id)
            }
            AppLogger.logger.debug("User profile id stored.")
        } catch (exc: Exception) {
            AppLogger.logger.error("Store user profile id failed:")
            exc.printStackTrace()
        }
    }

    /**
     * Overwrites any previous token, whereas removeUserToken sets the field to null.
     */
    suspend fun storeUserToken(token: String) {
        try {
            dataStore.updateData { prefs ->
                prefs.copy(userToken = token)
            }
            AppLogger.logger.debug("User token stored.")
        } catch (exc: Exception) {
            AppLogger.logger.error("Store user token failed:")
            exc.printStackTrace()
        }
    }

    /**
     * Both fields are set in one updateData call and persisted together; initialMediaItemIndex is
     * not checked against the size of seasonFiles here.
     */
    suspend fun storeVideoPlayerMediaItems(seasonFiles: List<VideoPlayerFile>, initialMediaItemIndex: Int) {
        try {
            dataStore.updateData { prefs ->
                prefs.copy(
                      videoPlayerFiles = seasonFiles,
                      videoPlayerInitialMediaItemIndex = initialMediaItemIndex
                )
            }
            AppLogger.logger.debug("Video player media items stored.")
        } catch (exc: Exception) {
            AppLogger.logger.error("Store video player media items failed:")
            exc.printStackTrace()
        }
    }
}
