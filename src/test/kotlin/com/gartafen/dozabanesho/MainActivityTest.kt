package com.gartafen.dozabanesho

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheBaseScreenWithTheHomeFeed() {
        AppHost.openBase(compose)
        // The bottom navigation and, on the home tab, the backend's ages.
        for (tab in listOf("Home", "Search", "Downloads", "Favorites", "Dashboard")) {
            assertTrue(tab, AppHost.awaitText(compose, tab))
        }
        assertTrue(AppHost.awaitText(compose, "Up to 3 years"))
    }
}
