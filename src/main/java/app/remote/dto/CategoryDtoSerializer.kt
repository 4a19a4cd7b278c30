/*
 * Turns CategoryDto into format elements and back, using the descriptor at the end, where id at
 * index 0 is required and title at index 1 is optional. Decoding accepts elements in any order and
 * throws on an index it does not know. After the structure ends, it throws a missing-field error
 * if no id was seen. Encoding always emits id, and emits title when it is non-null or the format
 * encodes defaults.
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
object CategoryDtoSerializer : GeneratedSerializer<CategoryDto> {
    override fun deserialize(decoder: Decoder): CategoryDto {
        val structure = decoder.beginStructure(descriptor)
        var seen = 0
        var id: String? = null
        var title: String? = null
        while (true) {
            when (val index = structure.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    id = structure.decodeStringElement(descriptor, 0)
                    // Sets bit 0; the final check reads only that bit.
                    seen = seen or 1
                }
                // A null title and an absent title both leave the property null.
                1 -> title = structure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        // "id" is required
        if ((seen and 1) == 0) {
            // The 1 is the mask of required elements, which holds only id.
            throwMissingFieldException(seen, 1, descriptor)
        }
        val nnId = id
        return CategoryDto(
            id = nnId!!,
            title = title,
        )
    }

    override fun serialize(encoder: Encoder, value: CategoryDto) {
        val id = value.id
        val title = value.title
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, id)
        // Skipping a null title still round-trips, because title defaults to null when decoded.
        if (structure.shouldEncodeElementDefault(descriptor, 1) || title != null) {
            structure.encodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
        }
        structure.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.example.dozabanesho.core.data.remote.CategoryDto", this, 2).apply {
        addElement("id", false)
        addElement("title", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer.nullable)
}
