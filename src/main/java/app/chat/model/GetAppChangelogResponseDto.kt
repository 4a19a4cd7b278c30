/*
 * Response envelope whose required "data" key holds one AppChangelogDto, via its own serializer.
 */
package app.chat.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = GetAppChangelogResponseDtoSerializer::class)
data class GetAppChangelogResponseDto(
    @SerialName("data") val appChangelogDto: AppChangelogDto
)
