/*
 * Privacy policy title and content text; either may be absent from the JSON and is then null.
 */
package data.privacypolicy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_privacy_policy.data.remote.PrivacyPolicyDto")
data class PrivacyPolicyDto(
    val title: String? = null,
    val content: String? = null,
)
