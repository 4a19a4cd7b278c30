/*
 * Converts GetArticlesResponseDto with a single required element, data. Both directions take the
 * list serializer from the companion's lazy array, so the ListSerializer over ArticleDtoSerializer
 * is built on first use and then shared. Each list item is handled by ArticleDtoSerializer, and
 * deserialize fails with a missing-field error when data never appears.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.articles.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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

@OptIn(InternalSerializationApi::class)
object GetArticlesResponseDtoSerializer : GeneratedSerializer<GetArticlesResponseDto> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.example.dozabanesho.feature_articles.data.remote.GetArticlesResponseDto") {
            element<List<ArticleDto>>("data")
        }

    /**
     * Index 0 of the lazy array matches element 0 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(GetArticlesResponseDto.childSerializers[0].value)

    override fun deserialize(decoder: Decoder): GetArticlesResponseDto {
        var seen = 0
        var articles: List<ArticleDto>? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // This indexes the lazy array with index, which is only reached when index
                        // is 0.
                        articles = decodeSerializableElement(descriptor, index, GetArticlesResponseDto.childSerializers[index].value, articles)
                        // With only one element, seen is simply set to 1 rather than or-ed.
                        seen = 1
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Input without a data key leaves seen at 0 and is rejected here, so articles!! below
        // cannot fail.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return GetArticlesResponseDto(articles!!)
    }

    override fun serialize(encoder: Encoder, value: GetArticlesResponseDto) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, GetArticlesResponseDto.childSerializers[0].value, value.articleDtos)
    }
}
