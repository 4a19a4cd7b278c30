package purchases

import app.catalog.Result
import app.ui5.ComposeHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import purchasehistory.PurchaseHistoryItem
import purchasehistory.PurchaseHistoryRepository

/**
 * This class only holds the repository and exposes it publicly.
 */
class PurchaseHistoryProvider(
    val purchaseHistoryRepository: PurchaseHistoryRepository
) {
    /**
     * The get-purchase-history use case: one load of the user's payments per collection.
     */
    operator fun invoke(): Flow<Result<List<PurchaseHistoryItem>, ComposeHelpers>> = flow {
        emit(purchaseHistoryRepository.getPurchaseHistory())
    }
}
