/*
 * Serializes the child profile response as an object with a single required element named data.
 * Decoding and encoding of the nested object are both delegated to ChildProfileDtoSerializer.
 * deserialize reads indices until DECODE_DONE and fails if data never appeared. serialize always
 * writes data because the element is not optional.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.childprofile3

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GetChildProfileResponseDtoSerializer : GeneratedSerializer<GetChildProfileResponseDto> {
    /**
     * The single element is non-optional, so data must be present in every decoded input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.gartafen.dozabanesho.feature_children.upsert_child.data.remote.GetChildProfileResponseDto", this, 1).apply {
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ChildProfileDtoSerializer)

    override fun deserialize(decoder: Decoder): GetChildProfileResponseDto =
        decoder.decodeStructure(descriptor) {
            var childProfileDto: ChildProfileDto? = null

            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }

                    0 -> {
                        // If data appears more than once, the previously decoded profile is passed
                        // along and the last one read is kept.
                        childProfileDto = decodeSerializableElement(descriptor, i, ChildProfileDtoSerializer, childProfileDto)
                    }

                    else -> {
                        throw UnknownFieldException(i)
                    }
                }
            }

            // Fails with MissingFieldException for "data" instead of building a wrapper with no
            // profile.
            GetChildProfileResponseDto(childProfileDto ?: throw MissingFieldException("data", descriptor.serialName))
        }

    override fun serialize(
        encoder: Encoder,
        value: GetChildProfileResponseDto,
    ) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ChildProfileDtoSerializer, value.childProfileDto)
    }
}
