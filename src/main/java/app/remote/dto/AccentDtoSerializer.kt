/*
 * Converts AccentDto to and from any kotlinx.serialization format, one element at a time, against
 * the descriptor below. Decoding takes elements in the order the decoder reports them. It tracks
 * in a bit mask whether id arrived, and fails before building the object if it did not. Index 0
 * (id) and index 1 (title) must stay in step across the descriptor, both when branches and
 * childSerializers.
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
object AccentDtoSerializer : GeneratedSerializer<AccentDto> {
    override fun deserialize(decoder: Decoder): AccentDto {
        val structure = decoder.beginStructure(descriptor)
        // Bit 0 records that id was read; id is the only required element.
        var seen = 0
        var id: String? = null
        var title: String? = null
        while (true) {
            when (val index = structure.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    id = structure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> title = structure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        // "id" is required
        if ((seen and 1) == 0) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        val nnId = id
        return AccentDto(
            id = nnId!!,
            title = title,
        )
    }

    override fun serialize(encoder: Encoder, value: AccentDto) {
        val id = value.id
        val title = value.title
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, id)
        // A null title is omitted unless the format encodes defaults; decoding an absent title
        // restores null from the constructor default.
        if (structure.shouldEncodeElementDefault(descriptor, 1) || title != null) {
            structure.encodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
        }
        structure.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.example.dozabanesho.core.data.remote.AccentDto", this, 2).apply {
        addElement("id", false)
        addElement("title", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer.nullable)
}
