/*
 * A PurchaseState subtype that carries a single message string.
 */
package purchase

data class PurchaseFailed(val message: String) : PurchaseState()
