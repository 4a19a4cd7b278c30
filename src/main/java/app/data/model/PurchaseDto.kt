/*
 * One purchase record: only id and createdAtJalali must be present, and any other missing key
 * decodes as null.
 */
package app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys day, hour, amount and status map to durationDays, durationHours, paidPrice and
 * isSuccessful.
 */
@Serializable
@SerialName("com.gartafen.dozabanesho.feature_purchase_history.data.remote.PurchaseDto")
data class PurchaseDto(
    @SerialName("id")
    val id: String,

    @SerialName("title")
    val title: String? = null,

    @SerialName("day")
    val durationDays: String? = null,

    @SerialName("hour")
    val durationHours: String? = null,

    @SerialName("price")
    val price: String? = null,

    @SerialName("amount")
    val paidPrice: String? = null,

    @SerialName("status")
    val isSuccessful: Boolean? = null,

    @SerialName("created_at_jalali")
    val createdAtJalali: String
)
