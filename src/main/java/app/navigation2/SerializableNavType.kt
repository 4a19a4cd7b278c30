/*
 * Lets navigation carry any kotlinx-serializable type as an argument by storing it as URI-encoded
 * JSON text. put and serializeAsValue both encode with the given serializer and then Uri.encode
 * the text. get and parseValue undo this with Uri.decode followed by JSON decoding, so both pairs
 * must stay in step.
 */
package app.navigation2

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class SerializableNavType<T : Any>(
    isNullableAllowed: Boolean,
    private val serializer: KSerializer<T>,
) : NavType<T>(isNullableAllowed = isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): T? {
        return bundle.getString(key)?.let { encoded ->
            val decoded = Uri.decode(encoded)
            // Decodes with the nullable form of the serializer, so stored JSON null comes back as
            // null instead of throwing.
            Json.decodeFromString(serializer.nullable, decoded)
        }
    }

    override fun parseValue(value: String): T {
        val decoded = Uri.decode(value)
        return Json.decodeFromString(serializer, decoded)
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: T,
    ) {
        val encoded = Uri.encode(
            Json.encodeToString(
                serializer = serializer,
                value = value,
            )
        )
        bundle.putString(key, encoded)
    }

    override fun serializeAsValue(value: T): String {
        return Uri.encode(
            Json.encodeToString(
                serializer = serializer,
                value = value,
            )
        )
    }
}
