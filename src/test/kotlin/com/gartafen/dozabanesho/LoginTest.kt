package com.gartafen.dozabanesho

import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.bundleOf
import app.catalog.ErrorState
import app.connectivity.LoginVerifier
import app.coredata.UserPrefsRepository
import app.dialog.LoginSubmitted
import app.dialog.LoginViewModel
import app.dialog.PhoneNumberChanged
import app.event.FormattedString
import app.event.NavigateToScreen
import app.fcm.FcmTokenSubmitter
import app.navigation.screens.LoginVerificationScreen
import app.player.DeselectCommand
import app.player.OtpNumberChanged
import app.player.VerificationViewModel
import app.player.VerifyLoginSucceeded
import app.suspend.LoginDataSource
import com.google.firebase.messaging.FirebaseMessaging
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1 and J2 as the login and verification screens run them: POST /api/login with the phone, then with the code. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    private val http = { AppHost.graph().providerSeven.get() as HttpClient }
    private val prefs = { AppHost.graph().providerEleven.get() as UserPrefsRepository }

    @Test
    fun aMalformedPhoneIsRefusedUnderTheFieldAndAValidOneOpensVerification() {
        AppHost.networkUp()
        val vm = AppHost.viewModel<LoginViewModel>()
        val events = mutableListOf<Any>()
        val scope = CoroutineScope(Dispatchers.Main).apply {
            launch { vm.state.collect {} }
            launch { vm.eventsFlow.collect { events += it } }
        }
        vm.onEvent(PhoneNumberChanged(TextFieldValue("123")))
        vm.onEvent(LoginSubmitted)
        val refused = AppHost.awaitValue({ vm.state.value }) { it.phoneNumberState.errorText != null }
        assertEquals(R.string.login_error_invalid_phone_number, (refused.phoneNumberState.errorText as FormattedString).resId)

        vm.onEvent(PhoneNumberChanged(TextFieldValue("09120000001")))
        vm.onEvent(LoginSubmitted)
        AppHost.awaitValue({ events.toList() }) { it.isNotEmpty() }
        scope.cancel()
        assertEquals(listOf<Any>(NavigateToScreen(LoginVerificationScreen("09120000001"))), events)
    }

    @Test
    fun theRouteCodeIsVerifiedAndItsTokenStored() {
        runBlocking { LoginDataSource(http).login("09120000001") }
        val code = AppHost.backend.lastOtp("09120000001")
        AppHost.networkUp()
        val vm = AppHost.viewModel<VerificationViewModel>(bundleOf("phoneNumber" to "09120000001"))
        val events = mutableListOf<Any>()
        val scope = CoroutineScope(Dispatchers.Main).apply {
            launch { vm.state.collect {} }
            launch { vm.retryEventFlow.collect { events += it } }
        }
        code.forEachIndexed { i, c -> vm.handleAction(OtpNumberChanged(i, c.digitToInt())) }
        vm.handleAction(DeselectCommand)
        AppHost.awaitValue({ events.toList() }) { it.isNotEmpty() }
        scope.cancel()
        assertEquals(listOf<Any>(VerifyLoginSucceeded), events)
        assertEquals(false, runBlocking { prefs().getUserToken() }.isNullOrEmpty())
    }

    @Test
    fun aWrongCodeStoresNoToken() = runBlocking {
        LoginDataSource(http).login("09120000001")
        val code = AppHost.backend.lastOtp("09120000001")
        val verifier = LoginVerifier(http, prefs, { FcmTokenSubmitter(http, prefs, { FirebaseMessaging.getInstance() }) })
        val wrong = verifier.loginAndVerify("09120000001", if (code == "0000") "1111" else "0000")
        assertTrue(wrong.otpError != null || wrong.result is ErrorState<*, *>)
        assertTrue(prefs().getUserToken().isNullOrEmpty())
    }
}
