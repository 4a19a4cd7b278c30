/*
 * Holds the check that a subscription plan was chosen before a purchase, and its one error.
 */
package app.validation

import app.ui5.ComposeHelpers
import subscription2.SubscriptionPlan

/**
 * No plan was chosen before buying.
 */
data object BlankSelectedPlan : ComposeHelpers()

/**
 * Checks the plan chosen for a purchase: none chosen gives BlankSelectedPlan, otherwise null.
 */
class ValidateSelectedSubscriptionPlan {
    /**
     * Only null fails; any chosen plan passes, whatever it contains.
     */
    operator fun invoke(selectedPlan: SubscriptionPlan?): ComposeHelpers? =
        if (selectedPlan == null) BlankSelectedPlan else null
}
