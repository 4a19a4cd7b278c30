/*
 * Opens each information page from the dashboard of a MainActivity that the rule launches for
 * every test, and checks the body text the backend serves for it. All five tests go through
 * page(). It waits for the base screen, switches to the Dashboard tab, scrolls the entry into view
 * before clicking it, and waits for the body text.
 */
package com.gartafen.dozabanesho

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each information page opens from the dashboard and shows the text GET /api/page/{name} answers. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    /**
     * This rule launches MainActivity before each test, so page() only has to navigate.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun page(entry: String, text: String) {
        AppHost.openBase(compose)
        AppHost.openTab(compose, "Dashboard")
        // The entry is passed as the assertion message, so a failure names which dashboard entry
        // never appeared.
        assertTrue(entry, AppHost.awaitText(compose, entry))
        // performScrollTo comes before the click because lower entries may sit outside the visible
        // part of the dashboard's scrolling list.
        compose.onAllNodesWithText(entry).onFirst().performScrollTo().performClick()
        assertTrue(text, AppHost.awaitText(compose, text))
    }

    @Test
    fun aboutUs() = page("About us", "Cartoons in several languages for children, chosen by teachers.")

    @Test
    fun privacyPolicy() = page("Privacy policy", "We keep your phone number and your children's profiles only to run the service.")

    @Test
    fun appGuide() = page("App guide", "Pick a child profile, choose a cartoon and press play. Downloads live in the downloads tab.")

    @Test
    fun languageGuide() = page("Multilingual guide", "Watch with the original subtitles first, then without subtitles.")

    @Test
    fun changelog() = page("What's new", "2.0.0: child profiles, downloads of whole seasons and a new player.")
}
