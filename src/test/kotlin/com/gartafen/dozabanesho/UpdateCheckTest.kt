package com.gartafen.dozabanesho

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The update check at start: a newer version on the backend shows the update dialog, at most three times a day (the first show of a day resets the count). */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun start(): Boolean {
        ActivityScenario.launch(MainActivity::class.java).use {
            AppHost.openBase(compose)
            val shown = AppHost.awaitValue({ compose.onAllNodesWithText("Version 2.1.0 is available").fetchSemanticsNodes().isNotEmpty() }) { it }
            if (shown) compose.onNodeWithText("Remind me later").performClick()
            return shown
        }
    }

    @Test
    fun newerVersionShowsTheDialogThreeTimesADay() {
        AppHost.backend.setLatestVersion(26, "2.1.0")
        try {
            assertEquals(listOf(true, true, true, false), List(4) { start() })
        } finally {
            AppHost.backend.setLatestVersion(25, "2.0.0")
        }
    }
}
