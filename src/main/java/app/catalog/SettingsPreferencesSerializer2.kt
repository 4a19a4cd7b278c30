package app.catalog

import androidx.datastore.core.CorruptionException
import app.flow.state.h1_2
import app.flow.state.y0
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

object SettingsPreferencesSerializer2 : y0<SettingsPreferences> {

    val defaultPreferences = SettingsPreferences()

    override fun a(): SettingsPreferences = defaultPreferences

    /**
     * Decoding runs on the IO dispatcher. Malformed JSON is rethrown as DataStore's
     * CorruptionException, with the original as its cause.
     */
    override suspend fun c(stream: FileInputStream): SettingsPreferences {
        return try {
            withContext(Dispatchers.IO) {
                Json.decodeFromStream(SettingsPreferences.serializer(), stream)
            }
        } catch (e: SerializationException) {
            throw CorruptionException("Unable to read SettingsPreferences", e)
        }
    }

    /**
     * Writes the preferences as UTF-8 JSON bytes, also on the IO dispatcher.
     */
    override suspend fun b(preferences: SettingsPreferences, output: h1_2) = withContext(Dispatchers.IO) {
        output.write(Json.encodeToString(SettingsPreferences.serializer(), preferences).encodeToByteArray())
    }
}
