/*
 * Stores SettingsPreferences for Jetpack DataStore as JSON text. It decodes and encodes with the
 * default Json instance on the IO dispatcher.
 */
package app.catalog

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

object SettingsPreferencesSerializer2 : Serializer<SettingsPreferences> {

    /**
     * Built once, so defaultValue returns the same instance on every call. DataStore uses it when
     * no stored data exists.
     */
    val defaultPreferences = SettingsPreferences()

    override val defaultValue: SettingsPreferences get() = defaultPreferences

    override suspend fun readFrom(stream: InputStream): SettingsPreferences {
        return try {
            withContext(Dispatchers.IO) {
                Json.decodeFromStream(SettingsPreferences.serializer(), stream)
            }
        } catch (e: SerializationException) {
            throw CorruptionException("Unable to read SettingsPreferences", e)
        }
    }

    override suspend fun writeTo(preferences: SettingsPreferences, output: OutputStream) = withContext(Dispatchers.IO) {
        output.write(Json.encodeToString(SettingsPreferences.serializer(), preferences).encodeToByteArray())
    }
}
