/*
 * Reads and writes AgeDto against the four-element descriptor below: a required string id and
 * three optional strings. Decoding loops over element indices until the decoder reports the end
 * and marks id in a bit mask. It throws a missing-field error if id never arrived; the optional
 * fields stay null when absent. Encoding writes id unconditionally, and writes each optional field
 * only when it is non-null or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AgeDtoSerializer : GeneratedSerializer<AgeDto> {
    override fun deserialize(decoder: Decoder): AgeDto {
        val structure = decoder.beginStructure(descriptor)
        // Only bit 0 is used, for id.
        var seen = 0
        var id: String? = null
        var title: String? = null
        var ageBadge: String? = null
        var imageUrl: String? = null
        while (true) {
            when (val index = structure.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    id = structure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> title = structure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
                // Index 2 is the age_title key, which fills ageBadge.
                2 -> ageBadge = structure.decodeNullableSerializableElement(descriptor, 2, StringSerializer, ageBadge)
                // Index 3 is the picture_url key, which fills imageUrl.
                3 -> imageUrl = structure.decodeNullableSerializableElement(descriptor, 3, StringSerializer, imageUrl)
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        // "id" is required
        if ((seen and 1) == 0) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        val nnId = id
        return AgeDto(
            id = nnId!!,
            title = title,
            ageBadge = ageBadge,
            imageUrl = imageUrl,
        )
    }

    override fun serialize(encoder: Encoder, value: AgeDto) {
        val id = value.id
        // The locals are read in a different order, but the writes below go by index 0 to 3, and
        // that fixes the output order.
        val imageUrl = value.imageUrl
        val ageBadge = value.ageBadge
        val title = value.title
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, id)
        if (structure.shouldEncodeElementDefault(descriptor, 1) || title != null) {
            structure.encodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
        }
        if (structure.shouldEncodeElementDefault(descriptor, 2) || ageBadge != null) {
            structure.encodeNullableSerializableElement(descriptor, 2, StringSerializer, ageBadge)
        }
        if (structure.shouldEncodeElementDefault(descriptor, 3) || imageUrl != null) {
            structure.encodeNullableSerializableElement(descriptor, 3, StringSerializer, imageUrl)
        }
        structure.endStructure(descriptor)
    }

    /**
     * The format sees serial names, not property names. Reordering these calls shifts the indices
     * and breaks the when branches and childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.example.dozabanesho.core.data.remote.AgeDto", this, 4).apply {
        addElement("id", false)
        addElement("title", true)
        addElement("age_title", true)
        addElement("picture_url", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
}
