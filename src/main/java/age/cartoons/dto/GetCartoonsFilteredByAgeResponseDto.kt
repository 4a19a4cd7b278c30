/*
 * Holds a list of CartoonDto as one response body; its custom serializer reads and writes that
 * list through the lazily built serializer array below.
 */
package age.cartoons.dto

import app.remote.dto.CartoonDto
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = GetCartoonsFilteredByAgeResponseDtoSerializer::class)
data class GetCartoonsFilteredByAgeResponseDto(
    val cartoonDtos: List<CartoonDto>
) {
    companion object {
        val cartoonDtoSerializers = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(CartoonDto.serializer())
            }
        )
    }
}
