package app.subscription

import androidx.compose.ui.text.input.TextFieldValue
import app.catalog.CommentAction
import app.navigation.screens.SubscriptionScreen
import app.ui5.ComposeHelpers
import subscription2.DiscountCode
import subscription2.PurchaseResult
import subscription2.SubscriptionPlan

/**
 * The state of the subscription screen as SubscriptionViewModel keeps it: the transaction the
 * screen was opened with, the plans and their loading, the connection flags, the discount code
 * field and its check, and the purchase in progress with its answer.
 */
data class SubscriptionUiState(
    val transactionStatus: SubscriptionScreen.TransactionStatus = SubscriptionScreen.TransactionStatus.EMPTY,
    val subscriptionPlans: CommentAction<List<SubscriptionPlan>, ComposeHelpers>? = null,
    val isPlansLoading: Boolean = false,
    val isInternetAvailable: Boolean = true,
    val shouldShowInternetError: Boolean = false,
    val paywallState: PaywallState = PaywallState(),
    val discountCodeResult: CommentAction<DiscountCode, ComposeHelpers>? = null,
    val isDiscountCodeLoading: Boolean = false,
    val purchasingPlan: SubscriptionPlan? = null,
    val purchaseResult: CommentAction<PurchaseResult, ComposeHelpers>? = null,
)

/**
 * The paywall part of the screen: the discount code field.
 */
data class PaywallState(
    val discountCodeState: DiscountCodeState = DiscountCodeState(),
)

/**
 * The discount code field's text.
 */
data class DiscountCodeState(
    val value: TextFieldValue = TextFieldValue(),
)
