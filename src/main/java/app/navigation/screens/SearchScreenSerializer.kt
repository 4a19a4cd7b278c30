/*
 * Writes and reads SearchScreen as a structure with one required element, cartoonType, at index 0.
 * Encoding and decoding both use SearchScreen.childSerializers[0], so the enum or object form
 * chosen by that serializer stays the same in both directions. Deserialize reads indices until -1,
 * rejects unknown ones and fails if cartoonType never arrived.
 */
package app.navigation.screens

import com.gartafen.dozabanesho.core.domain.models.CartoonType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object SearchScreenSerializer : KSerializer<SearchScreen> {
    override fun serialize(encoder: Encoder, value: SearchScreen) {
        return encoder.encodeStructure(descriptor) {
            // The shared serializer instance is created on first use and kept for later calls.
            encodeSerializableElement(descriptor, 0, SearchScreen.childSerializers[0].value, value.cartoonType)
        }
    }

    override val descriptor: SerialDescriptor by lazy {
        buildClassSerialDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.SearchScreen") {
            element<CartoonType>("cartoonType")
        }
    }

    override fun deserialize(decoder: Decoder): SearchScreen {
        var cartoonType: CartoonType? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break

                    // The current cartoonType is handed back as the previous value, so a repeated
                    // index 0 is decoded with the earlier result available.
                    0 -> cartoonType = decodeSerializableElement(descriptor, index, SearchScreen.childSerializers[0].value, cartoonType)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // Missing cartoonType aborts with the descriptor's serial name in the error.
        return SearchScreen(
            cartoonType = cartoonType ?: throw MissingFieldException("cartoonType", descriptor.serialName),
        )
    }
}
