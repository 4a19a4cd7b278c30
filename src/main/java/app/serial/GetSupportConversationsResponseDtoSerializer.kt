/*
 * Converts GetSupportConversationsResponseDto to and from a one-element structure through
 * kotlinx.serialization. Element 0 carries the list and uses the companion's lazily built list
 * serializer. deserialize loops over the element indexes until the decoder signals the end and
 * records each element it sees in a bitmask. It then checks that mask before it builds the object.
 * serialize writes the single element every time. The descriptor's element list must stay in step
 * with the index numbers used in both methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serial

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object GetSupportConversationsResponseDtoSerializer :
    GeneratedSerializer<GetSupportConversationsResponseDto> {
    /**
     * The element name "data" is the wire key for the welteRaDtos property. It is
     * required, so an input without it fails in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.gartafen.dozabanesho.feature_support.support.data.remote.GetSupportConversationsResponseDto", GetSupportConversationsResponseDtoSerializer, 1) .apply {
        addElement("data",false)
    }
    
    override fun deserialize(decoder: Decoder): GetSupportConversationsResponseDto {
        var data: List<WelteRaDto>? = null
        var seen0: Int = 0
        var reading: Boolean = true
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        while (reading) {
            var index: Int? = null
            // Only index 0 and -1, the end signal, are accepted; any other index throws
            // UnknownFieldException.
            var elementIndex: Int = input.decodeElementIndex(descriptor)
            when (elementIndex) {
                0 -> {
                    index = 0
                }
                -1 -> {
                    index = null
                }
                else -> {
                    throw UnknownFieldException(elementIndex)
                }
            }
            when (index) {
                0 -> {
                    // The unchecked cast matches because childSerializers[0] is built from
                    // ListSerializer(WelteRaDtoSerializer).
                    data = input.decodeSerializableElement(descriptor, 0, (GetSupportConversationsResponseDto.childSerializers[0].value as KSerializer<List<WelteRaDto>>), data)
                    seen0 = seen0 or 0x1
                }
                null -> {
                    reading = false
                }
            }
        }
        input.endStructure(descriptor)
        // If the input has no data key, seen0 stays 0, so throwMissingFieldException is called
        // with the mask 0x1 to report it.
        if ((seen0 != 0x1)) {
            throwMissingFieldException(seen0, 0x1, descriptor)
        }
        // Reaching this line means data was assigned by the list serializer.
        return GetSupportConversationsResponseDto(data as List<WelteRaDto>)
    }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(GetSupportConversationsResponseDto.childSerializers[0].value)
    }
    
    override fun serialize(
        encoder: Encoder,
        value: GetSupportConversationsResponseDto,
    ) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        // The list is always written, whatever its size, because the element is required.
        output.encodeSerializableElement(descriptor, 0, (GetSupportConversationsResponseDto.childSerializers[0].value as KSerializer<List<WelteRaDto>>), value.welteRaDtos)
        output.endStructure(descriptor)
    }
}
