package privacypolicy

import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import privacy2.PrivacyPolicy
import privacypolicy2.PrivacyPolicyRepository

/**
 * Holds only the repository and adds no state of its own.
 */
class PrivacyPolicyHolder(val privacyPolicyRepository: PrivacyPolicyRepository) {
    /**
     * The get-privacy-policy use case: one load of the policy page per collection.
     */
    fun getPrivacyPolicy(): Flow<CommentAction<PrivacyPolicy, ComposeHelpers>> = flow {
        emit(privacyPolicyRepository.fetchPrivacyPolicy())
    }
}
