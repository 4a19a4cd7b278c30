package app.defaults

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A missing or null key gives a null field, while [] gives an empty list, so callers should treat
 * the two cases differently.
 */
@Serializable(with = Register422ErrorsDtoSerializer::class)
data class Register422ErrorsDto(
    val firstNameErrors: List<String>?,
    val lastNameErrors: List<String>?,
    val phoneNumberErrors: List<String>?,
    val childNameErrors: List<String>?
) {
    companion object {
        // Serializers of the four list fields, created on first use
        @JvmField
        val elementSerializers = arrayOf<Lazy<KSerializer<List<String>>>>(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(String.serializer())
            },
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(String.serializer())
            },
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(String.serializer())
            },
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(String.serializer())
            }
        )
    }
}
