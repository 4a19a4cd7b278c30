/*
 * Writes and reads TeldeNiaScreen as a structure of two required strings: ageId at index 0 and
 * ageTitle at index 1. Serialize writes both in index order. Deserialize accepts them in any
 * order, collects each into a nullable local and builds the screen only when both arrived. If
 * either is missing, it throws MissingFieldException for that field. An unknown index throws
 * SerializationException.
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

object TeldeNiaScreenSerializer : KSerializer<TeldeNiaScreen> {
    override fun serialize(encoder: Encoder, value: TeldeNiaScreen) {
        return encoder.encodeStructure(descriptor) {
            // The indices must match the element order in the descriptor below: ageId is 0 and
            // ageTitle is 1.
            encodeStringElement(descriptor, 0, value.ageId)
            encodeStringElement(descriptor, 1, value.ageTitle)
        }
    }

    override val descriptor: SerialDescriptor by lazy {
        buildClassSerialDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.TeldeNiaScreen") {
            element<String>("ageId")
            element<String>("ageTitle")
        }
    }

    override fun deserialize(decoder: Decoder): TeldeNiaScreen {
        var ageId: String? = null
        var ageTitle: String? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                // For example, input with index 1 before index 0 still fills both locals. If index
                // 0 comes twice, the second ageId replaces the first.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break

                    0 -> ageId = decodeStringElement(descriptor, index = index)
                    1 -> ageTitle = decodeStringElement(descriptor, index = index)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // ageId is checked first, so when both fields are missing, the error names ageId.
        return TeldeNiaScreen(
            ageId = ageId ?: throw MissingFieldException("ageId", descriptor.serialName),
            ageTitle = ageTitle ?: throw MissingFieldException("ageTitle", descriptor.serialName),
        )
    }
}
