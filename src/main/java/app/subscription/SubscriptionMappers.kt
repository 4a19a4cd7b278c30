/*
 * Turns backend DTOs into the subscription screen's models: plans, checked discount codes and
 * purchase answers. Prices go through two number helpers that give each amount both its numeric
 * value and comma-grouped text. withDiscount reuses the Long helper when it recomputes discounted
 * prices, so both paths format amounts the same way.
 */
package app.subscription

import app.catalog.FormattedNumber
import app.events2.DiscountCodeDto
import app.events2.PurchaseSubscriptionResponseDto
import app.events2.SubscriptionPlanDto
import java.util.Locale
import subscription2.DiscountCode
import subscription2.PurchaseResult
import subscription2.SubscriptionPlan

/**
 * Maps a plan the backend sends to a plan of the subscription screen: missing texts become empty,
 * prices (whole tomans as text) get thousands separators, a missing percentage is no discount.
 * A plan without a discount is the standard plan. No code is applied yet and no purchase runs.
 */
fun SubscriptionPlanDto.toDomainModel(): SubscriptionPlan {
    // A negative percentage fails both tests below, so such a plan is neither standard nor
    // discounted. For example, 20 sets isDiscounted and clears isStandardPlan.
    val percentage = discountPercentage ?: 0
    // discountedPrice falls back to the full price when none is sent, so both price slots always
    // hold a number.
    return SubscriptionPlan(
        id = id,
        title = title.orEmpty(),
        price = price.toFormattedNumber(),
        discountedPrice = (discountedPrice ?: price).toFormattedNumber(),
        discountPercentage = percentage,
        durationDays = durationDays.orEmpty(),
        durationHours = durationHours.orEmpty(),
        cafeBazaarSkuId = cafeBazaarSkuId.orEmpty(),
        myketSkuId = myketSkuId.orEmpty(),
        isStandardPlan = percentage == 0,
        isDiscounted = percentage > 0,
        submittedDiscountCode = null,
        isPurchaseLoading = false,
    )
}

/**
 * Maps a checked discount code: the percentage text becomes a number (0 when unreadable) and the
 * plan ids, sent comma separated, a list (null when the code names none).
 */
fun DiscountCodeDto.toDomainModel(): DiscountCode = DiscountCode(
    id = id,
    title = title.orEmpty(),
    discountCode = discountCode.orEmpty(),
    discountPercentage = discountPercentage?.trim()?.toDoubleOrNull()?.toInt() ?: 0,
    appliedSubscriptionPlanIds = appliedSubscriptionPlanIds
        ?.split(',')
        ?.map { it.trim() }
        ?.filter { it.isNotEmpty() }
        ?.takeIf { it.isNotEmpty() },
)

/**
 * The answer of a purchase: the message the backend sends with a successful purchase is the
 * payment page's address.
 */
fun mapperToDomain(dto: PurchaseSubscriptionResponseDto): PurchaseResult = PurchaseResult(
    paymentGatewayUrl = dto.message,
    iapInvoiceNumber = dto.iapInvoiceNumber,
    iapDiscountToken = dto.iapDiscountToken,
)

/**
 * Null, blank or non-numeric text, or a number too large for Long, becomes 0. For example, "
 * 120000 " trims to 120000, while "12.5" gives 0.
 */
private fun String?.toFormattedNumber(): FormattedNumber = (this?.trim()?.toLongOrNull() ?: 0L).toFormattedNumber()

/**
 * Locale.US fixes the separator to a comma and the digits to 0 to 9, whatever the device locale.
 * For example, 1200000 becomes "1,200,000" and -5000 becomes "-5,000".
 */
internal fun Long.toFormattedNumber(): FormattedNumber = FormattedNumber(this, String.format(Locale.US, "%,d", this))
