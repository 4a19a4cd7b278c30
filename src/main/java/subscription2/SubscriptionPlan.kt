package subscription2

import app.catalog.FormattedNumber

/**
 * **SubscriptionPlan**
 *
 * @property cafeBazaarSkuId Identifier of this plan's Sku on Cafe Bazaar.
 * @property myketSkuId Identifier of this plan's Sku on Myket.
 */
public data class SubscriptionPlan(
    val id: String,
    val title: String,
    val price: FormattedNumber,
    val discountedPrice: FormattedNumber,
    val discountPercentage: Int,
    val durationDays: String,
    val durationHours: String,
    val cafeBazaarSkuId: String,
    val myketSkuId: String,
    val isStandardPlan: Boolean,
    val isDiscounted: Boolean,
    val submittedDiscountCode: DiscountCode?,
    val isPurchaseLoading: Boolean,
)
