/*
 * Writes and reads CartoonScreen as a structure with two string elements: cartoonId at index 0,
 * which is optional, and cartoonSlug at index 1, which is required. The descriptor marks index 0
 * optional, which lets a format leave it out. Deserialize starts cartoonId at the default, so an
 * absent id becomes the empty string rather than an error.
 */
package app.navigation.screens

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

object CartoonScreenSerializer : KSerializer<CartoonScreen> {
    override fun serialize(encoder: Encoder, value: CartoonScreen) {
        return encoder.encodeStructure(descriptor) {
            // Writes the id only when the format asks for default values or the id is not empty.
            // For example, with an encoder that skips defaults, CartoonScreen(cartoonSlug = "a")
            // writes just the slug.
            if (shouldEncodeElementDefault(descriptor, index = 0) || value.cartoonId != "") {
                encodeStringElement(descriptor, 0, value.cartoonId)
            }
            encodeStringElement(descriptor, 1, value.cartoonSlug)
        }
    }

    override val descriptor: SerialDescriptor by lazy {
        buildClassSerialDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.CartoonScreen") {
            element<String>("cartoonId", isOptional = true)
            element<String>("cartoonSlug")
        }
    }

    override fun deserialize(decoder: Decoder): CartoonScreen {
        // Starts at the constructor default, so a missing index 0 needs no fallback error.
        var cartoonId: String? = ""
        var cartoonSlug: String? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                // Indices come in whatever order the decoder gives, until -1 ends the structure.
                // If an index repeats, the later value wins, and any index other than 0 or 1
                // throws.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break

                    0 -> cartoonId = decodeStringElement(descriptor, index = index)
                    1 -> cartoonSlug = decodeStringElement(descriptor, index = index)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // Only the slug is enforced; if it never arrived, MissingFieldException names it with the
        // descriptor's serial name.
        return CartoonScreen(
            cartoonId = cartoonId ?: "",
            cartoonSlug = cartoonSlug ?: throw MissingFieldException("cartoonSlug", descriptor.serialName),
        )
    }
}
