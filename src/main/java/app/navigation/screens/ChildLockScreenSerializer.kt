/*
 * Writes and reads ChildLockScreen as a structure with a single required element, destination, at
 * index 0. Both directions take the element serializer from ChildLockScreen.childSerializers[0],
 * so the nested type is encoded the same way in each direction.
 */
package app.navigation.screens

import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination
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

object ChildLockScreenSerializer : KSerializer<ChildLockScreen> {
    override fun serialize(encoder: Encoder, value: ChildLockScreen) {
        return encoder.encodeStructure(descriptor) {
            // Delegates the nested value to the shared lazy serializer. Its first access creates
            // it.
            encodeSerializableElement(descriptor, 0, ChildLockScreen.childSerializers[0].value, value.destination)
        }
    }

    override val descriptor: SerialDescriptor by lazy {
        buildClassSerialDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.ChildLockScreen") {
            element<ChildLockDestination>("destination")
        }
    }

    override fun deserialize(decoder: Decoder): ChildLockScreen {
        var destination: ChildLockDestination? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break

                    // Passes the value decoded so far as the previous value. If index 0 appears
                    // twice, the second decode gets the first result.
                    0 -> destination = decodeSerializableElement(descriptor, index, ChildLockScreen.childSerializers[0].value, destination)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // No destination after the loop means the field was absent, so decoding fails here.
        return ChildLockScreen(
            destination = destination ?: throw MissingFieldException("destination", descriptor.serialName),
        )
    }
}
