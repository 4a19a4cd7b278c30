/*
 * Reads and writes the response wrapper as a one-element structure whose key "data" holds an
 * AboutUsDto handled by AboutUsDtoSerializer. Unlike the inner fields, "data" must be present:
 * deserialize records whether it was seen and fails if not, while serialize always writes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package aboutus.remote

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.InternalSerializationApi

@OptIn(InternalSerializationApi::class)
internal object GetAboutUsResponseDtoSerializer : GeneratedSerializer<GetAboutUsResponseDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.gartafen.dozabanesho.feature_about_us.data.remote.GetAboutUsResponseDto",
        this,
        1,
    ).apply {
        // false makes this element required. The property is named aboutUsDto, but the key that is
        // read and written is data.
        addElement("data", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(AboutUsDtoSerializer)

    override fun deserialize(decoder: Decoder): GetAboutUsResponseDto {
        return decoder.decodeStructure(descriptor) {
            var aboutUsDto: AboutUsDto? = null
            // Bit 0 of seen records that index 0 was decoded, and throwMissingFieldException
            // compares seen with the mask 1 to report the absent key. Input {} leaves seen at 0
            // and throws, while {"data":{}} sets it to 1 and yields an AboutUsDto with both fields
            // null.
            var seen = 0

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        aboutUsDto = decodeSerializableElement(
                            descriptor = descriptor,
                            index = index,
                            deserializer = AboutUsDtoSerializer,
                            previousValue = aboutUsDto
                        )
                        seen = 1
                    }
                    CompositeDecoder.DECODE_DONE -> break

                    else -> throw UnknownFieldException(index)
                }
            }

            // "data" is required
            if ((seen and 1) != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            // The !! rests on the check above: bit 0 is set only after decodeSerializableElement
            // has assigned aboutUsDto.
            GetAboutUsResponseDto(aboutUsDto = aboutUsDto!!)
        }
    }

    override fun serialize(encoder: Encoder, value: GetAboutUsResponseDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = AboutUsDtoSerializer,
            value = value.aboutUsDto
        )
        output.endStructure(descriptor)
    }
}
