/*
 * Carries per-store SKU ids and an optional discount token.
 */
package app.subscription

import app.cartoon.BaseHomeViewModel

data class LaunchPurchaseFlow(
    val cafeBazaarSkuId: String,
    val myketSkuId: String,
    val discountToken: String?,
) : BaseHomeViewModel()
