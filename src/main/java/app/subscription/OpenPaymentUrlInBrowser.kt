/*
 * Carries the payment URL to be opened outside the app.
 */
package app.subscription

import app.cartoon.BaseHomeViewModel

data class OpenPaymentUrlInBrowser(val paymentUrl: String) : BaseHomeViewModel()
