/*
 * Exercises browsing from a launched MainActivity against the StubBackend: the home feed for
 * guests and for logged-in users, the age and language lists, and the Search tab's filters and
 * query. Each test opens the base screen first. It then works through two helpers: tap clicks the
 * first node with a given text, and gone waits for a text to vanish. Offline cases take the
 * network down before a list loads and bring it back up before Retry, so the retry is what loads
 * the data.
 */
package com.gartafen.dozabanesho

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From MainActivity: a cartoon of the home feed opens its details; an age or a language of the home feed opens its cartoons; the Search tab searches and filters. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    /**
     * Starts the backend before Robolectric launches MainActivity for the rule.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    /**
     * The rule launches MainActivity before each test, so openBase only has to bring the network
     * up and wait.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Taps [text] wherever the home feed has scrolled it (it may lie under the bottom navigation). */
    private fun tap(text: String) {
        // Fails with the text as its message when it never appears.
        assertTrue(text, AppHost.awaitText(compose, text))
        // The OnClick semantics action calls the handler directly, whereas a touch at the node's
        // position could land on the bottom navigation.
        compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    /**
     * True once no node shows the text; still false if the text remains after 10 s.
     */
    private fun gone(text: String) = AppHost.awaitValue({ compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }, { it })

    @Test
    fun aCartoonOfTheHomeFeedOpensItsDetails() {
        AppHost.openBase(compose)
        // The guest home feed's section titles and a language, checked before a cartoon is tapped.
        for (title in listOf("New movies", "New series", "Languages", "French")) assertTrue(title, AppHost.awaitText(compose, title))
        tap("Moon Bakery")
        assertTrue(AppHost.awaitText(compose, "Two mice bake bread for the moon."))
    }

    /** Logged in: the home feed is the default child's paged list (GET /api/home-user-preference). */
    @Test
    fun loggedInTheHomeFeedIsTheDefaultChildsList() {
        // Logged in before the network comes up, so the home feed loads as that user.
        AppHost.logIn("09120000001")
        AppHost.openBase(compose)
        assertTrue(AppHost.awaitText(compose, "Cartoons for Nika") && AppHost.awaitText(compose, "Snow Friends"))
    }

    /** On logging in with Home open: the guest lists give way to the user's list. */
    @Test
    fun loggingInWithHomeOpenShowsTheUsersList() {
        AppHost.openBase(compose)
        assertTrue(AppHost.awaitText(compose, "New movies"))
        // Run off the main thread, so the login's preference writes are not stuck behind the
        // blocked main looper.
        AppHost.offMain { AppHost.logIn("09120000001") }
        // Both must hold: the user's list appears and the guest section title is gone.
        assertTrue(AppHost.awaitText(compose, "Cartoons for Nika") && gone("New movies"))
    }

    @Test
    fun anAgeOpensItsCartoons() {
        AppHost.openBase(compose)
        tap("3 to 6 years")
        assertTrue(AppHost.awaitText(compose, "Cartoons for 3 to 6 years"))
        // GET /api/search?age=2 as the backend filters it.
        assertTrue(AppHost.awaitText(compose, "Snow Friends"))
        assertTrue(AppHost.awaitText(compose, "The Brave Little Fox"))
    }

    /** Offline, an age's list shows the offline error; its retry loads the list once the network is back. */
    @Test
    fun anAgeListOfflineShowsTheRetryThatLoadsItOnceOnline() {
        AppHost.openBase(compose)
        assertTrue(AppHost.awaitText(compose, "3 to 6 years"))
        // The network goes down after the home feed has loaded, so only the age list's request is
        // made offline.
        AppHost.networkDown()
        tap("3 to 6 years")
        assertTrue(AppHost.awaitText(compose, "No internet connection"))
        // Back up before Retry, so the list can load only through the retry.
        AppHost.networkUp()
        tap("Retry")
        assertTrue(AppHost.awaitText(compose, "Snow Friends"))
    }

    @Test
    fun aLanguageOpensItsCartoons() {
        AppHost.openBase(compose)
        tap("French")
        assertTrue(AppHost.awaitText(compose, "Cartoons in French"))
        assertTrue(AppHost.awaitText(compose, "Robot Garden"))
        assertTrue(AppHost.awaitText(compose, "Moon Bakery"))
    }

    /** Offline: the Search tab's unfiltered list shows the offline error; its retry loads the list once online. */
    @Test
    fun searchOfflineShowsTheRetryThatLoadsTheMoviesOnceOnline() {
        AppHost.openBase(compose)
        AppHost.networkDown()
        AppHost.openTab(compose, "Search")
        assertTrue(AppHost.awaitText(compose, "No internet connection"))
        AppHost.networkUp()
        tap("Retry")
        assertTrue(AppHost.awaitText(compose, "Moon Bakery"))
    }

    @Test
    fun searchListsMoviesThenNarrowsByFilterAndQuery() {
        AppHost.openBase(compose)
        AppHost.openTab(compose, "Search")
        // No query: the unfiltered movies (GET /api/movies).
        assertTrue(AppHost.awaitText(compose, "Moon Bakery") && AppHost.awaitText(compose, "The Brave Little Fox"))
        // An age chip of the filters (the core data stored in Room): GET /api/search?age=2 as the backend filters it.
        tap("Filters")
        tap("3 to 6 years")
        // The age filter drops Moon Bakery and keeps The Brave Little Fox.
        assertTrue(gone("Moon Bakery") && AppHost.awaitText(compose, "The Brave Little Fox"))
        // A second tap on the chip clears the age filter, so the query below works on all movies.
        tap("3 to 6 years")
        compose.onNode(hasSetTextAction()).performTextInput("Moon")
        // The query alone now narrows the list to Moon Bakery.
        assertTrue(gone("The Brave Little Fox") && AppHost.awaitText(compose, "Moon Bakery"))
    }
}
