/*
 * Covers support conversations against the backend as a logged-in user who already has tickets:
 * the list, a new ticket with required-field and attachment-size checks, offline retry, and a
 * reply with an attachment. openSupport keeps the ActivityScenario in a field because pick() needs
 * the activity to answer the file picker that the screen starts for a result. The local click()
 * always takes the last node with a text, while the package-level click() takes the first unless
 * told otherwise.
 */
package com.gartafen.dozabanesho

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The support conversations, a new ticket and one conversation with a reply, logged in, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by openSupport or by the offline test before pick or a back press uses it.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun openSupport() {
        AppHost.logIn("09120000001")
        scenario = openDashboard(compose)
        assertTrue(AppHost.awaitText(compose, "Support"))
        compose.onAllNodesWithText("Support").onFirst().performScrollTo().performClick()
    }

    private fun click(text: String) {
        assertTrue(text, AppHost.awaitText(compose, text))
        compose.onAllNodesWithText(text).onLast().apply { runCatching { performScrollTo() } }.performClick()
    }

    /** The code's picker (GetContent) answers with [file]. */
    private fun pick(file: File) = scenario.onActivity { activity ->
        val shadow = shadowOf(activity)
        // The picker request the screen made is answered with RESULT_OK and the file's URI,
        // through the same request intent so the screen's result callback receives it.
        val request = shadow.nextStartedActivityForResult
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun conversationsListWithTitleCategoryAndStatus() {
        openSupport()
        for (text in listOf("Subtitles are late", "Playback")) assertTrue(text, AppHost.awaitText(compose, text))
        // Answered, or waiting when another test has replied in the shared backend.
        assertTrue(AppHost.awaitValue({ listOf("Answered", "Waiting for an answer").any { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }) { it })
        compose.onNodeWithContentDescription("New ticket").performClick()
        assertTrue(AppHost.awaitText(compose, "Payments"))
    }

    @Test
    fun newTicketEmptyFieldsThenBackendRefusalThenSentWithAttachmentAndListed() {
        openSupport()
        compose.onNodeWithContentDescription("New ticket").performClick()
        // Sending with nothing filled shows both required-field errors at once.
        click("Send")
        assertTrue(AppHost.awaitText(compose, "Choose a category"))
        assertTrue(AppHost.awaitText(compose, "Enter a title"))

        val title = "Audio drops in episode 3"
        click("Playback")
        // Text fields are found by their set-text action: index 0 is the title and index 1 the
        // description, in layout order.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(title)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("The sound stops for a few seconds in the middle.")
        click("Choose a file")
        // A 6 MiB file is over the 5 MB limit. The error appears only after Send, and the category
        // error stays away because those fields are now filled.
        pick(File.createTempFile("big", ".bin").apply { writeBytes(ByteArray(6 * 1024 * 1024)) })
        click("Send")
        assertTrue(AppHost.awaitText(compose, "The attachment may not be larger than 5 MB."))
        assertTrue(compose.onAllNodesWithText("Choose a category").fetchSemanticsNodes().isEmpty())

        // After a pick the button reads File selected, and clicking it opens the picker again to
        // choose the smaller file.
        click("File selected")
        pick(File.createTempFile("screen", ".txt").apply { writeText("player log") })
        click("Send")
        assertTrue(AppHost.awaitText(compose, title))
        assertTrue(AppHost.awaitText(compose, "Waiting for an answer"))
    }

    /** Offline, Support and New ticket show the offline message; Retry with the network back loads them. */
    @Test
    fun offlineSupportAndNewTicketShowTheRetryThatLoadsThemOnceOnline() {
        AppHost.logIn("09120000001")
        scenario = openDashboard(compose)
        offlineThenRetry(compose, scenario, "Subtitles are late") { click(compose, "Support") }
        click(compose, "Support")
        assertTrue(AppHost.awaitText(compose, "Subtitles are late"))
        offlineThenRetry(compose, scenario, "Payments") { compose.onNodeWithContentDescription("New ticket").performClick() }
    }

    @Test
    fun conversationMessagesThenEmptyReplyRefusedThenReplyAppears() {
        openSupport()
        click("Subtitles are late")
        assertTrue(AppHost.awaitText(compose, "The subtitles of Counting Ducks start one second late."))
        assertTrue(AppHost.awaitText(compose, "Thanks, we fixed the file."))
        // Send stays disabled while the reply field is empty.
        compose.onAllNodesWithText("Send").onLast().assertIsNotEnabled()

        val body = "The new subtitles are in time now, thanks."
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(body)
        click("Attach file")
        pick(File.createTempFile("reply", ".txt").apply { writeText("subtitles") })
        click("Send")
        assertTrue(AppHost.awaitText(compose, body))
        click("Open attachment")
        // generateSequence drains the recorded launches until none is left and looks for one whose
        // data path contains /support/, which is where the attachment opens.
        scenario.onActivity { a -> assertTrue(generateSequence { shadowOf(a).nextStartedActivity }.any { "/support/" in "${it.data}" }) }
    }
}
