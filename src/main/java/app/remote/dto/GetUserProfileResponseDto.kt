/*
 * Wrapper whose required data key holds the decoded user profile.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetUserProfileResponseDto(
    @SerialName("data")
    val userProfileDto: UserProfileDto,
)
