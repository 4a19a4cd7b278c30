/*
 * Screen state for a privacy policy: it starts loading, with no policy and no error.
 */
package privacy

import app.event.UiText
import privacy2.PrivacyPolicy

data class PrivacyPolicyState(
    val privacyPolicy: PrivacyPolicy? = null,
    val errorMessage: UiText? = null,
    val isOfflineErrorVisible: Boolean = false,
    val isLoading: Boolean = true,
)
