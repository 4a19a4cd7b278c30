/*
 * Returns the DataStore file for one preference kind each time it is invoked, as a function object
 * that can go wherever a file producer is expected.
 */
package app.downloads2

import android.content.Context
import java.io.File

/**
 * The file of one of the app's DataStores, under files/datastore: [kind] 3 the permissions
 * preferences, 4 the user preferences, 5 the settings, 6 the app usage limit.
 */
class StorageDirectoryProvider(private val context: Context, private val kind: Int) : () -> File {
    override fun invoke(): File {
        val name = when (kind) {
            3 -> "permissions_preferences.json"
            4 -> "user_preferences.json"
            5 -> "settings_preferences.json"
            else -> "app_usage_limit_preferences.json"
        }
        // The path is resolved from applicationContext's files directory.
        return File(context.applicationContext.filesDir, "datastore/$name")
    }
}
