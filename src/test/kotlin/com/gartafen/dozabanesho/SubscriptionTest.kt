package com.gartafen.dozabanesho

import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.bundleOf
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.register.RegisterRepositoryImpl
import app.coredata.UserPrefsRepository
import app.fcm.FcmTokenSubmitter
import app.subscription.DiscountCodeChanged
import app.subscription.OnPurchaseClick2
import app.subscription.PurchaseSubscription
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import com.google.firebase.messaging.FirebaseMessaging
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import purchasehistory2.PurchaseHistoryViewModel
import subscription2.SubscriptionPlan

/** J23 to J25: the plans, the discount code and the purchase history as their ViewModels show them. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @Before
    fun online() = AppHost.networkUp()

    private fun <T> shown(state: StateFlow<T>, done: (T) -> Boolean): T {
        val screen = CoroutineScope(Dispatchers.Main).apply { launch { state.collect {} } }
        return AppHost.awaitValue({ state.value }, done).also { screen.cancel() }
    }

    private fun subscription() = AppHost.viewModel<SubscriptionViewModel>(bundleOf("transactionStatus" to ""))

    private fun plansOf(vm: SubscriptionViewModel): List<SubscriptionPlan> {
        vm.loadPlans()
        val state = shown(vm.uiState) { it.subscriptionPlans != null }
        return (state.subscriptionPlans as SuccessResult).data
    }

    @Test
    fun plansListAndBuyingMakesAnUnpaidInvoice() {
        AppHost.logIn("09120000001")
        val vm = subscription()
        val plans = plansOf(vm)
        assertEquals(listOf("One month", "Three months"), plans.map { it.title })
        assertEquals("400,000", plans[1].price.formattedNumber)
        assertEquals("360,000", plans[1].discountedPrice.formattedNumber)
        assertEquals("90", plans[1].durationDays)

        vm.onAction(PurchaseSubscription(plans[0]))
        val state = shown(vm.uiState) { it.purchaseResult != null }
        assertTrue((state.purchaseResult as SuccessResult).data.iapInvoiceNumber!!.startsWith("INV-"))
    }

    private fun submitCode(vm: SubscriptionViewModel, code: String): SubscriptionUiState {
        vm.onAction(DiscountCodeChanged(TextFieldValue(code)))
        vm.onAction(OnPurchaseClick2)
        return shown(vm.uiState) { it.discountCodeResult != null }
    }

    @Test
    fun aKnownDiscountCodeNamesItsPlansAndAnUnknownOneIsRefused() {
        AppHost.logIn("09120000001")
        val vm = subscription()
        plansOf(vm)
        val state = submitCode(vm, "SPRING20")
        assertEquals(20, (state.discountCodeResult as SuccessResult).data.discountPercentage)
        val plans = (state.subscriptionPlans as SuccessResult).data
        assertEquals(listOf("120,000", "320,000"), plans.map { it.discountedPrice.formattedNumber })
        assertTrue(submitCode(subscription(), "WINTER10").discountCodeResult is ErrorState)
    }

    @Test
    fun aNewUsersHistoryIsEmptyUntilABuyIsListedUnpaid() = runBlocking {
        val http = { AppHost.graph().providerSeven.get() as HttpClient }
        val prefs = { AppHost.graph().providerEleven.get() as UserPrefsRepository }
        RegisterRepositoryImpl(http, prefs, { FcmTokenSubmitter(http, prefs, { FirebaseMessaging.getInstance() }) })
            .register("09124440001", "Nima", "Ahmadi", "Tara")
        assertEquals(emptyList<Any>(), shown(AppHost.viewModel<PurchaseHistoryViewModel>().state) { it.purchaseHistory != null }.purchaseHistory)

        val vm = subscription()
        vm.onAction(PurchaseSubscription(plansOf(vm)[1]))
        shown(vm.uiState) { it.purchaseResult != null }
        val listed = shown(AppHost.viewModel<PurchaseHistoryViewModel>().state) { !it.purchaseHistory.isNullOrEmpty() }.purchaseHistory!!
        assertEquals("Three months", listed.single().title)
        assertEquals("360000", listed.single().paidPrice)
        assertFalse(listed.single().isSuccessful)
    }
}
