/*
 * Maps UpsertChild422ResponseDto to a one-element structure keyed "errors", and hands the nested
 * object to UpsertChild422ErrorsDtoSerializer in both directions. On encode, a null errorsDto is
 * left out unless the format encodes defaults. On decode, a missing key leaves it null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.childprofile3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UpsertChild422ResponseDtoSerializer : GeneratedSerializer<UpsertChild422ResponseDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.gartafen.dozabanesho.feature_children.upsert_child.data.remote.UpsertChild422ResponseDto",
        this,
        1
    ).also {
        // The property errorsDto is exchanged under the key "errors". The flag true makes the key
        // optional on input.
        it.addElement("errors", true)
    }

    override fun serialize(
        encoder: Encoder,
        value: UpsertChild422ResponseDto,
    ) = encoder.encodeStructure(descriptor) {
        with(UpsertChild422ResponseDto) {
            // With default Json settings, a null errorsDto yields {} and a present one yields
            // {"errors":{...}}, with the nested keys named by the other serializer's descriptor.
            if (shouldEncodeElementDefault(descriptor, 0) || value.errorsDto != null)
                encodeNullableSerializableElement(descriptor, 0, UpsertChild422ErrorsDtoSerializer, value.errorsDto)
        }
    }

    override fun deserialize(decoder: Decoder): UpsertChild422ResponseDto {
        var errorsDto: UpsertChild422ErrorsDto? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    // Passes 0 directly rather than index, which is the same here because only
                    // index 0 reaches this branch.
                    0 -> errorsDto =
                        decodeNullableSerializableElement(descriptor, 0, UpsertChild422ErrorsDtoSerializer, errorsDto)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        return UpsertChild422ResponseDto(errorsDto = errorsDto)
    }

    override fun childSerializers(): Array<KSerializer<*>> = with(UpsertChild422ResponseDto) {
        // The nested serializer is wrapped in nullable, so descriptor element 0 reports a nullable
        // object, matching the errorsDto property.
        arrayOf<KSerializer<*>>(UpsertChild422ErrorsDtoSerializer.nullable)
    }
}
