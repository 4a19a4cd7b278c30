package purchasehistory

/**
 * One payment of the purchase history as the repository returns it: the domain purchase.
 */
typealias PurchaseHistoryItem = app.purchase.model.Purchase
