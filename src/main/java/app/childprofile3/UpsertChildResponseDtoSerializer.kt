/*
 * Encodes and decodes UpsertChildResponseDto as a two-element structure whose keys "success" and
 * "message" map to isSuccess and message, using the built-in Boolean and String serializers
 * wrapped for null. Both keys are optional. On decode, a missing key leaves its property null. On
 * encode, a null property is skipped unless the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.childprofile3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UpsertChildResponseDtoSerializer : GeneratedSerializer<UpsertChildResponseDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.gartafen.dozabanesho.feature_children.upsert_child.data.remote.UpsertChildResponseDto",
        this,
        2
    ).also {
        // Index 0, "success", feeds isSuccess. The key and the property name differ, so renaming
        // one does not rename the other.
        it.addElement("success", true)
        it.addElement("message", true)
    }

    override fun serialize(
        encoder: Encoder,
        value: UpsertChildResponseDto,
    ) = encoder.encodeStructure(descriptor) {
        with(UpsertChildResponseDto) {
            // With default Json settings, isSuccess = true and message = null encodes as
            // {"success":true}.
            if (shouldEncodeElementDefault(descriptor, 0) || value.isSuccess != null)
                encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.isSuccess)
            if (shouldEncodeElementDefault(descriptor, 1) || value.message != null)
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
        }
    }

    override fun deserialize(decoder: Decoder): UpsertChildResponseDto {
        var isSuccess: Boolean? = null
        var message: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Keys may arrive in either order, and any unrecognised index falls to else and
                // throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> isSuccess = decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), isSuccess)
                    1 -> message = decodeNullableSerializableElement(descriptor, 1, String.serializer(), message)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        return UpsertChildResponseDto(isSuccess = isSuccess, message = message)
    }

    /**
     * Lists the element serializers in descriptor order, wrapped in nullable, so
     * PluginGeneratedSerialDescriptor reports both elements as a nullable Boolean and a nullable
     * String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = with(UpsertChildResponseDto) {
        arrayOf<KSerializer<*>>(Boolean.serializer().nullable, String.serializer().nullable)
    }
}
