package com.gartafen.dozabanesho

import androidx.compose.ui.text.input.TextFieldValue
import app.loading.ChildNameChanged
import app.loading.FirstNameChanged
import app.loading.LastNameChanged
import app.loading.PhoneNumberChanged
import app.loading.RegisterSucceeded
import app.loading.RegisterViewModel
import app.loading.SubmitClicked
import app.coredata.UserPrefsRepository
import app.fcm.FcmTokenSubmitter
import app.register.RegisterRepositoryImpl
import com.google.firebase.messaging.FirebaseMessaging
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import validation.errors.InvalidChildName

/** J3 as the register screen runs it, and over the graph's client and preferences: POST /api/register with the four fields answers a token. */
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
    fun aNewPhoneRegistersFromTheFormAndItsTokenIsStored() {
        AppHost.networkUp()
        val vm = AppHost.viewModel<RegisterViewModel>()
        val events = mutableListOf<Any>()
        val scope = CoroutineScope(Dispatchers.Main).apply {
            launch { vm.uiState.collect {} }
            launch { vm.events.collect { events += it } }
        }
        vm.onEvent(FirstNameChanged(TextFieldValue("Mina")))
        vm.onEvent(LastNameChanged(TextFieldValue("Rahimi")))
        vm.onEvent(PhoneNumberChanged(TextFieldValue("09123330001")))
        vm.onEvent(ChildNameChanged(TextFieldValue("Dara")))
        vm.onEvent(SubmitClicked)
        AppHost.awaitValue({ events.toList() }) { it.isNotEmpty() }
        scope.cancel()
        assertEquals(listOf<Any>(RegisterSucceeded), events)
        assertEquals(false, runBlocking { prefs().getUserToken() }.isNullOrEmpty())
    }

    @Test
    fun aMissingChildNameGetsTheServersFieldError() = runBlocking {
        val result = register().register("09123330002", "Mina", "Rahimi", " ")
        assertEquals(InvalidChildName("The child's name is required."), result.childNameError)
        assertNull(result.phoneNumberError)
        assertTrue(prefs().getUserToken().isNullOrEmpty())
    }
}
