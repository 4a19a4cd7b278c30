package app.navigation.screens

import kotlinx.serialization.Serializable

@Serializable(with = SubscriptionScreenSerializer::class)
data class SubscriptionScreen(
    val transactionStatus: String,
) {
    /**
     * Builds a screen with an empty transactionStatus, which the serializer still writes and
     * requires.
     */
    constructor() : this(transactionStatus = "")

    /**
     * The payment page's answer the screen was opened with ("success", "fail", anything else).
     */
    enum class TransactionStatus { SUCCESS, FAIL, EMPTY }

    companion object
}
