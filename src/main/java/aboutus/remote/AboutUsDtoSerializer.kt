/*
 * Reads and writes AboutUsDto as a two-element structure, with title at index 0 and content at
 * index 1, both optional and nullable. The descriptor fixes the key names and their order.
 * childSerializers gives the matching element serializers in that order. deserialize and serialize
 * walk the same two indices, so all four must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package aboutus.remote

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.InternalSerializationApi

@OptIn(InternalSerializationApi::class)
internal object AboutUsDtoSerializer : GeneratedSerializer<AboutUsDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.gartafen.dozabanesho.feature_about_us.data.remote.AboutUsDto",
        this,
        2,
    ).apply {
        // Passing true marks the element optional, so input without this key still decodes and
        // leaves the value null.
        addElement("title", true)
        addElement("content", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable)

    /**
     * Loops over the indices the decoder reports until DECODE_DONE. A key missing from the input
     * is never reported, so its local stays null: input holding only a title "A" yields
     * AboutUsDto(title = "A", content = null).
     */
    override fun deserialize(decoder: Decoder): AboutUsDto {
        return decoder.decodeStructure(descriptor) {
            var title: String? = null
            var content: String? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // Because previousValue is passed, a repeated key is decoded again and the
                    // later value replaces the earlier one.
                    0 -> title = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = String.serializer(),
                        previousValue = title
                    )
                    1 -> content = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = String.serializer(),
                        previousValue = content
                    )
                    CompositeDecoder.DECODE_DONE -> break

                    else -> throw UnknownFieldException(index)
                }
            }

            AboutUsDto(
                title = title,
                content = content
            )
        }
    }

    /**
     * Writes an element when it is non-null, or when the format asks for defaults through
     * shouldEncodeElementDefault; otherwise the key is left out. With defaults off,
     * AboutUsDto(title = "A", content = null) writes only title.
     */
    override fun serialize(encoder: Encoder, value: AboutUsDto) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(
                descriptor = descriptor,
                index = 0
            ) || value.title != null
        ) output.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = String.serializer(),
            value = value.title
        )

        if (output.shouldEncodeElementDefault(
                descriptor = descriptor,
                index = 1
            ) || value.content != null
        ) output.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = String.serializer(),
            value = value.content
        )
        output.endStructure(descriptor)
    }
}
