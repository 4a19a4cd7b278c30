package aboutus.remote

import be.nullable
import fy.KSerializer
import hy.SerialDescriptor
import iy.CompositeDecoder
import iy.Decoder
import iy.decodeStructure
import jy.GeneratedSerializer
import jy.PluginGeneratedSerialDescriptor
import jy.StringSerializer
import kotlinx.serialization.UnknownFieldException
import app.shared.AbstractEncoder

internal object AboutUsDtoSerializer : GeneratedSerializer<AboutUsDto> {
    /**
     * Both elements are optional, so a missing key decodes as null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.gartafen.dozabanesho.feature_about_us.data.remote.AboutUsDto",
        this,
        2,
    ).apply {
        addElement("title", true)
        addElement("content", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): AboutUsDto {
        return decoder.decodeStructure(descriptor) {
            var title: String? = null
            var content: String? = null

            // The loop reads element indices until DECODE_DONE, and any index other than 0 or 1
            // throws. If a key repeats, the later value wins.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> title = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = StringSerializer,
                        previousValue = title
                    )
                    1 -> content = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = index,
                        deserializer = StringSerializer,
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

    override fun serialize(encoder: AbstractEncoder, value: AboutUsDto) {
        val output = encoder.beginStructure(descriptor)
        // A null title is written only when the encoder asks for defaults. Otherwise it is omitted
        // and decodes back to null.
        if (output.shouldEncodeElementDefault(
                descriptor = descriptor,
                index = 0
            ) || value.title != null
        ) output.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = StringSerializer,
            value = value.title
        )

        // Content follows the same rule as title.
        if (output.shouldEncodeElementDefault(
                descriptor = descriptor,
                index = 1
            ) || value.content != null
        ) output.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = StringSerializer,
            value = value.content
        )
        output.endStructure(descriptor)
    }
}
