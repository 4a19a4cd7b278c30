package subscription

/**
 * Stand-in: the store (in-app billing) transaction check. This build has no store billing; the
 * app buys through the backend and the payment page, so nothing here verifies a purchase or marks
 * a plan paid.
 */
class VerifyIapTransactionUseCase
