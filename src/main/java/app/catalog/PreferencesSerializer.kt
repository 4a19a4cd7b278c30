/*
 * Stores preference objects for DataStore by turning them into JSON, encrypting the bytes with
 * KeystoreCipher and Base64-encoding the result, and reading reverses these steps. A single
 * generic class serves both types by switching on its integer, so an instance only works when its
 * type argument matches that integer. The companion supplies the two matching pairs. JSON that
 * fails to parse becomes a CorruptionException, which DataStore treats as corrupt data.
 */
package app.catalog

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import app.security.KeystoreCipher
import java.io.InputStream
import java.io.OutputStream
import java.util.Base64

/**
 * DataStore serializer for preferences stored as encrypted, Base64-encoded JSON.
 * [type] 0 handles [AppUsageLimitPreferences], any other value [PermissionsPreferences].
 */
@Suppress("UNCHECKED_CAST")
internal class PreferencesSerializer<T>(private val type: Int) : Serializer<T> {
    /**
     * The read order is Base64 decode, then decrypt, then UTF-8 decode and JSON parse, which is
     * the reverse of writeTo.
     */
    override suspend fun readFrom(input: InputStream): T {
        return when (type) {
            0 -> {
                try {
                    withContext(Dispatchers.IO) {
                        // use closes the input after all bytes are read, and the whole chain runs
                        // on Dispatchers.IO.
                        input.use { it.readBytes() }
                            .let { KeystoreCipher.decrypt(Base64.getDecoder().decode(it)) }
                            .decodeToString()
                            .let { Json.decodeFromString(AppUsageLimitPreferences.serializer(), it) }
                    }
                } catch (e: SerializationException) {
                    // Only SerializationException is converted, so other exceptions, such as
                    // IllegalArgumentException from Base64 decoding, pass through unchanged.
                    throw CorruptionException("Unable to read AppUsageLimitPreferences", e)
                }
            }
            else -> {
                try {
                    withContext(Dispatchers.IO) {
                        input.use { it.readBytes() }
                            .let { KeystoreCipher.decrypt(Base64.getDecoder().decode(it)) }
                            .decodeToString()
                            .let { Json.decodeFromString(PermissionsPreferences.serializer(), it) }
                    }
                } catch (e: SerializationException) {
                    throw CorruptionException("Unable to read PermissionsPreferences", e)
                }
            }
        } as T
    }

    /**
     * Encodes to JSON, encrypts the bytes, Base64-encodes the result and writes it, and use closes
     * the stream afterwards.
     */
    override suspend fun writeTo(value: T, output: OutputStream) {
        if (type == 0) {
            withContext(Dispatchers.IO) {
                output.use { stream ->
                    KeystoreCipher.encrypt(value.let {
                        // This cast throws ClassCastException if the instance was built with type
                        // 0 but receives another type.
                        it as AppUsageLimitPreferences
                        Json.encodeToString(AppUsageLimitPreferences.serializer(), it).toByteArray()
                    })
                        .let { Base64.getEncoder().encode(it) }
                        .also { stream.write(it) }
                }
            }
        } else {
            withContext(Dispatchers.IO) {
                output.use { stream ->
                    KeystoreCipher.encrypt(value.let {
                        it as PermissionsPreferences
                        Json.encodeToString(PermissionsPreferences.serializer(), it).toByteArray()
                    })
                        .let { Base64.getEncoder().encode(it) }
                        .also { stream.write(it) }
                }
            }
        }
    }

    /**
     * Returns one shared default per type, and the cast to T is unchecked.
     */
    override val defaultValue: T
        get() = (if (type == 0) appUsageLimitDefault else permissionsDefault) as T

    companion object {
        /**
         * Each of these pairs an integer with its matching type argument, and any new instance
         * must keep the same pairing or a cast fails.
         */
        val appUsageLimitSerializer = PreferencesSerializer<AppUsageLimitPreferences>(0)
        val appUsageLimitDefault = AppUsageLimitPreferences()

        val permissionsSerializer = PreferencesSerializer<PermissionsPreferences>(1)
        val permissionsDefault = PermissionsPreferences()
    }
}
