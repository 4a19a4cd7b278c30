/*
 * Reads and writes AddFileToWatchHistoryResponseDto element by element against the descriptor
 * below, where index 0 is the success key and index 1 is message. Neither element is required, so
 * there is no seen mask and no missing-field check. An empty object decodes to both fields null.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object AddFileToWatchHistoryResponseDtoSerializer : GeneratedSerializer<AddFileToWatchHistoryResponseDto> {
    override fun deserialize(decoder: Decoder): AddFileToWatchHistoryResponseDto {
        val structure = decoder.beginStructure(descriptor)
        var isSuccess: Boolean? = null
        var message: String? = null
        while (true) {
            // Elements arrive in decoder order; any index beyond 1 throws UnknownFieldException.
            when (val index = structure.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // A repeated key overwrites the earlier value.
                0 -> isSuccess = structure.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, isSuccess)
                1 -> message = structure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, message)
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        return AddFileToWatchHistoryResponseDto(
            isSuccess = isSuccess,
            message = message,
        )
    }

    override fun serialize(encoder: Encoder, value: AddFileToWatchHistoryResponseDto) {
        val message = value.message
        val isSuccess = value.isSuccess
        val structure = encoder.beginStructure(descriptor)
        // Each null field is skipped unless the format encodes defaults, so an all-null value
        // encodes as an empty structure.
        if (structure.shouldEncodeElementDefault(descriptor, 0) || isSuccess != null) {
            structure.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer, isSuccess)
        }
        if (structure.shouldEncodeElementDefault(descriptor, 1) || message != null) {
            structure.encodeNullableSerializableElement(descriptor, 1, StringSerializer, message)
        }
        structure.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.example.dozabanesho.core.data.remote.AddFileToWatchHistoryResponseDto", this, 2).apply {
        // The serial name success differs from the property name isSuccess; formats read and write
        // this descriptor name, not the property name.
        addElement("success", true)
        addElement("message", true)
    }

    /**
     * The order must match the element indices, because the descriptor takes its element
     * descriptors from this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer.nullable, StringSerializer.nullable)
}
