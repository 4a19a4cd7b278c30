/*
 * Hand-written kotlinx serializer that maps ChildProfileDto properties to wire names that differ
 * from them, such as user_gender_id for genderId and age for limitedAgeIds. The descriptor,
 * childSerializers, deserialize and serialize all rely on the same element numbering from 0 to 6,
 * so changing the order in one of them means changing it in all four. Only id is required on
 * input. Null optional fields are left out of the output unless the format asks for defaults to be
 * encoded. The file-level suppression is what lets it reach the internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.childprofile3

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ChildProfileDtoSerializer : GeneratedSerializer<ChildProfileDto> {
    /**
     * Declares seven elements. The second argument of addElement marks an element as optional, so
     * only id must appear in the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.gartafen.dozabanesho.feature_children.upsert_child.data.remote.ChildProfileDto", this, 7).apply {
            addElement("id", false)
            addElement("full_name", true)
            addElement("birth_date", true)
            addElement("user_gender_id", true)
            addElement("content_language_id", true)
            addElement("home_preference", true)
            addElement("age", true)
        }

    /**
     * The array follows the element indices: index 0 is a non-null string and indices 1 to 6 are
     * nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): ChildProfileDto =
        decoder.decodeStructure(descriptor) {
            // Every local starts as null, so any key absent from the input stays null, and a
            // missing id can be detected after the loop.
            var id: String? = null
            var fullName: String? = null
            var birthDate: String? = null
            var userGenderId: String? = null
            var contentLanguageId: String? = null
            var homePreference: String? = null
            var age: String? = null

            // decodeElementIndex returns indices in input order, not in declaration order. For
            // example, input with "age" before "id" yields 6, then 0, then DECODE_DONE.
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }

                    0 -> {
                        // id is read as a plain non-null string, so an explicit null value for it
                        // fails here instead of reaching the missing-field check.
                        id = decodeStringElement(descriptor, i)
                    }

                    1 -> {
                        // The current value is passed as the previous value, and if a key appears
                        // twice the last value read is the one kept.
                        fullName = decodeNullableSerializableElement(descriptor, i, String.serializer(), fullName)
                    }

                    2 -> {
                        birthDate = decodeNullableSerializableElement(descriptor, i, String.serializer(), birthDate)
                    }

                    3 -> {
                        userGenderId = decodeNullableSerializableElement(descriptor, i, String.serializer(), userGenderId)
                    }

                    4 -> {
                        contentLanguageId =
                            decodeNullableSerializableElement(descriptor, i, String.serializer(), contentLanguageId)
                    }

                    5 -> {
                        homePreference = decodeNullableSerializableElement(descriptor, i, String.serializer(), homePreference)
                    }

                    6 -> {
                        age = decodeNullableSerializableElement(descriptor, i, String.serializer(), age)
                    }

                    else -> {
                        // Any index outside 0 to 6 is rejected instead of being skipped.
                        throw UnknownFieldException(i)
                    }
                }
            }

            // Maps the wire-named locals back onto the property names. A missing id raises
            // MissingFieldException naming "id" and the descriptor's serial name.
            ChildProfileDto(
                id = id ?: throw MissingFieldException("id", descriptor.serialName),
                fullName = fullName,
                birthDate = birthDate,
                genderId = userGenderId,
                languageId = contentLanguageId,
                homeScreenPreferenceId = homePreference,
                limitedAgeIds = age,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: ChildProfileDto,
    ) = encoder.encodeStructure(descriptor) {
        // id is written unconditionally because it is the only non-optional element.
        this.encodeStringElement(descriptor, 0, value.id)
        // For example, a null fullName is omitted when defaults are not encoded, and is written as
        // an explicit null when they are.
        if (shouldEncodeElementDefault(descriptor, 1) || value.fullName != null) {
            this.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.fullName)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.birthDate != null) {
            this.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.birthDate)
        }
        if (shouldEncodeElementDefault(descriptor, 3) || value.genderId != null) {
            this.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.genderId)
        }
        if (shouldEncodeElementDefault(descriptor, 4) || value.languageId != null) {
            this.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.languageId)
        }
        if (shouldEncodeElementDefault(descriptor, 5) || value.homeScreenPreferenceId != null) {
            this.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.homeScreenPreferenceId)
        }
        if (shouldEncodeElementDefault(descriptor, 6) || value.limitedAgeIds != null) {
            this.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.limitedAgeIds)
        }
    }
}
