package app.mapper

import app.data.model.PurchaseDto
import app.purchase.model.Purchase
import app.remote.dto.jalaliToDate

/**
 * Maps a payment the backend sends to a purchase: a missing status counts as unsuccessful, and the
 * Jalali creation date ("yyyy/MM/dd") becomes the purchase date (now when it cannot be read).
 */
fun PurchaseDto.toPurchaseHistoryItem(): Purchase = Purchase(
    id = id,
    title = title,
    durationDays = durationDays,
    durationHours = durationHours,
    price = price,
    paidPrice = paidPrice,
    isSuccessful = isSuccessful == true,
    purchaseDate = jalaliToDate(createdAtJalali) ?: jz.a_2(),
)
