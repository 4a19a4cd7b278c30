package privacypolicy

import privacypolicy2.PrivacyPolicyRepository

/**
 * Holds only the repository and adds no state or behaviour of its own.
 */
class PrivacyPolicyHolder(val privacyPolicyRepository: PrivacyPolicyRepository)
