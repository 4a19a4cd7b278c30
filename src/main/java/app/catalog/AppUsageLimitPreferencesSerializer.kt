/*
 * Reads and writes AppUsageLimitPreferences through kotlinx.serialization by hand, using a
 * descriptor that lists three optional elements by index. deserialize starts from the same
 * defaults that the data class declares. It then fills in whichever indices the decoder reports
 * until DECODE_DONE. serialize leaves out any field equal to its default unless the format asks
 * for defaults, so output that omits a field reads back as the same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.catalog

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object AppUsageLimitPreferencesSerializer : KSerializer<AppUsageLimitPreferences> {
    /**
     * Element names are the keys the format matches against, and their order fixes the indices 0
     * to 2 used in both methods below, so names, order and the data class fields must stay in
     * step.
     */
    override val descriptor = buildClassSerialDescriptor(
        "com.gartafen.dozabanesho.core.domain.models.AppUsageLimitPreferences"
    ) {
        element<Long?>("appUsageLimitDuration", isOptional = true)
        element<Long?>("lastAppUsageDate", isOptional = true)
        element<Long>("dailyAppUsageDuration", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): AppUsageLimitPreferences {
        return decoder.decodeStructure(descriptor) {
            var appUsageLimitDurationValue: Long? = null
            var lastAppUsageDateValue: Long? = null
            // These start values mirror the data class defaults, so a field missing from the input
            // decodes to its default.
            var dailyAppUsageDurationValue = 0L
            while (true) {
                // Indices arrive in whatever order the input holds the keys, and a repeated key
                // overwrites the earlier value.
                when (val index = decodeElementIndex(descriptor)) {
                    // A nullable element is decoded here, so an explicit null in the input gives
                    // null and the previous value is passed along as previousValue.
                    0 -> appUsageLimitDurationValue = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = Long.serializer(),
                        previousValue = appUsageLimitDurationValue
                    )
                    1 -> lastAppUsageDateValue = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = Long.serializer(),
                        previousValue = lastAppUsageDateValue
                    )
                    // dailyAppUsageDuration is non-null, so it is read as a plain long rather than
                    // a nullable element.
                    2 -> dailyAppUsageDurationValue = decodeLongElement(descriptor, 2)
                    // DECODE_DONE ends the loop, and any index outside 0 to 2 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            AppUsageLimitPreferences(
                appUsageLimitDuration = appUsageLimitDurationValue,
                lastAppUsageDate = lastAppUsageDateValue,
                dailyAppUsageDuration = dailyAppUsageDurationValue
            )
        }
    }

    /**
     * Each element is written only when the format requests defaults or the value differs from its
     * default.
     */
    override fun serialize(encoder: Encoder, value: AppUsageLimitPreferences) {
        encoder.encodeStructure(descriptor) {
            // For example, a null limit is omitted from the output, and deserialize then restores
            // it as null.
            if (shouldEncodeElementDefault(descriptor, 0) ||
                value.appUsageLimitDuration != null
            ) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    serializer = Long.serializer(),
                    value = value.appUsageLimitDuration
                )
            }
            if (shouldEncodeElementDefault(descriptor, 1) ||
                value.lastAppUsageDate != null
            ) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    serializer = Long.serializer(),
                    value = value.lastAppUsageDate
                )
            }
            // Zero is this field's default, so a total of 0 is left out and reads back as 0L.
            if (shouldEncodeElementDefault(descriptor, 2) ||
                value.dailyAppUsageDuration != 0L
            ) {
                encodeLongElement(
                    descriptor = descriptor,
                    index = 2,
                    value = value.dailyAppUsageDuration
                )
            }
        }
    }
}
