/*
 * Holds the PrivacyPolicyDto found under the required JSON key data; decoding fails without it.
 */
package data.privacypolicy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_privacy_policy.data.remote.GetPrivacyPolicyResponseDto")
data class GetPrivacyPolicyResponseDto(
    @SerialName("data")
    val privacyPolicyDto: PrivacyPolicyDto,
)
