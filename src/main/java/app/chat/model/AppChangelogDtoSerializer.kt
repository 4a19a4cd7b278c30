/*
 * Serializer for AppChangelogDto that maps title and content to descriptor elements 0 and 1.
 * Encoding opens a structure, writes each element and closes it. Decoding loops over element
 * indices until DECODE_DONE, gathering values in locals before building the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object AppChangelogDtoSerializer : GeneratedSerializer<AppChangelogDto> {

    /**
     * The element order here fixes indices 0 and 1, which serialize, deserialize and
     * childSerializers all depend on.
     */
    override val descriptor = buildClassSerialDescriptor("com.gartafen.dozabanesho.feature_app_changelog.data.remote.AppChangelogDto") {
        element("title", String.serializer().nullable.descriptor, isOptional = true)
        element("content", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: AppChangelogDto) {
        val output = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        // A null property is skipped unless shouldEncodeElementDefault is true for that index.
        // With it false, title = null and content = "v" writes only content.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || null != value.title)
            output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), value.title)
        if (output.shouldEncodeElementDefault(serialDesc, 1) || null != value.content)
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.content)
        output.endStructure(serialDesc)
    }


    override fun deserialize(decoder: Decoder): AppChangelogDto {
        val serialDesc = descriptor
        val compositeDecoder = decoder.beginStructure(serialDesc)
        var local2: String? = null
        var local3: String? = null
        // Keys may arrive in any order, each index fills its own local, and a repeated key
        // overwrites the earlier value. Any index other than 0 or 1 throws UnknownFieldException.
        loop@ while (true) {
            val index = compositeDecoder.decodeElementIndex(serialDesc)
            when (index) {
                DECODE_DONE -> break@loop
                0 -> {
                    local2 = compositeDecoder.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), local2)
                }
                1 -> {
                    local3 = compositeDecoder.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), local3)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDesc)
        // Keys never seen keep their null starting value, so an empty object decodes to
        // AppChangelogDto(null, null).
        return AppChangelogDto(local2, local3)
    }

    /**
     * The order must match the descriptor: element 0, then element 1, both nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer.nullable, stringSerializer.nullable)
    }
}
