/*
 * Converts ArticleDto to and from any kotlinx.serialization format by hand. The descriptor fixes
 * four element indexes: 0 id, 1 title, 2 url and 3 picture_url. deserialize stores each decoded
 * index in a local and records it in a bit mask, then checks that mask for id before building the
 * object. serialize always writes id, and writes the three nullable fields only when they are
 * non-null or the format asks for defaults. The file-level suppression lets it call internal
 * library helpers such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.articles.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ArticleDtoSerializer : GeneratedSerializer<ArticleDto> {
    /**
     * Element order here must match the when branches in deserialize and the indexes in serialize.
     * picture_url feeds thumbnailUrl.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.example.dozabanesho.feature_articles.data.remote.ArticleDto") {
            element<String>("id")
            element<String?>("title", isOptional = true)
            element<String?>("url", isOptional = true)
            element<String?>("picture_url", isOptional = true)
        }

    /**
     * These are returned in descriptor element order, and the last three accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): ArticleDto {
        // Bit mask of decoded elements: 1 id, 2 title, 4 url, 8 picture_url. For input holding
        // only id and url, seen ends as 5.
        var seen = 0
        var id: String? = null
        var title: String? = null
        var url: String? = null
        var thumbnailUrl: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Elements may arrive in any order. The loop runs until DECODE_DONE, and an index
                // outside 0..3 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        id = decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        // Each branch reassigns its local, so if a key repeats, the later value is
                        // kept.
                        title = decodeNullableSerializableElement(descriptor, index, String.serializer(), title)
                        seen = seen or 2
                    }
                    2 -> {
                        url = decodeNullableSerializableElement(descriptor, index, String.serializer(), url)
                        seen = seen or 4
                    }
                    3 -> {
                        thumbnailUrl = decodeNullableSerializableElement(descriptor, index, String.serializer(), thumbnailUrl)
                        seen = seen or 8
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // "id" is the only required element
        if ((seen and 1) != 1) {
            // With no id decoded, this reports id as missing, using seen and the required mask 1.
            throwMissingFieldException(seen, 1, descriptor)
        }
        // id is non-null here because bit 1 is set only right after id is assigned.
        return ArticleDto(id!!, title, url, thumbnailUrl)
    }

    override fun serialize(encoder: Encoder, value: ArticleDto) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.id)
        // A null field is skipped unless the format encodes defaults, and a non-null field is
        // always written.
        if (shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.url != null) {
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.url)
        }
        if (shouldEncodeElementDefault(descriptor, 3) || value.thumbnailUrl != null) {
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.thumbnailUrl)
        }
    }
}
