/*
 * Tests logging in from MainActivity and at the data layer, and defines two ComposeTestRule
 * helpers that other tests share. The UI tests start from the dashboard's Log in and type a phone
 * into the first text field. They read the one-time code the backend recorded with lastOtp, so no
 * code is ever guessed. The last test drives LoginDataSource and LoginVerifier directly with the
 * graph's HttpClient and UserPrefsRepository, and checks that a wrong code leaves no token stored.
 */
package com.gartafen.dozabanesho

import android.os.SystemClock
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import app.catalog.ErrorState
import app.connectivity.LoginVerifier
import app.coredata.UserPrefsRepository
import app.fcm.FcmTokenSubmitter
import app.suspend.LoginDataSource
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Clicks the first clickable node that shows [text] (by its click action: the small screen may not show it). */
fun ComposeTestRule.clickText(text: String) {
    // Requiring a click action skips nodes that only show the same text, such as a heading with
    // the button's label.
    onAllNodes(hasText(text) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    waitForIdle()
}

/** Puts [text] into the [index]th text field on screen, once it is there and enabled. */
fun ComposeTestRule.typeInto(index: Int, text: String) {
    // Waits until more than index fields exist, so index 3 needs four. Replacement rather than
    // typing discards whatever the field held.
    AppHost.awaitValue({ onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size }) { it > index }
    onAllNodes(hasSetTextAction())[index].performTextReplacement(text)
    waitForIdle()
}

/** Logging in and the forced logout from MainActivity: dashboard -> log in -> phone -> the code the backend sent. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    /**
     * This rule launches MainActivity itself before each test.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Lambdas, so each use asks the current graph; they also fit the constructors below that take
     * providers.
     */
    private val http = { AppHost.graph().providerSeven.get() as HttpClient }
    private val prefs = { AppHost.graph().providerEleven.get() as UserPrefsRepository }

    /** Opens the login form from the dashboard and submits [phone]. */
    private fun submitPhone(phone: String) {
        AppHost.openBase(compose)
        AppHost.openTab(compose, "Dashboard")
        compose.clickText("Log in")
        assertTrue(AppHost.awaitText(compose, "Phone number"))
        compose.typeInto(0, phone)
        compose.clickText("Log in")
    }

    @Test
    fun aMalformedPhoneIsRefusedAndAValidOneOpensItsVerification() {
        submitPhone("123")
        assertTrue(AppHost.awaitText(compose, "The phone number is not valid"))
        compose.typeInto(0, "09120000001")
        compose.clickText("Log in")
        assertTrue(AppHost.awaitText(compose, "Send again in", substring = true))
        assertTrue(AppHost.awaitText(compose, "09120000001"))
        // A four-digit code recorded for the number shows the request reached the backend.
        assertEquals(4, AppHost.backend.lastOtp("09120000001")?.length)
    }

    @Test
    fun theTenDigitFormAfterTheUnknownPhoneSnackbarOpensItsVerificationAtOnce() {
        // A ten-digit number the backend doesn't know brings the register-first snackbar.
        submitPhone("9357770000")
        assertTrue(AppHost.awaitText(compose, "please register first", substring = true))
        // The known number without its leading 0, the ten-digit form the test names.
        compose.typeInto(0, "9120000001")
        val sent = SystemClock.uptimeMillis()
        compose.clickText("Log in")
        // The time is taken in uptime just before the click, so the check that follows measures
        // from it.
        assertTrue(AppHost.awaitText(compose, "Send again in", substring = true))
        // Before the snackbar's 4 s have gone.
        assertTrue(SystemClock.uptimeMillis() - sent < 4000)
    }

    @Test
    fun resendAfterTheCountdownAndAWrongCodeRefusedThenTheBackendsCodeLogsIn() {
        submitPhone("09120000001")
        assertTrue(AppHost.awaitText(compose, "Send again in", substring = true))
        val first = AppHost.backend.lastOtp("09120000001")
        // 121 s of looper time runs out the resend countdown before the button is pressed.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS)
        compose.clickText("Send the code again")
        // Waits for a code different from the first, which shows the resend reached the backend;
        // !! because lastOtp may be null.
        val code = AppHost.awaitValue({ AppHost.backend.lastOtp("09120000001") }) { it != first }!!
        assertTrue(AppHost.awaitText(compose, "Send again in", substring = true))
        // Every digit differs from the code's, so the wrong digits left in the fields never complete the code early.
        val wrong = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        // Digit i goes into field i; code 4905 gives the wrong code 5016.
        wrong.forEachIndexed { i, c -> compose.typeInto(i, c.toString()) }
        assertTrue(AppHost.awaitText(compose, "The code is not valid", substring = true))
        // The right digits replace the wrong ones one field at a time.
        code.forEachIndexed { i, c -> compose.typeInto(i, c.toString()) }
        assertTrue(AppHost.awaitText(compose, "Sara Karimi", substring = true))
        // A non-empty token is stored once the code is accepted.
        assertEquals(false, runBlocking { prefs().getUserToken() }.isNullOrEmpty())
    }

    @Test
    fun aSessionTheBackendRefusesIsLoggedOut() {
        AppHost.openBase(compose)
        AppHost.openTab(compose, "Dashboard")
        // A made-up token the backend refuses, written off the main thread while the dashboard is
        // open.
        AppHost.offMain { prefs().storeUserToken("1|made-up") }
        // Waits until the app clears the stored token to null or empty.
        assertEquals(true, AppHost.awaitValue({ runBlocking { prefs().getUserToken() } }) { it.isNullOrEmpty() }.isNullOrEmpty())
        // The sign-out takes the base screen to Home.
        assertTrue(AppHost.awaitText(compose, "New movies"))
        AppHost.openTab(compose, "Dashboard")
        assertTrue(AppHost.awaitText(compose, "Log in"))
    }

    @Test
    fun aWrongCodeStoresNoToken() = runBlocking {
        // Asks the backend for a code, so one is recorded for the phone.
        LoginDataSource(http).login("09120000001")
        val code = AppHost.backend.lastOtp("09120000001")
        val verifier = LoginVerifier(http, prefs, { FcmTokenSubmitter(http, prefs, { FirebaseMessaging.getInstance() }) })
        // A code sure to differ: 1111 if the real one is 0000, otherwise 0000.
        val wrong = verifier.loginAndVerify("09120000001", if (code == "0000") "1111" else "0000")
        // Either form of refusal is accepted: an OTP field error or an ErrorState result.
        assertTrue(wrong.otpError != null || wrong.result is ErrorState<*, *>)
        assertTrue(prefs().getUserToken().isNullOrEmpty())
    }
}
