package purchasehistory3

/**
 * One entry of the purchase history list the screen shows: a purchase.
 */
typealias PurchaseHistorySection = app.purchase.model.Purchase
