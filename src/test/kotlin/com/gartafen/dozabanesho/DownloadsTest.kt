package com.gartafen.dozabanesho

import android.os.PowerManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.cartoon.download.AddFileToDownloadHistoryRepository
import app.coredata.UserPrefsRepository
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import io.ktor.client.HttpClient
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import app.cartoon.download.PowerPermissionChecker
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.download.DownloadPermissionsPolicy
import app.download.checkDownloadEligibility
import app.errors2.SelectEvent
import app.ui5.ComposeHelpers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J22: the downloads tab from MainActivity; J21: the eligibility checks that the download button runs first. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun click(description: String) {
        assertTrue(description, AppHost.awaitValue({ compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().size }, { it > 0 }) > 0)
        compose.onAllNodesWithContentDescription(description).onFirst().performClick()
    }

    private fun gone(text: String) =
        AppHost.awaitValue({ compose.onAllNodesWithText(text, true).fetchSemanticsNodes().isEmpty() }, { it })

    @Test
    fun queueActionsAndBackendHistory() {
        AppHost.logIn("09120000001")
        runBlocking {
            AddFileToDownloadHistoryRepository({ AppHost.graph().providerSeven.get() as HttpClient }, { AppHost.graph().providerEleven.get() as UserPrefsRepository })
                .addFileToDownloadHistory(101, "1")
        }
        // A server that takes the connection and never answers (the app's downloader speaks TLS only) keeps the download in the queue.
        val server = ServerSocket(0)
        val held = mutableListOf<java.net.Socket>()
        thread(isDaemon = true) { runCatching { while (true) held += server.accept() } }
        val fetch = AppHost.graph().holder.get() as Fetch
        ActivityScenario.launch(MainActivity::class.java).use {
            AppHost.openBase(compose)
            AppHost.openTab(compose, "Downloads")
            // Added without starting: it starts once resumed.
            fetch.enqueue(Request("https://127.0.0.1:${server.localPort}/fox.mp4", File(AppHost.app().filesDir, "dl/fox.mp4").path).apply { downloadOnEnqueue = false })
            assertTrue(AppHost.awaitText(compose, "fox.mp4"))
            click("Pause")
            assertTrue(AppHost.awaitText(compose, "Paused"))
            click("Resume")
            assertTrue(AppHost.awaitText(compose, "Downloading", substring = true))
            click("Cancel")
            compose.onAllNodesWithText("Cancel download").onFirst().performClick()
            assertTrue(gone("fox.mp4"))
            compose.onAllNodesWithText("Downloaded").onFirst().performClick()
            assertTrue(AppHost.awaitValue({ compose.onAllNodesWithContentDescription("The Brave Little Fox").fetchSemanticsNodes().size }, { it > 0 }) > 0)
        }
        server.close(); held.forEach { it.close() }
    }

    private fun answer(isPremium: Boolean, canDownload: Boolean?): CommentAction<Unit, ComposeHelpers> {
        val app = AppHost.app()
        val powerManager = app.getSystemService(PowerManager::class.java)
        shadowOf(powerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        val policy = DownloadPermissionsPolicy(PowerPermissionChecker(app, { powerManager }, { error("not read") }))
        val answers = mutableListOf<CommentAction<Unit, ComposeHelpers>>()
        runBlocking {
            checkDownloadEligibility(
                "http://127.0.0.1/file.mp4", false, policy, isPremium, canDownload,
                jz.a_2(System.currentTimeMillis() + 60_000), null, 0, FlowCollector { answers += it },
            )
        }
        return answers.single()
    }

    @Test
    fun freeFileMayDownload() {
        assertEquals(SuccessResult<Unit, ComposeHelpers>(Unit), answer(isPremium = false, canDownload = true))
    }

    @Test
    fun noSubscriptionIsRefused() {
        assertEquals(ErrorState<Unit, ComposeHelpers>(SelectEvent), answer(isPremium = false, canDownload = null))
    }
}
