/*
 * Folds repository results into SubscriptionViewModel state and one-off events. A plan result
 * replaces the plan list and sets the discount flag. A discount code rewrites the matching plans
 * with a reduced price, then announces success on the discount channel. Unauthorized errors on
 * either path send ForceLogout instead of changing state. Other errors become an error message in
 * state for plans and a toast for discount codes.
 */
package app.subscription

import app.catalog.ErrorState
import app.catalog.FormattedNumber
import app.catalog.Result
import app.catalog.SuccessResult
import app.errors.DiscountCodeError
import app.errors.GetPlansError
import app.errors.asFormattedString
import app.event.ForceLogout
import app.event.FormattedString
import app.event.ShowLongSnackbar
import app.event.ShowLongToast
import subscription2.DiscountCode
import subscription2.SubscriptionPlan
import app.util.formatPrice
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.flow.update

suspend fun SubscriptionViewModel.processPlansResult(result: Result<List<SubscriptionPlan>, GetPlansError>) {
    when (result) {
        is SuccessResult -> {
            val plans = result.data
            // isDiscountApplied is true when any returned plan is already discounted, so an empty
            // plan list gives false.
            _state.update {
                it.copy(
                    plans = plans,
                    isDiscountApplied = plans.any { plan -> plan.isDiscounted },
                )
            }
        }
        is ErrorState -> {
            val error = result.error
            if (error == GetPlansError.Unauthorized) {
                _getPlansEventChannel.send(ForceLogout)
            } else {
                _state.update {
                    it.copy(errorMessage = error.asFormattedString())
                }
            }
        }
    }
}

suspend fun SubscriptionViewModel.processDiscountCode(result: Result<DiscountCode, DiscountCodeError>) {
    when (result) {
        is SuccessResult -> {
            _state.update { state ->
                val discount = result.data
                val discountedPlanIds = discount.planIds
                // A discount without plan ids applies to every plan.
                val isForAllPlans = discountedPlanIds.isNullOrEmpty()
                // Multiplier on the base price: a 20 percent code gives (100 - 20) / 100f = 0.8,
                // so a price of 50000 becomes 40000.
                val priceFactor = (100 - discount.percent) / 100f
                state.copy(
                    plans = state.plans?.map { plan ->
                        val discountedPrice = plan.price.value * priceFactor
                        // When the id list is non-empty, plans outside it are returned unchanged,
                        // and a null plan list stays null.
                        if (isForAllPlans || discountedPlanIds?.contains(plan.id) == true) {
                            // Each discounted plan is also deselected.
                            plan.copy(
                                discountedPrice = FormattedNumber(discountedPrice, formatPrice(discountedPrice)),
                                discountPercent = discount.percent,
                                discount = discount,
                                isSelected = false,
                            )
                        } else {
                            plan
                        }
                    },
                    isDiscountApplied = true,
                )
            }
            // The snackbar is sent only after the state update has returned.
            _discountCodeEventChannel.send(
                ShowLongSnackbar(FormattedString(R.string.subscription_discount_code_submitted_message)),
            )
        }
        is ErrorState -> {
            val error = result.error
            // A failed code leaves the plans and the discount flag as they were.
            if (error == DiscountCodeError.Unauthorized) {
                _discountCodeEventChannel.send(ForceLogout)
            } else {
                _discountCodeEventChannel.send(ShowLongToast(error.asFormattedString()))
            }
        }
    }
}
