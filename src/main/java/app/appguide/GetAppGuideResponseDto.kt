/*
 * Wraps one AppGuideDto, read from and written to a JSON "data" key.
 */
package app.appguide

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetAppGuideResponseDto(
    @SerialName("data") val appGuideDto: AppGuideDto
)
