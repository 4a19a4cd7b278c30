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

/** J11 to J14 from MainActivity: a cartoon of the home feed opens its details; an age or a language of the home feed opens its cartoons; the Search tab searches. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Taps [text] wherever the home feed has scrolled it (it may lie under the bottom navigation). */
    private fun tap(text: String) {
        assertTrue(text, AppHost.awaitText(compose, text))
        compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    private fun gone(text: String) = AppHost.awaitValue({ compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }, { it })

    @Test
    fun aCartoonOfTheHomeFeedOpensItsDetails() {
        AppHost.openBase(compose)
        for (title in listOf("New movies", "New series", "Languages", "French")) assertTrue(title, AppHost.awaitText(compose, title))
        tap("Moon Bakery")
        assertTrue(AppHost.awaitText(compose, "Two mice bake bread for the moon."))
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

    @Test
    fun aLanguageOpensItsCartoons() {
        AppHost.openBase(compose)
        tap("French")
        assertTrue(AppHost.awaitText(compose, "Cartoons in French"))
        assertTrue(AppHost.awaitText(compose, "Robot Garden"))
        assertTrue(AppHost.awaitText(compose, "Moon Bakery"))
    }

    @Test
    fun searchListsMoviesThenTheQueryResults() {
        AppHost.openBase(compose)
        AppHost.openTab(compose, "Search")
        // No query: the unfiltered movies (GET /api/movies).
        assertTrue(AppHost.awaitText(compose, "Moon Bakery") && AppHost.awaitText(compose, "The Brave Little Fox"))
        compose.onNode(hasSetTextAction()).performTextInput("Moon")
        assertTrue(gone("The Brave Little Fox") && AppHost.awaitText(compose, "Moon Bakery"))
    }
}
