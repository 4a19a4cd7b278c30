/*
 * Writes and reads LoginVerificationScreen as a structure with one required string element,
 * phoneNumber, at index 0. Serialize always writes the field. Deserialize loops over the element
 * indices the decoder reports until -1, keeps the last phoneNumber seen and rejects any other
 * index. A structure with no phoneNumber raises MissingFieldException instead of producing a
 * screen.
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

object LoginVerificationScreenSerializer : KSerializer<LoginVerificationScreen> {
    override fun serialize(encoder: Encoder, value: LoginVerificationScreen) {
        return encoder.encodeStructure(descriptor) {
            // Always written, so any encoded screen can be read back.
            encodeStringElement(descriptor, 0, value.phoneNumber)
        }
    }

    override val descriptor: SerialDescriptor by lazy {
        buildClassSerialDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.LoginVerificationScreen") {
            element<String>("phoneNumber")
        }
    }

    override fun deserialize(decoder: Decoder): LoginVerificationScreen {
        var phoneNumber: String? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                // -1 marks the end of the structure. Index 0 is the only known element, and any
                // other index is treated as malformed input.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break

                    0 -> phoneNumber = decodeStringElement(descriptor, index = index)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // Null here means index 0 never appeared.
        return LoginVerificationScreen(
            phoneNumber = phoneNumber ?: throw MissingFieldException("phoneNumber", descriptor.serialName),
        )
    }
}
