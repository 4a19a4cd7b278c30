/*
 * Purchase history screen state: nullable sections, plus error, offline and loading flags.
 */
package purchasehistory3

import app.event.UiText

data class PurchaseHistoryState(
    val purchaseHistory: List<PurchaseHistorySection>?,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isLoading: Boolean,
)
