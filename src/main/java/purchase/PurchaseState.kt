package purchase

import app.ui5.ComposeHelpers

/**
 * Root of the purchase errors of PurchaseSubscriptionDataSource that the shared errors.* objects
 * do not cover: a refused purchase with the backend's message (PurchaseFailed) and a plan the
 * backend does not accept (InvalidPlan).
 */
abstract class PurchaseState : ComposeHelpers()

/**
 * The backend answered 422 naming the selected plan.
 */
data object InvalidPlan : PurchaseState()
