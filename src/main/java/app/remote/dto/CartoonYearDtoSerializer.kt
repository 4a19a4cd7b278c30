/*
 * Reads and writes CartoonYearDto against the two-element descriptor below, with id encoded as an
 * Int primitive and title as a nullable string. Decoding collects elements in any order, notes in
 * a bit mask whether id arrived, and rejects input without it. Encoding always writes id, and
 * writes title only when it is non-null or defaults are requested.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CartoonYearDtoSerializer : GeneratedSerializer<CartoonYearDto> {
    override fun deserialize(decoder: Decoder): CartoonYearDto {
        val structure = decoder.beginStructure(descriptor)
        var seen = 0
        // Starts at 0 because an Int cannot be null; the seen mask, not this value, tells whether
        // id was present.
        var id = 0
        var title: String? = null
        while (true) {
            when (val index = structure.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    id = structure.decodeIntElement(descriptor, 0)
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
        return CartoonYearDto(
            id = nnId,
            title = title,
        )
    }

    override fun serialize(encoder: Encoder, value: CartoonYearDto) {
        val id = value.id
        val title = value.title
        val structure = encoder.beginStructure(descriptor)
        // The Int id is written with no null check, since it can never be null.
        structure.encodeIntElement(descriptor, 0, id)
        if (structure.shouldEncodeElementDefault(descriptor, 1) || title != null) {
            structure.encodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
        }
        structure.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.example.dozabanesho.core.data.remote.CartoonYearDto", this, 2).apply {
        addElement("id", false)
        addElement("title", true)
    }

    /**
     * IntSerializer at index 0 must agree with decodeIntElement and encodeIntElement above.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, StringSerializer.nullable)
}
