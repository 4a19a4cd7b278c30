package com.gartafen.dozabanesho

import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.connectivity.LoginVerifier
import app.coredata.UserPrefsRepository
import app.error.InvalidPhoneNumber
import app.fcm.FcmTokenSubmitter
import app.suspend.LoginDataSource
import com.google.firebase.messaging.FirebaseMessaging
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1 and J2 over the graph's client and preferences: POST /api/login with the phone, then with the code. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    private val http = { AppHost.graph().providerSeven.get() as HttpClient }
    private val prefs = { AppHost.graph().providerEleven.get() as UserPrefsRepository }

    @Test
    fun aMalformedPhoneGetsTheServersPhoneErrorAndAValidOneGetsACode() = runBlocking {
        val login = LoginDataSource(http)
        val refused = login.login("123")
        assertTrue(refused.phoneNumberError is InvalidPhoneNumber)
        val sent = login.login("09120000001")
        assertNull(sent.phoneNumberError)
        assertTrue(sent.result is SuccessResult<*, *>)
    }

    @Test
    fun theRightCodeStoresTheTokenAndAWrongOneDoesNot() = runBlocking {
        LoginDataSource(http).login("09120000001")
        val code = AppHost.backend.lastOtp("09120000001")
        val verifier = LoginVerifier(http, prefs, { FcmTokenSubmitter(http, prefs, { FirebaseMessaging.getInstance() }) })
        val wrong = verifier.loginAndVerify("09120000001", if (code == "0000") "1111" else "0000")
        assertTrue(wrong.otpError != null || wrong.result is ErrorState<*, *>)
        assertTrue(prefs().getUserToken().isNullOrEmpty())
        val right = verifier.loginAndVerify("09120000001", code)
        assertTrue(right.result is SuccessResult<*, *>)
        assertEquals(false, prefs().getUserToken().isNullOrEmpty())
    }
}
