/*
 * Reads and writes RegisterResponseDto as a three-element structure, using the library's Boolean
 * and String serializers for its nullable fields. The descriptor's element order (success, token,
 * message) fixes the indices used by deserialize, serialize and childSerializers, so all three
 * must change together. Decoding accepts keys in any order. Encoding writes the non-null fields in
 * index order.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RegisterResponseDtoSerializer : GeneratedSerializer<RegisterResponseDto> {
    /**
     * All three elements are optional, so an empty object {} decodes to a RegisterResponseDto with
     * every field null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.gartafen.dozabanesho.feature_auth.register.data.remote.RegisterResponseDto",
        generatedSerializer = this,
        elementsCount = 3
    ).apply {
        addElement(name = "success", isOptional = true)
        addElement(name = "token", isOptional = true)
        addElement(name = "message", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): RegisterResponseDto {
        val input = decoder.beginStructure(descriptor)

        var isSuccess: Boolean? = null
        var token: String? = null
        var message: String? = null

        // Each index from decodeElementIndex routes to one field until -1 ends the structure; an
        // index outside 0 to 2 throws UnknownFieldException.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1    -> break@loop

                // Example: {"success":true,"token":"t"} sets isSuccess = true at index 0 and token
                // = "t" at index 1, while message stays null.
                0    -> isSuccess = input.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, isSuccess)

                1     -> token = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, token)

                2     -> message = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, message)

                else -> throw UnknownFieldException(index)
            }
        }

        // Must follow the loop so the decoder can close the object before the result is built.
        input.endStructure(descriptor)

        return RegisterResponseDto(
            isSuccess = isSuccess,
            token = token,
            message = message
        )
    }

    /**
     * Order matches the descriptor indices; the nullable wrappers reflect that each field may be
     * null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: RegisterResponseDto) {
        val output = encoder.beginStructure(descriptor)

        // Null fields are skipped unless the format encodes defaults, so under Json's default
        // settings RegisterResponseDto(isSuccess = false) writes only {"success":false}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.isSuccess != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = BooleanSerializer,
                value = value.isSuccess
            )
        }

        if (output.shouldEncodeElementDefault(descriptor, 1) || value.token != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = StringSerializer,
                value = value.token
            )
        }

        if (output.shouldEncodeElementDefault(descriptor, 2) || value.message != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = StringSerializer,
                value = value.message
            )
        }

        output.endStructure(descriptor)
    }
}
