/*
 * Checks registration two ways. One path goes through MainActivity's register form; the other
 * calls RegisterRepositoryImpl directly over the graph's HttpClient, so the server's field errors
 * can be read from the result. The repository and its dependencies are built from lambdas over
 * AppHost.graph(), so nothing touches the graph before the backend is up.
 */
package com.gartafen.dozabanesho

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.coredata.UserPrefsRepository
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import app.fcm.FcmTokenSubmitter
import app.register.RegisterRepositoryImpl
import com.google.firebase.messaging.FirebaseMessaging
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import validation.errors.InvalidChildName

/** Registering from MainActivity: dashboard -> register -> the four fields; and the server's field errors over the graph's client. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    private val http = { AppHost.graph().providerSeven.get() as HttpClient }
    private val prefs = { AppHost.graph().providerEleven.get() as UserPrefsRepository }
    /**
     * Builds a new repository on each call. FirebaseMessaging is fetched only when
     * FcmTokenSubmitter asks for it.
     */
    private val register = { RegisterRepositoryImpl(http, prefs, { FcmTokenSubmitter(http, prefs, { FirebaseMessaging.getInstance() }) }) }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aShortNameIsRefusedAndTheFullFormRegistersAndLogsIn() {
        AppHost.openBase(compose)
        AppHost.openTab(compose, "Dashboard")
        compose.clickText("Register")
        assertTrue(AppHost.awaitText(compose, "Child's name"))
        // The fields are filled in order by index: first name, last name, phone, child name. A
        // two-letter first name is below the three-character minimum that the error below states.
        listOf("Mi", "Rahimi", "09123330001", "Dara").forEachIndexed { i, v -> compose.typeInto(i, v) }
        compose.clickText("Register")
        assertTrue(AppHost.awaitText(compose, "The first name must be between 3 and 100 characters"))
        compose.typeInto(0, "Mina")
        compose.clickText("Register")
        // substring = true because the logged-in screen shows the full name inside a longer text.
        assertTrue(AppHost.awaitText(compose, "Mina Rahimi", substring = true))
        // A non-empty stored token shows that registering also logged the user in.
        assertEquals(false, runBlocking { prefs().getUserToken() }.isNullOrEmpty())
    }

    @Test
    fun aMissingChildNameGetsTheServersFieldError() = runBlocking {
        // A blank child name is still sent to the server. Its field error comes back as
        // InvalidChildName, with no phone error and no token stored.
        val result = register().register("09123330002", "Mina", "Rahimi", " ")
        assertEquals(InvalidChildName("The child's name is required."), result.childNameError)
        assertNull(result.phoneNumberError)
        assertTrue(prefs().getUserToken().isNullOrEmpty())
    }
}
