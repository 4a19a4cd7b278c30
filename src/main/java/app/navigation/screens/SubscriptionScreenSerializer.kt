/*
 * Writes and reads SubscriptionScreen as a structure with one string element, transactionStatus,
 * at index 0. The descriptor marks that element required even though the class has a no-argument
 * constructor that defaults it to empty. A decoded structure without the field therefore throws
 * MissingFieldException and does not fall back to that default.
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

object SubscriptionScreenSerializer : KSerializer<SubscriptionScreen> {
    override fun serialize(encoder: Encoder, value: SubscriptionScreen) {
        return encoder.encodeStructure(descriptor) {
            // Always written, including when the status is empty.
            encodeStringElement(descriptor, 0, value.transactionStatus)
        }
    }

    override val descriptor: SerialDescriptor by lazy {
        buildClassSerialDescriptor("com.gartafen.dozabanesho.core.presentation.common.ui.navigation.screens.SubscriptionScreen") {
            element<String>("transactionStatus")
        }
    }

    override fun deserialize(decoder: Decoder): SubscriptionScreen {
        var transactionStatus: String? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                // Reads until -1. A repeated index 0 keeps the last value, and any other index
                // throws SerializationException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break

                    0 -> transactionStatus = decodeStringElement(descriptor, index = index)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // Unlike CartoonScreen, there is no default here: absence is an error.
        return SubscriptionScreen(
            transactionStatus = transactionStatus ?: throw MissingFieldException("transactionStatus", descriptor.serialName),
        )
    }
}
