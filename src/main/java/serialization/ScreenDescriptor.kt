/*
 * Serializes a single instance as an empty structure: encoding opens and closes a structure with
 * no elements, and decoding accepts only an empty structure and returns the instance given at
 * construction. Both directions use one descriptor of kind OBJECT, so formats see matching begin
 * and end calls.
 */
package serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Library adapter: the serializer of a stateless object (kotlinx.serialization's object
 * serializer). It writes an empty structure under [serialName] and always decodes to
 * [objectInstance].
 */
@OptIn(InternalSerializationApi::class)
class ScreenDescriptor<T : Any>(
    serialName: String,
    private val objectInstance: T,
    private val classAnnotations: Array<Annotation>,
) : KSerializer<T> {

    /**
     * With PUBLICATION, threads racing on first access may each build a descriptor, but all of
     * them then read the first one stored.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor(serialName, StructureKind.OBJECT) {
            annotations = classAnnotations.asList()
        }
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): T {
        val composite = decoder.beginStructure(descriptor)
        // A sequential decoder reads nothing for an object. Otherwise the first index must be
        // DECODE_DONE, and any element index that turns up, such as 0, fails.
        if (!composite.decodeSequentially()) {
            val index = composite.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw SerializationException("Unexpected index $index")
            }
        }
        composite.endStructure(descriptor)
        return objectInstance
    }
}
