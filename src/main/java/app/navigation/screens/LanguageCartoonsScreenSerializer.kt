/*
 * Converts LanguageCartoonsScreen to and from a structure of two strings for
 * kotlinx.serialization. The descriptor fixes languageId at index 0 and languageTitle at index 1.
 * Serialize writes by those indices and deserialize reads by them, so the descriptor,
 * childSerializers and both methods must keep the same order. Deserialize takes the elements in
 * whatever order the format gives, records each arrival in a bit mask, and throws if either is
 * absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation.screens

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object LanguageCartoonsScreenSerializer : GeneratedSerializer<LanguageCartoonsScreen> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.LanguageCartoonsScreen") {
            element("languageId", String.serializer().descriptor, isOptional = false)
            element("languageTitle", String.serializer().descriptor, isOptional = false)
        }

    /**
     * The order must match the descriptor elements: index 0, then index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): LanguageCartoonsScreen {
        val structDecoder = decoder.beginStructure(descriptor)
        var languageId: String? = null
        var languageTitle: String? = null
        // Bit 1 marks languageId and bit 2 marks languageTitle. For example, if only the title
        // arrives, seen is 2, and 2 and 3 gives 2, not 3, so the check below throws.
        var seen = 0
        var readFully = true
        while (readFully) {
            // The format decides the order of the indices, so input with the title first still
            // fills the right field.
            val readElementIndex = structDecoder.decodeElementIndex(descriptor)
            when (readElementIndex) {
                CompositeDecoder.DECODE_DONE -> readFully = false
                0 -> {
                    languageId = structDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    languageTitle = structDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(readElementIndex)
            }
        }
        structDecoder.endStructure(descriptor)
        // Both fields are required
        if ((seen and 3) != 3) {
            // Passes the mask of seen bits and the required mask 3 so the exception can name the
            // missing elements.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both bits being set means both variables were assigned, so these !! cannot fail.
        return LanguageCartoonsScreen(languageId!!, languageTitle!!)
    }

    override fun serialize(encoder: Encoder, value: LanguageCartoonsScreen) {
        val structEncoder = encoder.beginStructure(descriptor)
        structEncoder.encodeStringElement(descriptor, 0, value.languageId)
        structEncoder.encodeStringElement(descriptor, 1, value.languageTitle)
        structEncoder.endStructure(descriptor)
    }
}
