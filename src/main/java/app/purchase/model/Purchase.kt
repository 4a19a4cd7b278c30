/*
 * Immutable purchase record; durations and prices stay as nullable strings, while purchaseDate is
 * a DateChecker.
 */
package app.purchase.model

import date.DateChecker

data class Purchase(
    val id: String,
    val title: String?,
    val durationDays: String?,
    val durationHours: String?,
    val price: String?,
    val paidPrice: String?,
    val isSuccessful: Boolean,
    val purchaseDate: DateChecker
)
