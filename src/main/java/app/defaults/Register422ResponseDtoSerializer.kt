/*
 * Reads and writes Register422ResponseDto as a one-element structure whose only element, "errors",
 * is handed to Register422ErrorsDtoSerializer. Decoding collects that element and builds the
 * object when the decoder signals the end. Encoding writes the element only when it is non-null or
 * when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.defaults

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object Register422ResponseDtoSerializer : GeneratedSerializer<Register422ResponseDto> {
    /**
     * Element 0 is optional, so a body without "errors" decodes to errorsDto = null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.gartafen.dozabanesho.feature_auth.register.data.remote.Register422ResponseDto",
        generatedSerializer = this,
        elementsCount = 1
    ).apply {
        addElement(name = "errors", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): Register422ResponseDto {
        val input = decoder.beginStructure(descriptor)

        var errorsDto: Register422ErrorsDto? = null

        loop@ while (true) {
            // Example: {"errors":{"first_name":["required"]}} gives index 0, which decodes the
            // nested object, and then -1 ends the loop.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1   -> break@loop

                0    -> errorsDto = input.decodeNullableSerializableElement(descriptor, 0, Register422ErrorsDtoSerializer, errorsDto)

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)

        return Register422ResponseDto(
            errorsDto = errorsDto
        )
    }

    /**
     * The nullable wrapper matches the nullable errorsDto field and must stay at index 0 to match
     * the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Register422ErrorsDtoSerializer.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: Register422ResponseDto) {
        val output = encoder.beginStructure(descriptor)

        // With Json defaults, Register422ResponseDto() encodes as {} because the null field is
        // skipped.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.errorsDto != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Register422ErrorsDtoSerializer,
                value = value.errorsDto
            )
        }

        output.endStructure(descriptor)
    }
}
