/*
 * Wraps the children list found under the JSON key data, which must be present.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.core.data.remote.GetChildrenResponseDto")
data class GetChildrenResponseDto(
    @SerialName("data")
    val childDtos: List<ChildDto>
)
