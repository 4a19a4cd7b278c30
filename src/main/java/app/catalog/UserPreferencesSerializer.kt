/*
 * Lets an androidx DataStore keep DoZabaneShoPreferences as UTF-8 JSON text using the default Json
 * instance, with the all-default preferences as the store's initial value. Reads and writes run on
 * Dispatchers.IO.
 */
package app.catalog

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object UserPreferencesSerializer : Serializer<DoZabaneShoPreferences> {

    override val defaultValue: DoZabaneShoPreferences = DoZabaneShoPreferences()

    override suspend fun readFrom(input: InputStream): DoZabaneShoPreferences {
        try {
            return withContext(Dispatchers.IO) {
                // The default Json instance rejects unknown keys, so stored JSON holding a key
                // this data class lacks ends up in the catch below.
                Json.decodeFromString(
                    DoZabaneShoPreferences.serializer(),
                    input.readBytes().decodeToString(),
                )
            }
        } catch (exception: SerializationException) {
            // Rethrowing as CorruptionException lets DataStore treat the stored file as corrupt,
            // and run a corruption handler if one is set, instead of failing with a raw
            // SerializationException.
            throw CorruptionException("Unable to read DoZabaneShoPreferences", exception)
        }
    }

    override suspend fun writeTo(t: DoZabaneShoPreferences, output: OutputStream) {
        withContext(Dispatchers.IO) {
            output.write(
                Json.encodeToString(DoZabaneShoPreferences.serializer(), t).encodeToByteArray()
            )
        }
    }
}
