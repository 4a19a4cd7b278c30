/*
 * Starts MainActivity several times within one test and records, for each start, whether a dialog
 * appeared. Daily counters the app keeps are therefore seen across starts. start() reports the
 * update dialog and dismisses it with Remind me later. refuseNotifications() denies the permission
 * request and reports the explanation dialog. ActivityScenario.use closes each activity before the
 * next launch.
 */
package com.gartafen.dozabanesho

import android.content.pm.PackageManager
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
import org.robolectric.Shadows.shadowOf

/**
 * At start: a newer version on the backend shows the update dialog, at most three times a day (the first show of a
 * day resets the count, as the code's comment says); the notification
 * permission is asked for, and its refusals are counted so that its dialog explains it twice, then no more.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns what the wait found, so a start where the dialog never appeared counts as false.
     */
    private fun start(): Boolean {
        ActivityScenario.launch(MainActivity::class.java).use {
            AppHost.openBase(compose)
            val shown = AppHost.awaitValue({ compose.onAllNodesWithText("Version 2.1.0 is available").fetchSemanticsNodes().isNotEmpty() }) { it }
            if (shown) compose.onNodeWithText("Remind me later").performClick()
            return shown
        }
    }

    /** Starts MainActivity and refuses the notification permission: whether the permission's dialog showed (then dismissed). */
    private fun refuseNotifications(): Boolean {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            AppHost.openBase(compose)
            scenario.onActivity {
                // The permission request the activity made while starting is answered by calling
                // onRequestPermissionsResult directly with a denial.
                val request = shadowOf(it).lastRequestedPermission
                it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            }
            val text = "Notifications were turned off. Allow them in the app settings."
            val shown = AppHost.awaitValue({ compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }) { it }
            if (shown) compose.onNodeWithText("Dismiss").performClick()
            // Waits for the dialog to close before use ends the scenario, so the next start does
            // not find its text left over.
            AppHost.awaitValue({ compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }) { it }
            return shown
        }
    }

    @Test
    fun aRefusedNotificationPermissionIsExplainedOnTheNextTwoStartsOnly() {
        // Four starts: the first refusal gets no explanation, the next two do, and the fourth does
        // not.
        assertEquals(listOf(false, true, true, false), List(4) { refuseNotifications() })
    }

    @Test
    fun newerVersionShowsTheDialogThreeTimesADay() {
        // Raising the backend's latest version to 26, 2.1.0 makes each start find a newer version.
        // The finally block puts back 25, 2.0.0 for other classes using the same backend.
        AppHost.backend.setLatestVersion(26, "2.1.0")
        try {
            // The dialog shows on the first three starts and is held back on the fourth, all
            // within one day.
            assertEquals(listOf(true, true, true, false), List(4) { start() })
        } finally {
            AppHost.backend.setLatestVersion(25, "2.0.0")
        }
    }
}
