/*
 * Converts GetCartoonsFilteredByAgeResponseDto to and from a structure with one required element,
 * named "data", that fills the cartoonDtos property. deserialize loops over decoded element
 * indices, reads index 0 with the list serializer from the DTO's companion array, and fails if
 * "data" never appeared. serialize writes that same element. The descriptor and childSerializers
 * use the same array entry, so every path shares one list serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package age.cartoons.dto

import app.remote.dto.CartoonDto
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GetCartoonsFilteredByAgeResponseDtoSerializer : GeneratedSerializer<GetCartoonsFilteredByAgeResponseDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.gartafen.dozabanesho.feature_age_cartoons.data.remote.GetCartoonsFilteredByAgeResponseDto",
        this,
        1
    ).apply {
        // Element 0 is named "data" and marked not optional by false, so an input key "data" maps
        // to cartoonDtos.
        addElement("data", false)
    }

    override fun deserialize(decoder: Decoder): GetCartoonsFilteredByAgeResponseDto {
        return with(decoder.beginStructure(descriptor)) {
            var cartoonDtos: List<CartoonDto>? = null
            // Bit mask of decoded elements; bit 0 set means "data" was read.
            var seenFields = 0

            loop@
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        cartoonDtos = decodeSerializableElement(
                            descriptor = descriptor,
                            index = index,
                            deserializer = GetCartoonsFilteredByAgeResponseDto
                                .cartoonDtoSerializers[index].value,
                            previousValue = cartoonDtos
                        )
                        seenFields = 1
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)

            // The "data" element is required
            if ((seenFields and 1) != 1) {
                // Reports the missing field from the seen mask against required mask 1; for
                // example, input with no "data" key leaves the mask at 0.
                throwMissingFieldException(seenFields, 1, descriptor)
            }

            // The !! holds because bit 0 is set only after cartoonDtos is assigned, and the check
            // above requires that bit.
            GetCartoonsFilteredByAgeResponseDto(
                cartoonDtos = cartoonDtos!!
            )
        }
    }

    override fun serialize(encoder: Encoder, value: GetCartoonsFilteredByAgeResponseDto) {
        encoder.beginStructure(descriptor).also { output ->
            output.encodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = GetCartoonsFilteredByAgeResponseDto
                    .cartoonDtoSerializers[0].value,
                value = value.cartoonDtos
            )
        }.endStructure(descriptor)
    }

    /**
     * Returns the list serializer for element 0, which matches the descriptor's single element.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            GetCartoonsFilteredByAgeResponseDto.cartoonDtoSerializers[0].value
        )
    }
}
