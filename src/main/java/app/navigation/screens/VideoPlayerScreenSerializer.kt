/*
 * Converts VideoPlayerScreen to and from a structure holding a string cartoonId and a CartoonType
 * for kotlinx.serialization. Index 0 is the id, written as a plain string. Index 1 is the type,
 * handled through the serializer that serializer<CartoonType>() resolves. The descriptor,
 * childSerializers, serialize and deserialize must all keep that same index order. Deserialize
 * loops until DECODE_DONE, sets a bit for each element it reads, and throws if either element
 * never arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation.screens

import com.gartafen.dozabanesho.core.domain.models.CartoonType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object VideoPlayerScreenSerializer : GeneratedSerializer<VideoPlayerScreen> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.VideoPlayerScreen") {
            element("cartoonId", String.serializer().descriptor, isOptional = false)
            element("cartoonType", serializer<CartoonType>().descriptor, isOptional = false)
        }

    /**
     * Same order as the descriptor: the string serializer for index 0, then the CartoonType
     * serializer for index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer(), serializer<CartoonType>())

    override fun deserialize(decoder: Decoder): VideoPlayerScreen {
        val structDecoder = decoder.beginStructure(descriptor)
        var cartoonId: String? = null
        var cartoonType: CartoonType? = null
        // Bit 1 marks cartoonId and bit 2 marks cartoonType. For example, if only the id arrives,
        // seen is 1, and 1 and 3 is not 3, so the check below throws.
        var seen = 0
        var readFully = true
        while (readFully) {
            val readElementIndex = structDecoder.decodeElementIndex(descriptor)
            when (readElementIndex) {
                CompositeDecoder.DECODE_DONE -> readFully = false
                0 -> {
                    cartoonId = structDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // Any value read earlier for this index is passed in as the previous value.
                    cartoonType = structDecoder.decodeSerializableElement(descriptor, 1, serializer<CartoonType>(), cartoonType)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(readElementIndex)
            }
        }
        structDecoder.endStructure(descriptor)
        // Both fields are required
        if ((seen and 3) != 3) {
            // Passes the seen bits and the required mask 3 so the exception can name the missing
            // elements.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both bits being set means both variables were assigned, so these !! cannot fail.
        return VideoPlayerScreen(cartoonId!!, cartoonType!!)
    }

    override fun serialize(encoder: Encoder, value: VideoPlayerScreen) {
        val structEncoder = encoder.beginStructure(descriptor)
        structEncoder.encodeStringElement(descriptor, 0, value.cartoonId)
        // Uses the same CartoonType serializer that deserialize reads with, so a written value can
        // be read back.
        structEncoder.encodeSerializableElement(descriptor, 1, serializer<CartoonType>(), value.cartoonType)
        structEncoder.endStructure(descriptor)
    }
}
