/*
 * Converts WelteRaDto to and from a six-element structure through kotlinx.serialization.
 * deserialize reads elements in whatever order the decoder reports them, stores each in a local
 * and sets one bit of seen0 per element index. After endStructure it checks that the three
 * required bits are set before it builds the object. serialize writes the three required strings
 * every time. It writes the three nullable fields only when they are non-null or when the encoder
 * asks for defaults. Index numbers, descriptor order, childSerializers order and bit values must
 * all line up.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serial

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object WelteRaDtoSerializer : GeneratedSerializer<WelteRaDto> {
    /**
     * Four wire keys differ from their property names. The boolean marks whether a key may be
     * absent, and the three true ones match the nullable properties that have defaults.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.gartafen.dozabanesho.feature_support.support.data.remote.WelteRaDto", WelteRaDtoSerializer, 6) .apply {
        addElement("id",false)
        addElement("title",true)
        addElement("category_title",true)
        addElement("is_need_response",true)
        addElement("created_at_jalali_datetime",false)
        addElement("updated_at_jalali_datetime",false)
    }
    
    override fun deserialize(decoder: Decoder): WelteRaDto {
        var id: String? = null
        var title: String? = null
        var categoryTitle: String? = null
        var isResponseNeeded: Boolean? = null
        var createdAtJalali: String? = null
        var updatedAtJalali: String? = null
        var seen0: Int = 0
        var reading: Boolean = true
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        while (reading) {
            var index: Int? = null
            // Indexes 0 to 5 map to the descriptor elements, -1 ends the loop, and any other value
            // throws UnknownFieldException.
            var elementIndex: Int = input.decodeElementIndex(descriptor)
            when (elementIndex) {
                0 -> {
                    index = 0
                }
                1 -> {
                    index = 1
                }
                2 -> {
                    index = 2
                }
                3 -> {
                    index = 3
                }
                4 -> {
                    index = 4
                }
                5 -> {
                    index = 5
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
                    // Required strings are decoded as non-null strings through
                    // decodeStringElement.
                    id = input.decodeStringElement(descriptor, 0)
                    seen0 = seen0 or 0x1
                }
                1 -> {
                    // Each nullable field passes its current value as the previous one and accepts
                    // an explicit null.
                    title = input.decodeNullableSerializableElement(descriptor, 1, (String.serializer()), title)
                    seen0 = seen0 or 0x2
                }
                2 -> {
                    categoryTitle = input.decodeNullableSerializableElement(descriptor, 2, (String.serializer()), categoryTitle)
                    seen0 = seen0 or 0x4
                }
                3 -> {
                    isResponseNeeded = input.decodeNullableSerializableElement(descriptor, 3, (Boolean.serializer()), isResponseNeeded)
                    seen0 = seen0 or 0x8
                }
                4 -> {
                    createdAtJalali = input.decodeStringElement(descriptor, 4)
                    seen0 = seen0 or 0x10
                }
                5 -> {
                    updatedAtJalali = input.decodeStringElement(descriptor, 5)
                    seen0 = seen0 or 0x20
                }
                null -> {
                    reading = false
                }
            }
        }
        input.endStructure(descriptor)
        // id, created_at_jalali_datetime and updated_at_jalali_datetime are required
        if ((seen0 and 0x31) != 0x31) {
            throwMissingFieldException(seen0, 0x31, descriptor)
        }
        // Absent optional fields stay null, which equals their constructor defaults.
        return WelteRaDto(id as String, title, categoryTitle, isResponseNeeded, createdAtJalali as String, updatedAtJalali as String)
    }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        // The order follows descriptor indexes 0 to 5, with nullable wrappers on the three
        // optional elements.
        return arrayOf((String.serializer()), (String.serializer().nullable), (String.serializer().nullable), (Boolean.serializer().nullable), (String.serializer()), (String.serializer()))
    }
    
    override fun serialize(
        encoder: Encoder,
        value: WelteRaDto,
    ) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        // A null title is omitted unless the encoder asks for defaults, for example Json with
        // encodeDefaults, so decoding it back yields null again.
        if (output.shouldEncodeElementDefault(descriptor, 1) || (value.title != null)) {
            output.encodeNullableSerializableElement(descriptor, 1, (String.serializer()), value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || (value.categoryTitle != null)) {
            output.encodeNullableSerializableElement(descriptor, 2, (String.serializer()), value.categoryTitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || (value.isResponseNeeded != null)) {
            output.encodeNullableSerializableElement(descriptor, 3, (Boolean.serializer()), value.isResponseNeeded)
        }
        output.encodeStringElement(descriptor, 4, value.createdAtJalali)
        output.encodeStringElement(descriptor, 5, value.updatedAtJalali)
        output.endStructure(descriptor)
    }
}
