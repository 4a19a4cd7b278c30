/*
 * A serializable wrapper whose JSON "data" key holds one required ZalraNixDto.
 */
package zalranix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetZalraNixResponseDto(
    @SerialName(value = "data") val zalraNixDto: ZalraNixDto
)
