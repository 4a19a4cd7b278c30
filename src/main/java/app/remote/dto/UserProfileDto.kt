/*
 * Holds a user's profile from a remote payload; id is required and all other properties are
 * nullable, ending up null when their key is absent.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

/**
 * Wire keys come from UserProfileDtoSerializer's descriptor, not from these property names.
 */
@Serializable(with = UserProfileDtoSerializer::class)
data class UserProfileDto(
    val id: Int,
    val firstName: String? = null,
    val lastName: String? = null,
    val fullName: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val avatarUrl: String? = null,
    val defaultChildId: Int? = null,
    val unreadNotificationsCount: Int? = null,
    val subscriptionWatchTimeInSeconds: Long? = null,
    val subscriptionExpiryIxbeNix: String? = null,
) {
    companion object
}
