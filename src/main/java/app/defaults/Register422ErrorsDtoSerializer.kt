/*
 * Reads and writes Register422ErrorsDto as a four-element structure, field by field, through the
 * kotlinx.serialization encoder and decoder. The descriptor names the elements in index order.
 * deserialize, serialize and childSerializers all address fields by those indices and by the
 * matching entries of Register422ErrorsDto.elementSerializers. Decoding fills locals in whatever
 * order keys arrive and builds the object once the decoder reports the end. Encoding writes the
 * non-null lists in fixed index order.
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

object Register422ErrorsDtoSerializer : GeneratedSerializer<Register422ErrorsDto> {
    /**
     * The position of each addElement call is that element's index. All four are optional, so a
     * missing key leaves its field null instead of failing.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.gartafen.dozabanesho.feature_auth.register.data.remote.Register422ErrorsDto",
        generatedSerializer = this,
        elementsCount = 4
    ).apply {
        addElement(name = "first_name", isOptional = true)
        addElement(name = "last_name", isOptional = true)
        addElement(name = "mobile", isOptional = true)
        addElement(name = "profile_full_name", isOptional = true)
    }

    /**
     * Example: {"mobile":["taken"]} yields index 2 and then -1, giving phoneNumberErrors =
     * ["taken"] with the other three null.
     */
    override fun deserialize(decoder: Decoder): Register422ErrorsDto {
        val input = decoder.beginStructure(descriptor)

        var firstNameErrors: List<String>? = null
        var lastNameErrors: List<String>? = null
        var phoneNumberErrors: List<String>? = null
        var childNameErrors: List<String>? = null

        // Loops until decodeElementIndex returns -1, which marks the end of the structure; keys
        // may arrive in any order and each is routed by its index.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1    -> break@loop

                // The value read so far is passed as the previous value, which the library may
                // merge with if the same key appears again.
                0     -> firstNameErrors = input.decodeNullableSerializableElement(descriptor, 0, Register422ErrorsDto.elementSerializers[0].value, firstNameErrors)

                1     -> lastNameErrors = input.decodeNullableSerializableElement(descriptor, 1, Register422ErrorsDto.elementSerializers[1].value, lastNameErrors)

                2     -> phoneNumberErrors = input.decodeNullableSerializableElement(descriptor, 2, Register422ErrorsDto.elementSerializers[2].value, phoneNumberErrors)

                3     -> childNameErrors = input.decodeNullableSerializableElement(descriptor, 3, Register422ErrorsDto.elementSerializers[3].value, childNameErrors)

                else  -> throw UnknownFieldException(index)
            }
        }

        // Closes the structure opened above; this must run after the loop and before returning.
        input.endStructure(descriptor)

        return Register422ErrorsDto(
            firstNameErrors = firstNameErrors,
            lastNameErrors = lastNameErrors,
            phoneNumberErrors = phoneNumberErrors,
            childNameErrors = childNameErrors
        )
    }

    /**
     * Entries must line up with the descriptor indices because the descriptor takes its element
     * descriptors from this array; each is nullable since every field may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Register422ErrorsDto.elementSerializers[0].value.nullable,
            Register422ErrorsDto.elementSerializers[1].value.nullable,
            Register422ErrorsDto.elementSerializers[2].value.nullable,
            Register422ErrorsDto.elementSerializers[3].value.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: Register422ErrorsDto) {
        val output = encoder.beginStructure(descriptor)

        // A null list is written only when the format asks for defaults to be encoded. With Json's
        // default settings, Register422ErrorsDto(lastNameErrors = listOf("x")) encodes as
        // {"last_name":["x"]}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.firstNameErrors != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Register422ErrorsDto.elementSerializers[0].value,
                value = value.firstNameErrors
            )
        }

        if (output.shouldEncodeElementDefault(descriptor, 1) || value.lastNameErrors != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = Register422ErrorsDto.elementSerializers[1].value,
                value = value.lastNameErrors
            )
        }

        if (output.shouldEncodeElementDefault(descriptor, 2) || value.phoneNumberErrors != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = Register422ErrorsDto.elementSerializers[2].value,
                value = value.phoneNumberErrors
            )
        }

        if (output.shouldEncodeElementDefault(descriptor, 3) || value.childNameErrors != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = Register422ErrorsDto.elementSerializers[3].value,
                value = value.childNameErrors
            )
        }

        // Ends the output structure after all four checks, closing the object in the output.
        output.endStructure(descriptor)
    }
}
