package app.subscription

import android.app.Activity

/**
 * Stand-in: the store (in-app billing) service connection of the subscription screen. This build
 * has no store billing library; the app buys through the backend and the payment page, so setting
 * up and clearing the service do nothing and no purchase is ever reported paid.
 */
class PaywallCallbacks(private val viewModel: SubscriptionViewModel) {
    /** Would connect the billing service against [activity]. */
    operator fun invoke(activity: Activity) = Unit

    /** Would disconnect the billing service. */
    fun clear() = Unit
}
