/*
 * Wraps the articles found under the data key. The companion holds a lazily built list serializer
 * that the hand-written serializer reuses for both directions.
 */
package app.articles.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(GetArticlesResponseDtoSerializer::class)
data class GetArticlesResponseDto(
    @SerialName("data") val articleDtos: List<ArticleDto>
) {
    companion object {
        val childSerializers = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ArticleDtoSerializer) }
        )
    }
}
