/*
 * Holds lists of error strings keyed by the JSON fields first_name, last_name, mobile and
 * profile_full_name; each stays null when its key is absent.
 */
package app.defaults

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class Register422ErrorsDto(
    @SerialName("first_name") val firstNameErrors: List<String>? = null,
    @SerialName("last_name") val lastNameErrors: List<String>? = null,
    @SerialName("mobile") val phoneNumberErrors: List<String>? = null,
    @SerialName("profile_full_name") val childNameErrors: List<String>? = null
) {
    /**
     * Array positions 0 to 3 match the element indices used by Register422ErrorsDtoSerializer, so
     * reordering either side sends lists to the wrong field. Under PUBLICATION, racing threads may
     * each build a serializer, but only the first result is kept.
     */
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
