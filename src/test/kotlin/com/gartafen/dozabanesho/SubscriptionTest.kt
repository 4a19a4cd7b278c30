/*
 * Holds helpers that other test classes in the package call, together with the subscription tests
 * that use them. The helpers register a new user, open the dashboard, click by text, and run the
 * offline-then-retry check. Each test registers a distinct phone number, so its plans, discounts
 * and purchase history start from a new user on the backend the classes share. A purchase is
 * checked through the ACTION_VIEW intent Robolectric records. Offline behaviour is checked by
 * switching AppHost's network off before a screen opens and back on before Retry.
 */
package com.gartafen.dozabanesho

import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.coredata.UserPrefsRepository
import app.fcm.FcmTokenSubmitter
import app.register.RegisterRepositoryImpl
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new user registers (so the tests share no backend state): logged in with a token. */
fun registerUser(phone: String) = runBlocking {
    // The result of register is not checked here; a failed registration shows up later as a screen
    // that never reaches the logged-in state.
    val http = { AppHost.graph().providerSeven.get() as HttpClient }
    val prefs = { AppHost.graph().providerEleven.get() as UserPrefsRepository }
    // Every user gets the same names; only the phone number differs between tests.
    RegisterRepositoryImpl(http, prefs, { FcmTokenSubmitter(http, prefs, { FirebaseMessaging.getInstance() }) })
        .register(phone, "Nima", "Ahmadi", "Tara")
}

/** MainActivity on the dashboard tab. */
fun openDashboard(compose: ComposeTestRule): ActivityScenario<MainActivity> {
    // The scenario is returned so callers can press back through onActivity and return to the
    // dashboard.
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    AppHost.openBase(compose)
    AppHost.openTab(compose, "Dashboard")
    return scenario
}

/** MainActivity on the dashboard tab, then [entry] opened by its text. */
fun openFromDashboard(compose: ComposeTestRule, entry: String): ActivityScenario<MainActivity> =
    openDashboard(compose).also { click(compose, entry) }

/**
 * Waits for the text, takes its first match or, with last = true, its last one, and scrolls to it
 * if it can. It then clicks and waits for Compose to go idle. A scroll failure for a node with no
 * scrollable parent is ignored.
 */
fun click(compose: ComposeTestRule, text: String, last: Boolean = false) {
    assertTrue(text, AppHost.awaitText(compose, text))
    compose.onAllNodesWithText(text).let { if (last) it.onLast() else it.onFirst() }.apply { runCatching { performScrollTo() } }.performClick()
    compose.waitForIdle()
}

/** With the network down, [open] shows the offline message; Retry with the network back shows [loaded]; then back. */
fun offlineThenRetry(compose: ComposeTestRule, scenario: ActivityScenario<MainActivity>, loaded: String, open: () -> Unit) {
    // The order is needed: the network goes down before the screen opens so its first load fails,
    // and comes back up before Retry so the second load succeeds.
    AppHost.networkDown()
    open()
    assertTrue(loaded, AppHost.awaitText(compose, "No internet connection"))
    AppHost.networkUp()
    click(compose, "Retry")
    assertTrue(AppHost.awaitText(compose, loaded))
    // Pressing back returns to the dashboard, so a loop over several entries can open the next
    // one.
    scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
}

/** From MainActivity: the plans, the discount code and the purchase history. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun plansListAndBuyingOpensThePaymentPageInTheBrowserOrOfflineSaysSo() {
        registerUser("09124440011")
        openFromDashboard(compose, "Subscription")
        assertTrue(AppHost.awaitText(compose, "Three months"))
        assertTrue(AppHost.awaitText(compose, "360,000"))
        assertTrue(AppHost.awaitText(compose, "400,000"))
        assertTrue(AppHost.awaitText(compose, "90 days"))
        click(compose, "Buy")
        // Polls until an ACTION_VIEW launch is recorded; any other started activity read on the
        // way is consumed and skipped.
        val started = AppHost.awaitValue({ compose.waitForIdle(); shadowOf(AppHost.app()).nextStartedActivity }) { it?.action == Intent.ACTION_VIEW }
        assertEquals(Intent.ACTION_VIEW, started?.action)
        // The payment page URL points at the backend's own port, followed by an invoice number
        // starting with INV-.
        assertTrue(started?.dataString.orEmpty().startsWith("http://127.0.0.1:${AppHost.backend.port()}/pay/INV-"))
        // The second Buy runs offline and must show the offline message. The network is switched
        // back on at the end so later tests in the process start online.
        AppHost.networkDown()
        click(compose, "Buy")
        assertTrue(AppHost.awaitText(compose, "No internet connection"))
        AppHost.networkUp()
    }

    @Test
    fun aKnownDiscountCodeLowersThePlansItCovers() {
        registerUser("09124440012")
        openFromDashboard(compose, "Subscription")
        assertTrue(AppHost.awaitText(compose, "Three months"))
        click(compose, "Apply")
        assertTrue(AppHost.awaitText(compose, "Enter the discount code"))
        // An unknown code gets the generic request error. The next step uses
        // performTextReplacement so the field holds only the new code rather than both.
        compose.onAllNodesWithText("Discount code").onFirst().performTextInput("NOSUCH")
        click(compose, "Apply")
        assertTrue(AppHost.awaitText(compose, "The request could not be completed. Try again."))
        compose.onAllNodesWithText("Discount code").onFirst().performTextReplacement("SPRING20")
        click(compose, "Apply")
        assertTrue(AppHost.awaitText(compose, "The discount code was applied"))
        assertTrue(AppHost.awaitText(compose, "120,000"))
        assertTrue(AppHost.awaitText(compose, "320,000"))
    }

    @Test
    fun aNewUsersHistoryIsEmptyUntilABuyIsListedUnpaid() {
        registerUser("09124440013")
        val scenario = openFromDashboard(compose, "Purchase history")
        assertTrue(AppHost.awaitText(compose, "No purchases yet"))
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click(compose, "Subscription")
        assertTrue(AppHost.awaitText(compose, "Three months"))
        // last = true picks the last Buy button; the history checked later lists a Three months
        // purchase.
        click(compose, "Buy", last = true)
        // The payment page's launch shows the purchase request has come back before the test
        // leaves the screen.
        AppHost.awaitValue({ compose.waitForIdle(); shadowOf(AppHost.app()).nextStartedActivity }) { it != null }
        // Back to the dashboard so Purchase history can be opened from it.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click(compose, "Purchase history")
        assertTrue(AppHost.awaitText(compose, "Three months"))
        assertTrue(AppHost.awaitText(compose, "Not paid"))
    }

    /** Offline, Subscription and Purchase history show the offline message; Retry with the network back loads them. */
    @Test
    fun offlineSubscriptionAndHistoryShowTheRetryThatLoadsThemOnceOnline() {
        registerUser("09124440014")
        val scenario = openDashboard(compose)
        // Each pair is an entry's text and a text that only its loaded screen shows; a new user's
        // history is empty.
        for ((entry, loaded) in listOf("Subscription" to "Three months", "Purchase history" to "No purchases yet")) {
            offlineThenRetry(compose, scenario, loaded) { click(compose, entry) }
        }
    }
}
