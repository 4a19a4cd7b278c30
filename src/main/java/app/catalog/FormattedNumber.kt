/*
 * Pairs a raw numeric value with its display text; not Parcelable or serializable.
 */
package app.catalog

data class FormattedNumber(
    val value: Number,
    val formattedNumber: String
)
