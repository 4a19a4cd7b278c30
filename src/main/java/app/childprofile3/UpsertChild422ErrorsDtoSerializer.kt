/*
 * Converts UpsertChild422ErrorsDto to and from a nine-element structure whose serial names, such
 * as "full_name" or "gender_id", differ from the Kotlin property names. The serialize method
 * writes each list only when it is non-null, unless the format asks for defaults. The deserialize
 * method loops over the element indices the decoder reports, keeps each value in a local variable
 * and builds the DTO once the decoder signals DECODE_DONE. Both methods pick a serializer from
 * UpsertChild422ErrorsDto.childSerializers at the same index as the descriptor element. Reordering
 * the addElement calls, the array or the when branches therefore moves a key onto the wrong
 * property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.childprofile3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UpsertChild422ErrorsDtoSerializer : GeneratedSerializer<UpsertChild422ErrorsDto> {
    /**
     * The third argument, 9, is the element count and must equal the number of addElement calls
     * below. The serial name string is fixed here and does not follow this file's package.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.gartafen.dozabanesho.feature_children.upsert_child.data.remote.UpsertChild422ErrorsDto",
        this,
        9
    ).also {
        // Index 0 is childNameErrors. The flag true marks the element optional, so input without
        // this key is accepted and the property stays null.
        it.addElement("full_name", true)
        it.addElement("birth_date_year", true)
        it.addElement("birth_date_month", true)
        it.addElement("birth_date_day", true)
        it.addElement("gender_id", true)
        it.addElement("language_id", true)
        it.addElement("home_preference", true)
        // Index 7, "limit_by_age", feeds ageLimitPreferenceErrors, and index 8, "age", feeds
        // limitedAgesRangeError; the key names do not line up with the property names.
        it.addElement("limit_by_age", true)
        it.addElement("age", true)
    }

    /**
     * By default shouldEncodeElementDefault is false in Json, so null lists are skipped. For
     * example, a value with only genderErrors = ["x"] writes just {"gender_id":["x"]}. With
     * encodeDefaults on, all nine keys are written and the null ones appear as null.
     */
    override fun serialize(
        encoder: Encoder,
        value: UpsertChild422ErrorsDto,
    ) = encoder.encodeStructure(descriptor) {
        // Brings the companion into scope so that childSerializers refers to the companion's lazy
        // array. The encoding calls still run on the structure encoder receiver.
        with(UpsertChild422ErrorsDto) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.childNameErrors != null)
                encodeNullableSerializableElement(descriptor, 0, childSerializers[0].value, value.childNameErrors)
            if (shouldEncodeElementDefault(descriptor, 1) || value.birthDateYearErrors != null)
                encodeNullableSerializableElement(descriptor, 1, childSerializers[1].value, value.birthDateYearErrors)
            if (shouldEncodeElementDefault(descriptor, 2) || value.birthDateMonthErrors != null)
                encodeNullableSerializableElement(descriptor, 2, childSerializers[2].value, value.birthDateMonthErrors)
            if (shouldEncodeElementDefault(descriptor, 3) || value.birthDateDayErrors != null)
                encodeNullableSerializableElement(descriptor, 3, childSerializers[3].value, value.birthDateDayErrors)
            if (shouldEncodeElementDefault(descriptor, 4) || value.genderErrors != null)
                encodeNullableSerializableElement(descriptor, 4, childSerializers[4].value, value.genderErrors)
            if (shouldEncodeElementDefault(descriptor, 5) || value.languageErrors != null)
                encodeNullableSerializableElement(descriptor, 5, childSerializers[5].value, value.languageErrors)
            if (shouldEncodeElementDefault(descriptor, 6) || value.homeScreenPreferenceErrors != null)
                encodeNullableSerializableElement(descriptor, 6, childSerializers[6].value, value.homeScreenPreferenceErrors)
            if (shouldEncodeElementDefault(descriptor, 7) || value.ageLimitPreferenceErrors != null)
                encodeNullableSerializableElement(descriptor, 7, childSerializers[7].value, value.ageLimitPreferenceErrors)
            if (shouldEncodeElementDefault(descriptor, 8) || value.limitedAgesRangeError != null)
                encodeNullableSerializableElement(descriptor, 8, childSerializers[8].value, value.limitedAgesRangeError)
        }
    }

    /**
     * Every local starts as null, so any key missing from the input leaves the matching
     * constructor argument null, the same as the data class default.
     */
    override fun deserialize(decoder: Decoder): UpsertChild422ErrorsDto {
        // Fetches the companion array once. Each .value call below forces only the lazy entry it
        // needs.
        val childSerializers = UpsertChild422ErrorsDto.childSerializers
        var childNameErrors: List<String>? = null
        var birthDateYearErrors: List<String>? = null
        var birthDateMonthErrors: List<String>? = null
        var birthDateDayErrors: List<String>? = null
        var genderErrors: List<String>? = null
        var languageErrors: List<String>? = null
        var homeScreenPreferenceErrors: List<String>? = null
        var ageLimitPreferenceErrors: List<String>? = null
        var limitedAgesRangeError: List<String>? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                // The decoder turns each key name into a descriptor position, and the keys may
                // come in any order. Any index outside 0..8 reaches the else branch and throws
                // UnknownFieldException, including CompositeDecoder.UNKNOWN_NAME, which is
                // negative.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> childNameErrors = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = childSerializers[0].value,
                        previousValue = childNameErrors,
                    )

                    1 -> birthDateYearErrors = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = childSerializers[1].value,
                        previousValue = birthDateYearErrors,
                    )

                    2 -> birthDateMonthErrors = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = childSerializers[2].value,
                        previousValue = birthDateMonthErrors,
                    )

                    3 -> birthDateDayErrors = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = childSerializers[3].value,
                        previousValue = birthDateDayErrors,
                    )

                    4 -> genderErrors = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = childSerializers[4].value,
                        previousValue = genderErrors,
                    )

                    5 -> languageErrors = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = childSerializers[5].value,
                        previousValue = languageErrors,
                    )

                    6 -> homeScreenPreferenceErrors = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = childSerializers[6].value,
                        previousValue = homeScreenPreferenceErrors,
                    )

                    7 -> ageLimitPreferenceErrors = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = childSerializers[7].value,
                        previousValue = ageLimitPreferenceErrors,
                    )

                    8 -> limitedAgesRangeError = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = childSerializers[8].value,
                        previousValue = limitedAgesRangeError,
                    )

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Runs only after DECODE_DONE, once the whole structure has been consumed.
        return UpsertChild422ErrorsDto(
            childNameErrors = childNameErrors,
            birthDateYearErrors = birthDateYearErrors,
            birthDateMonthErrors = birthDateMonthErrors,
            birthDateDayErrors = birthDateDayErrors,
            genderErrors = genderErrors,
            languageErrors = languageErrors,
            homeScreenPreferenceErrors = homeScreenPreferenceErrors,
            ageLimitPreferenceErrors = ageLimitPreferenceErrors,
            limitedAgesRangeError = limitedAgesRangeError,
        )
    }

    /**
     * PluginGeneratedSerialDescriptor calls this to build its element descriptors, in the same
     * order as addElement. The .nullable wrapper makes each element report as nullable, matching
     * the List<String>? properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> = with(UpsertChild422ErrorsDto) {
        arrayOf<KSerializer<*>>(
            childSerializers[0].value.nullable,
            childSerializers[1].value.nullable,
            childSerializers[2].value.nullable,
            childSerializers[3].value.nullable,
            childSerializers[4].value.nullable,
            childSerializers[5].value.nullable,
            childSerializers[6].value.nullable,
            childSerializers[7].value.nullable,
            childSerializers[8].value.nullable,
        )
    }
}
