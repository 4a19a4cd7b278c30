package com.gartafen.dozabanesho

import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.fcm.FcmTokenSubmitter
import app.register.RegisterRepositoryImpl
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
import validation.errors.InvalidChildName

/** J3 over the graph's client and preferences: POST /api/register with the four fields answers a token. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    private val http = { AppHost.graph().providerSeven.get() as HttpClient }
    private val prefs = { AppHost.graph().providerEleven.get() as UserPrefsRepository }
    private val register = { RegisterRepositoryImpl(http, prefs, { FcmTokenSubmitter(http, prefs, { FirebaseMessaging.getInstance() }) }) }

    @Test
    fun aNewPhoneRegistersAndItsTokenIsStored() = runBlocking {
        val result = register().register("09123330001", "Mina", "Rahimi", "Dara")
        assertTrue(result.result is SuccessResult<*, *>)
        assertEquals(false, prefs().getUserToken().isNullOrEmpty())
    }

    @Test
    fun aMissingChildNameGetsTheServersFieldError() = runBlocking {
        val result = register().register("09123330002", "Mina", "Rahimi", " ")
        assertEquals(InvalidChildName("The child's name is required."), result.childNameError)
        assertNull(result.phoneNumberError)
        assertTrue(prefs().getUserToken().isNullOrEmpty())
    }
}
