package purchases

import purchasehistory.PurchaseHistoryRepository

/**
 * This class only holds the repository and exposes it publicly.
 */
class PurchaseHistoryProvider(
    val purchaseHistoryRepository: PurchaseHistoryRepository
)
