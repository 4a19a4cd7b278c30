/*
 * Response wrapper carrying one child profile under the "data" key.
 */
package app.childprofile3

import kotlinx.serialization.Serializable

@Serializable(GetChildProfileResponseDtoSerializer::class)
data class GetChildProfileResponseDto(
    val childProfileDto: ChildProfileDto,
)
