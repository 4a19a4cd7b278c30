/*
 * Drives the account screens of MainActivity against the StubBackend under Robolectric. Each test
 * logs a user in through AppHost when it needs one, opens the dashboard, acts on Compose nodes
 * found by text or by semantics, and then checks both the screen and the backend's stored profile.
 * Backend calls that the test makes itself run through AppHost.offMain, so the main looper keeps
 * turning while they wait. One test swaps the backend address for a failing local server and
 * restores it in finally, because that system property is shared by every test in the JVM.
 */
package com.gartafen.dozabanesho

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.catalog.UserProfile
import app.coredata.SessionManager2
import app.coredata.UserPrefsRepository
import app.fcm.FcmTokenSubmitter
import app.register.RegisterRepositoryImpl
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.sun.net.httpserver.HttpServer
import errors.ErrorKind
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import models.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import profileform.EditProfileRepository
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The logout, the dashboard and avatar and the edit profile form, from MainActivity; the 401 rule through the graph's SessionManager2. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Touching AppHost.backend starts the backend and sets its address property before Robolectric
     * creates the application for the first test.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    /**
     * This rule launches no activity: each test starts MainActivity by other means, and the rule
     * is used only to find and act on nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * These are lambdas, not values, so the graph's instance is looked up each time it is used
     * rather than when the test object is built.
     */
    private val session = { AppHost.graph().providerTwentyNine.get() as SessionManager2 }
    private val prefs = { AppHost.graph().providerEleven.get() as UserPrefsRepository }

    /**
     * With a phone, that user is logged in before the dashboard opens. With null the login is
     * skipped, and the app stays a guest.
     */
    private fun openDashboard(phone: String? = null) {
        phone?.let { AppHost.logIn(it) }
        openDashboard(compose)
    }

    /**
     * Reads the profile through SessionManager2 off the main thread. The cast fails the test when
     * the call did not return ApiResult.Success.
     */
    private fun profile() = AppHost.offMain { (session().getUserProfile() as ApiResult.Success<*>).data as UserProfile }

    @Test
    fun aGuestIsOfferedLoginAndRegister() {
        openDashboard()
        assertTrue(AppHost.awaitText(compose, "Log in"))
        assertTrue(AppHost.awaitText(compose, "Register"))
        compose.onAllNodesWithText("Log out").assertCountEquals(0)
    }

    @Test
    fun aLoggedInUserSeesTheNameAndSubscription() {
        openDashboard("09120000001")
        assertTrue(AppHost.awaitText(compose, "Sara", substring = true))
        assertTrue(AppHost.awaitText(compose, "You have no active subscription"))
        compose.onAllNodesWithText("Log in").assertCountEquals(0)
    }

    @Test
    fun choosingADefaultAvatarSavesIt() {
        openDashboard("09120000001")
        AppHost.awaitText(compose, "Sara", substring = true)
        // The avatars show no description while their images fail to load: they are the clickables without text.
        val avatar = hasClickAction() and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text) and
            !SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription)
        compose.onAllNodes(avatar).onFirst().performClick()
        // The first tap brings out more avatar nodes. The wait holds until at least three of them
        // exist, and then the last one is tapped.
        AppHost.awaitValue({ compose.onAllNodes(avatar).fetchSemanticsNodes().size }) { it >= 3 }
        compose.onAllNodes(avatar).onLast().performClick()
        // Polled, because the save reaches the backend asynchronously. The value read is the
        // backend's profile, not what the screen shows.
        val saved = AppHost.awaitValue({ profile().avatarUrl }) { it.orEmpty().endsWith("avatar2.png") }
        // The assertion's message is the saved URL, so a failure shows what came back.
        assertTrue(saved, saved.orEmpty().endsWith("/images/avatar2.png"))
    }

    @Test
    fun editProfileRejectsAnInvalidEmailAndSavesValidValues() {
        openDashboard("09120000001")
        AppHost.awaitText(compose, "Edit profile")
        compose.onAllNodesWithText("Edit profile").onFirst().performScrollTo().performClick()
        assertTrue(AppHost.awaitText(compose, "sara@mail.example"))
        // Fields are taken by position: index 1 is treated as the last name and index 2 as the
        // email. A change in the form's field order breaks this test.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[1].performTextReplacement("Rahimi")
        fields[2].performTextReplacement("bad-mail")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        assertTrue(AppHost.awaitText(compose, "The email is not valid"))
        // The refused save left the backend's last name unchanged.
        assertEquals("Karimi", profile().lastName)
        fields[2].performTextReplacement("sara@mail.io") // the code's check takes top-level domains of 2 to 6 letters
        compose.onNodeWithText("Save").performScrollTo().performClick()
        assertTrue(AppHost.awaitText(compose, "Your profile was saved"))
        // The second Save stores both changed fields at once.
        assertEquals("Rahimi" to "sara@mail.io", profile().let { it.lastName to it.email })
    }

    /** Edit profile: the backend's own field message shows, here for an email another account has. */
    @Test
    fun editProfileShowsTheBackendsMessageForATakenEmail() {
        val http = { AppHost.graph().providerSeven.get() as HttpClient }
        // A second account that holds the email is set up before the screen opens, by calling the
        // repositories directly off the main thread.
        AppHost.offMain {
            RegisterRepositoryImpl(http, prefs, { FcmTokenSubmitter(http, prefs, { FirebaseMessaging.getInstance() }) })
                .register("09123330003", "Nima", "Rahimi", "Dara")
            EditProfileRepository(http, prefs).updateUserProfile("Nima", "Rahimi", "nima@mail.io")
        }
        // The first user then tries to take that same email.
        openDashboard("09120000001")
        AppHost.awaitText(compose, "Edit profile")
        compose.onAllNodesWithText("Edit profile").onFirst().performScrollTo().performClick()
        assertTrue(AppHost.awaitText(compose, "Save"))
        // Index 2 is the email field, as in the test above.
        compose.onAllNodes(hasSetTextAction())[2].performTextReplacement("nima@mail.io")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        assertTrue(AppHost.awaitText(compose, "This email is already taken."))
    }

    @Test
    fun logoutClearsTheTokenAndOffersLoginAgain() {
        openDashboard("09120000001")
        AppHost.awaitText(compose, "Log out")
        compose.onAllNodesWithText("Log out").onFirst().performScrollTo().performClick()
        assertTrue(AppHost.awaitText(compose, "Do you want to log out of your account?"))
        // The confirmation dialog's button is the last node labelled Log out; the dashboard's own
        // button is the first.
        compose.onAllNodesWithText("Log out").onLast().performClick()
        // The base screen goes to Home, which shows the guest lists.
        assertTrue(AppHost.awaitText(compose, "New movies"))
        AppHost.openTab(compose, "Dashboard")
        assertTrue(AppHost.awaitText(compose, "Log in"))
        // The stored token is read directly; null and empty both count as logged out.
        assertTrue(runBlocking { prefs().getUserToken() }.isNullOrEmpty())
    }

    /**
     * A profile failing at the start (500) shows its error with Retry and no tabs; Retry, once the backend is back,
     * shows the core data's error in turn (here a 204), whose Retry brings the tabs.
     */
    @Test
    fun aFailedStartOffersRetryInsteadOfTheTabs() {
        // The login runs against the StubBackend before the address is switched away from it.
        AppHost.logIn("09120000001")
        val real = System.getProperty("dozabanesho.backend")
        // Port 0 picks a free port. The server answers the profile path with 500 and every other
        // path with 204 and no body (the -1 length).
        val failing = HttpServer.create(InetSocketAddress(0), 0).apply {
            createContext("/") { it.sendResponseHeaders(if (it.requestURI.path == "/api/panel/profile") 500 else 204, -1) }
            start()
        }
        try {
            // Set before the launch so the activity's requests go to the failing server.
            System.setProperty("dozabanesho.backend", "http://127.0.0.1:${failing.address.port}")
            ActivityScenario.launch(MainActivity::class.java)
            AppHost.networkUp()
            // Both errors read the same; each takes the other's place (a new node). The core data's shows first, the
            // profile's after the client's three retries (1, 2 and 4 s apart), which the clock skips.
            val error = { compose.onAllNodesWithText("The request could not be completed. Try again.").fetchSemanticsNodes().firstOrNull()?.id }
            // Holds the node id of the first error shown, which is the core data's.
            val coreData = AppHost.awaitValue(error) { it != null }!!
            // Advances the main looper one second at a time so the client's retry delays pass. The
            // loop ends when a different node carries the same text.
            val profile = AppHost.awaitValue({ ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); error() }) { it != coreData }!!
            // While an error shows, the base screen's Search tab is absent.
            compose.onAllNodesWithText("Search").assertCountEquals(0)
            // The address points back at the StubBackend before Retry, so this time the profile
            // loads and the core data's error takes its place.
            System.setProperty("dozabanesho.backend", real)
            compose.onNodeWithText("Retry").performClick()
            // A new node id means the profile's error has given way to the core data's.
            assertNotNull(AppHost.awaitValue(error) { it != profile })
            compose.onNodeWithText("Retry").performClick()
            assertTrue(AppHost.awaitText(compose, "Search"))
        } finally {
            // Restored even when an assertion fails, because the property outlives this test.
            System.setProperty("dozabanesho.backend", real)
            failing.stop(0)
        }
    }

    @Test
    fun aMadeUpTokenIsUnauthorized() = runBlocking {
        // A token the backend never issued; the profile call must come back as UNAUTHORIZED.
        prefs().storeUserToken("1|made-up")
        assertEquals(ApiResult.Error(ErrorKind.UNAUTHORIZED), session().getUserProfile())
    }
}
