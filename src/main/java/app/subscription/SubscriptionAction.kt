package app.subscription

/**
 * What the subscription screen asks of SubscriptionViewModel.onAction. Besides the objects here:
 * PurchaseSubscription (buy the chosen plan), DiscountCodeChanged (the typed code) and
 * InitIabService (the activity the store billing would run against).
 */
interface SubscriptionAction

/** Retry after an error message: emits on errorEvents. */
data object OnRetry : SubscriptionAction

/** The close button: emits on paywallEvents. */
data object OnCloseClick : SubscriptionAction

/** The purchase dialog dismissed: emits on purchaseEvents. */
data object OnDismiss : SubscriptionAction

/** Submit the typed discount code. */
data object OnPurchaseClick2 : SubscriptionAction

/** Load the plans again. */
data object Retry : SubscriptionAction

/**
 * The one-shot event of the three SubscriptionViewModel event flows; which flow carries it says
 * what happened.
 */
data object DismissEvent
