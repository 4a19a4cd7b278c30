/*
 * Holds the per-field validation messages of a 422 reply to a child upsert, as one nullable list
 * of strings per form field, each null when the reply leaves that field out.
 * UpsertChild422ErrorsDtoSerializer reads and writes it. That serializer fetches its list
 * serializers from the companion array by index, so slot i of the array must match element i of
 * its descriptor.
 */
package app.childprofile3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Binds this class to UpsertChild422ErrorsDtoSerializer, so the keys on the wire come from that
 * serializer's descriptor and not from these property names.
 */
@Serializable(with = UpsertChild422ErrorsDtoSerializer::class)
data class UpsertChild422ErrorsDto(
    val childNameErrors: List<String>? = null,
    val birthDateYearErrors: List<String>? = null,
    val birthDateMonthErrors: List<String>? = null,
    val birthDateDayErrors: List<String>? = null,
    val genderErrors: List<String>? = null,
    val languageErrors: List<String>? = null,
    val homeScreenPreferenceErrors: List<String>? = null,
    val ageLimitPreferenceErrors: List<String>? = null,
    val limitedAgesRangeError: List<String>? = null,
) {
    /**
     * With PUBLICATION mode, threads that race may each build a serializer, but all of them then
     * use the first value stored. The nine entries are alike, so only their positions matter.
     */
    companion object {
        // Serializers of the nine error lists, in element order, created on first use
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<List<String>>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
        )
    }
}
