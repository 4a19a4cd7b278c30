/*
 * Implements a kotlinx.serialization serializer for VideoPlayerFile that maps ten properties to
 * fixed element indices 0 to 9. serialize writes the elements in index order. deserialize accepts
 * them in whatever order the decoder reports, gathers them into locals and builds the object once
 * DECODE_DONE arrives. The descriptor, childSerializers, serialize and deserialize must agree on
 * every index. The file-level suppression allows the internal GeneratedSerializer interface to be
 * used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.catalog

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object VideoPlayerFileSerializer : GeneratedSerializer<VideoPlayerFile> {

    /**
     * Indices follow the order of the element calls below, from 0 for id through 9 for
     * watchedTimeInMs.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.gartafen.dozabanesho.core.domain.models.VideoPlayerFile"
    ) {
        element("id", Int.serializer().descriptor, isOptional = false)
        element("title", String.serializer().descriptor, isOptional = false)
        element("runtimeHours", Int.serializer().descriptor, isOptional = false)
        element("runtimeMinutes", Int.serializer().descriptor, isOptional = false)
        element("runtimeSeconds", Int.serializer().descriptor, isOptional = false)
        element("isFree", Boolean.serializer().descriptor, isOptional = false)
        element("fileUrl", String.serializer().descriptor, isOptional = false)
        element(
            "originalSubtitleUrl",
            String.serializer().nullable.descriptor,
            isOptional = false,
        )
        element(
            "farsiSubtitleUrl",
            String.serializer().nullable.descriptor,
            isOptional = false,
        )
        // Only this element is optional, so serialize may leave it out and deserialize then keeps
        // its 0L starting value.
        element(
            "watchedTimeInMs",
            Long.serializer().descriptor,
            isOptional = true,
        )
    }

    /**
     * Holds one serializer per element in index order; the two subtitle URLs are nullable and
     * entry 9 is Long.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Boolean.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Long.serializer(),
    )

    override fun serialize(encoder: Encoder, value: VideoPlayerFile) =
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.title)
            encodeIntElement(descriptor, 2, value.runtimeHours)
            encodeIntElement(descriptor, 3, value.runtimeMinutes)
            encodeIntElement(descriptor, 4, value.runtimeSeconds)
            encodeBooleanElement(descriptor, 5, value.isFree)
            encodeStringElement(descriptor, 6, value.fileUrl)
            // A null URL is passed through as a null value, which Json with default settings
            // writes as an explicit null.
            encodeNullableSerializableElement(
                descriptor,
                7,
                String.serializer(),
                value.originalSubtitleUrl,
            )
            encodeNullableSerializableElement(
                descriptor,
                8,
                String.serializer(),
                value.farsiSubtitleUrl,
            )

            // The optional watched time is skipped while it holds its default
            if (shouldEncodeElementDefault(descriptor, 9) || value.watchedTimeInMs != 0L) {
                // shouldEncodeElementDefault is true when the format encodes defaults, such as
                // Json with encodeDefaults = true. With default Json settings, a watched time of 0
                // is omitted and 1500 is written.
                encodeLongElement(descriptor, 9, value.watchedTimeInMs)
            }
        }

    override fun deserialize(decoder: Decoder): VideoPlayerFile =
        decoder.decodeStructure(descriptor) {
            // An element missing from the input leaves its starting value. id and the runtimes
            // become 0, isFree false, the subtitle URLs null and the watched time 0. A missing
            // title or fileUrl makes the !! at construction throw.
            var id = 0
            var title: String? = null
            var runtimeHours = 0
            var runtimeMinutes = 0
            var runtimeSeconds = 0
            var isFree = false
            var fileUrl: String? = null
            var originalSubtitleUrl: String? = null
            var farsiSubtitleUrl: String? = null
            var watchedTimeInMs = 0L

            while (true) {
                // decodeElementIndex returns the next index found in the input, or DECODE_DONE at
                // its end.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> id = decodeIntElement(descriptor, 0)
                    1 -> title = decodeStringElement(descriptor, 1)
                    2 -> runtimeHours = decodeIntElement(descriptor, 2)
                    3 -> runtimeMinutes = decodeIntElement(descriptor, 3)
                    4 -> runtimeSeconds = decodeIntElement(descriptor, 4)
                    5 -> isFree = decodeBooleanElement(descriptor, 5)
                    6 -> fileUrl = decodeStringElement(descriptor, 6)
                    // The value read so far is passed as the previous value, so a decoder may
                    // build on it.
                    7 -> originalSubtitleUrl =
                        decodeNullableSerializableElement<String>(
                            descriptor,
                            7,
                            String.serializer(),
                            originalSubtitleUrl,
                        )

                    8 -> farsiSubtitleUrl =
                        decodeNullableSerializableElement<String>(
                            descriptor,
                            8,
                            String.serializer(),
                            farsiSubtitleUrl,
                        )

                    9 -> watchedTimeInMs =
                        decodeLongElement(descriptor, 9)

                    // Any other index, such as CompositeDecoder.UNKNOWN_NAME, aborts with
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            // If an element appears more than once, its last value is the one used.
            VideoPlayerFile(
                id = id,
                title = title!!,
                runtimeHours = runtimeHours,
                runtimeMinutes = runtimeMinutes,
                runtimeSeconds = runtimeSeconds,
                isFree = isFree,
                fileUrl = fileUrl!!,
                originalSubtitleUrl = originalSubtitleUrl,
                farsiSubtitleUrl = farsiSubtitleUrl,
                watchedTimeInMs = watchedTimeInMs,
            )
        }
}
