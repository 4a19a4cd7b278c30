/*
 * Robolectric tests that drive MainActivity through the Compose rule, with AppHost supplying the
 * logged-in user, the backend, the dependency graph and the waiting helpers. Downloads are put
 * into the Fetch queue straight from the graph, and a local socket server that never finishes its
 * response keeps one of them partial. The two job services are built with Robolectric and started
 * with JobParameters made in the test, and their shadows report how each job ended. The
 * subscription flag and the battery-optimization flag are set before the screens are opened, and
 * the subscription is set back in a finally block.
 */
package com.gartafen.dozabanesho

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.PowerManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import app.cartoon.download.AddFileToDownloadHistoryRepository
import app.coredata.NotificationPermissionStore
import app.coredata.UserPrefsRepository
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import io.ktor.client.HttpClient
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import androidx.lifecycle.Lifecycle
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.gartafen.dozabanesho.core.services.FetchDataTransferJobService
import fetch.setup.JobSchedulerHandler
import org.junit.BeforeClass
import org.junit.Rule
import app.cartoon.download.PowerPermissionChecker
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.download.DownloadPermissionsPolicy
import app.download.checkDownloadEligibility
import app.errors2.RetryEvent
import app.errors2.SaveEvent
import app.errors2.SelectEvent
import app.errors2.ShareEvent
import app.security.StoragePaths
import app.ui5.ComposeHelpers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.gartafen.dozabanesho.feature_cartoon.services.ElneTroJobService

/** From MainActivity: a file and a season downloaded from a cartoon's details, the downloads tab's queue and history; the download checks' refusals. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    /**
     * Only reads AppHost.backend, so whatever its first access sets up is done before any test of
     * the class runs.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    /**
     * The empty rule launches no activity: each test launches MainActivity through
     * ActivityScenario, and the rule then finds the nodes of that activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Waits until a node with this content description exists, failing with the description as the
     * message, and then clicks the first one.
     */
    private fun click(description: String) {
        assertTrue(description, AppHost.awaitValue({ compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().size }, { it > 0 }) > 0)
        compose.onAllNodesWithContentDescription(description).onFirst().performClick()
    }

    /**
     * The second argument asks for substring matching, so any node that contains the text keeps
     * the wait going; the result is true once no such node is left.
     */
    private fun gone(text: String) =
        AppHost.awaitValue({ compose.onAllNodesWithText(text, true).fetchSemanticsNodes().isEmpty() }, { it })

    @Test
    fun queueActionsAndBackendHistory() {
        AppHost.logIn("09120000001")
        // A history entry made through the app's own repository with the client and the prefs from
        // the graph; it is the entry that the Downloaded list later shows as The Brave Little Fox.
        runBlocking {
            AddFileToDownloadHistoryRepository({ AppHost.graph().providerSeven.get() as HttpClient }, { AppHost.graph().providerEleven.get() as UserPrefsRepository })
                .addFileToDownloadHistory(101, "1")
        }
        // A server that sends the first bytes and then holds the connection keeps the download in the queue, its file partial.
        val server = ServerSocket(0)
        // The accepted sockets are kept open here until the end of the test, so that each held
        // response stays unfinished.
        val held = mutableListOf<java.net.Socket>()
        // A daemon thread, so it cannot keep the JVM alive; closing the server makes accept throw,
        // and runCatching ends the loop quietly.
        thread(isDaemon = true) {
            runCatching {
                while (true) held += server.accept().apply {
                    // The header promises 1000 bytes but only 10 follow, so the client writes 10
                    // bytes to the file and then blocks waiting for the other 990, and the
                    // download stays in progress.
                    getOutputStream().run { write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n".toByteArray() + ByteArray(10)); flush() }
                }
            }
        }
        val fetch = AppHost.graph().holder.get() as Fetch
        ActivityScenario.launch(MainActivity::class.java).use {
            AppHost.openBase(compose)
            AppHost.openTab(compose, "Downloads")
            // Added without starting: it starts once resumed.
            val file = File(AppHost.app().filesDir, "dl/fox.mp4")
            // With downloadOnEnqueue false the download is only added and not started, so the
            // first thing the test sees is the entry in the queue.
            fetch.enqueue(Request("http://127.0.0.1:${server.localPort}/fox.mp4", file.path).apply { downloadOnEnqueue = false })
            assertTrue(AppHost.awaitText(compose, "fox.mp4"))
            // Pausing the added download and then resuming it is what starts it; the 10 bytes the
            // server sends make the file length greater than zero.
            click("Pause")
            assertTrue(AppHost.awaitText(compose, "Paused"))
            click("Resume")
            assertTrue(AppHost.awaitText(compose, "Downloading", substring = true))
            assertTrue(AppHost.awaitValue({ file.length() }, { it > 0 }) > 0)
            // Cancel only opens a dialog; its Cancel download button confirms the cancellation.
            click("Cancel")
            compose.onAllNodesWithText("Cancel download").onFirst().performClick()
            assertTrue(gone("fox.mp4"))
            // The partial file is deleted with the download.
            assertTrue(AppHost.awaitValue({ !file.exists() }, { it }))
            // Switches the tab from the queue to the history list, where the entry recorded at the
            // start must appear.
            compose.onAllNodesWithText("Downloaded").onFirst().performClick()
            assertTrue(AppHost.awaitValue({ compose.onAllNodesWithContentDescription("The Brave Little Fox").fetchSemanticsNodes().size }, { it > 0 }) > 0)
        }
        // Closing the held sockets ends the blocked read in the download thread, and closing the
        // server ends the accept loop.
        server.close(); held.forEach { it.close() }
    }

    /** The queue still shows after the app has been in the background for more than 5 seconds. */
    @Test
    fun theQueueStillShowsAfterTheAppWasInTheBackground() {
        AppHost.logIn("09120000001")
        val fetch = AppHost.graph().holder.get() as Fetch
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            AppHost.openBase(compose)
            AppHost.openTab(compose, "Downloads")
            // The URL is never fetched, because the download is added without starting; only its
            // entry in the queue matters here.
            fetch.enqueue(Request("https://127.0.0.1:9/fox.mp4", File(AppHost.app().filesDir, "dl/fox.mp4").path).apply { downloadOnEnqueue = false })
            assertTrue(AppHost.awaitText(compose, "fox.mp4"))
            // CREATED stops the activity, and 6 seconds of main-looper time goes past the 5
            // seconds named in the test's description.
            scenario.moveToState(Lifecycle.State.CREATED)
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
            scenario.moveToState(Lifecycle.State.RESUMED)
            assertTrue(AppHost.awaitText(compose, "fox.mp4"))
        }
    }

    /** The transfer job ends without asking for a reschedule once nothing is queued. */
    @Test
    fun theTransferJobFinishesWithoutARescheduleOnceNothingIsQueued() {
        // create() runs the service's onCreate; the job is then started by hand, without a
        // JobScheduler.
        val service = Robolectric.buildService(FetchDataTransferJobService::class.java).create().get()
        // The fourth argument is the extras, null here; JobSchedulerHandler.JOB_ID is the job id.
        service.onStartJob(JobParameters(null, null, JobSchedulerHandler.JOB_ID, null, null, null, 0, false, false, true, null, null, null))
        // The service shadow records the call to jobFinished, along with whether it asked for a
        // reschedule.
        assertTrue(AppHost.awaitValue({ shadowOf(service).isJobFinished }, { it }))
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }

    /** Logged in with a subscription and unrestricted battery use, on Counting Ducks' details scrolled to [text]. */
    private fun onCountingDucksAsSubscriber(text: String, block: () -> Unit) {
        // Set before the login, and set back in the finally block so that later tests find the
        // number without a subscription even when this one fails.
        AppHost.backend.setSubscribed("09120000001", true)
        AppHost.logIn("09120000001")
        val app = AppHost.app()
        // Marks the app as ignoring battery optimizations; otherwise the battery check would
        // refuse the download first, as the eligibility test shows.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                AppHost.openBase(compose)
                assertTrue(AppHost.awaitText(compose, "Counting Ducks"))
                compose.onAllNodesWithText("Counting Ducks").onFirst().performClick()
                // Retried until scrolling succeeds, because the details list may not hold the
                // target text until its content has loaded.
                AppHost.awaitValue({ runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text)) }.isSuccess }, { it })
                block()
            }
        } finally {
            AppHost.backend.setSubscribed("09120000001", false)
        }
    }

    @Test
    fun aSubscribersFileDownloadsFromTheCartoonsDetailsAndShowsInTheDownloadsTab() {
        // Deleted first, so the length that is checked comes from this test's download.
        val file = File(StoragePaths.downloadsPath, "appdownloads/sample.mp4").apply { delete() }
        // Two Ducks, the season's second file, is for subscribers only.
        onCountingDucksAsSubscriber("Two Ducks") {
            // Picks the Download button for Two Ducks: the first button whose top is below the
            // title's top; with buttons at 100 and 300 and the title at 250, it picks the one at
            // 300.
            val below = compose.onAllNodesWithText("Two Ducks").onFirst().fetchSemanticsNode().boundsInRoot.top
            val buttons = compose.onAllNodesWithText("Download")
            val button = buttons[buttons.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top > below }]
            button.performClick()
            // The stand-in backend's sample file, whole, in the app's downloads folder.
            assertEquals(File("stubs/backend/uploads/videos/sample.mp4").length(), AppHost.awaitValue({ file.length() }, { it == 1259L }))
            // Downloaded again, it is queued under a new name beside the first.
            button.performClick()
            // Two files whose names start with sample means the second download was saved under
            // another name rather than over the first.
            assertEquals(2, AppHost.awaitValue({ file.parentFile!!.list()!!.count { it.startsWith("sample") } }, { it == 2 }))
            click("Back")
            AppHost.openTab(compose, "Downloads")
            compose.onAllNodesWithText("Downloaded").onFirst().performClick()
            assertTrue(AppHost.awaitText(compose, "sample.mp4"))
            assertTrue(AppHost.awaitValue({ compose.onAllNodesWithContentDescription("Counting Ducks").fetchSemanticsNodes().size }, { it > 0 }) > 0)
        }
    }

    @Test
    fun aSubscribersSeasonDownloadQueuesItsEpisodesAndSchedulesTheSeasonJob() = onCountingDucksAsSubscriber("Download all episodes") {
        compose.onAllNodesWithText("Download all episodes").onFirst().performClick()
        // Season 1: two episodes of 7 minutes.
        assertTrue(AppHost.awaitText(compose, "Download all episodes of this season? Total runtime: 14 min"))
        // The dialog's own Download button, chosen by its dialog ancestor; the page behind it also
        // has Download buttons.
        compose.onAllNodes(hasText("Download") and hasAnyAncestor(isDialog())).onFirst().performClick()
        val prefs = AppHost.graph().providerEleven.get() as UserPrefsRepository
        // The episode ids queued for the season job, read back as the keys of the stored map.
        assertEquals(setOf("121", "122"), AppHost.awaitValue({ runBlocking { prefs.getElneTroQueueFiles() }?.keys }, { it != null }))
        // Job id 2002 is the season job; its extras carry the cartoon id, 3 for Counting Ducks.
        val job = AppHost.awaitValue({ AppHost.app().getSystemService(JobScheduler::class.java)!!.getPendingJob(2002) }, { it != null })
        assertEquals("3", job?.extras?.getString("extras_cartoon_id_key"))
        // The system runs the job: each episode is recorded and downloaded, then the queue is cleared.
        val folder = File(StoragePaths.downloadsPath, "appdownloads").apply { mkdirs(); listFiles()!!.forEach { it.delete() } }
        val service = Robolectric.buildService(ElneTroJobService::class.java).create().get()
        // The pending job's extras are passed on, so the service reads the same cartoon id that
        // the screen scheduled.
        service.onStartJob(JobParameters(null, null, 2002, job!!.extras, null, null, 0, false, false, true, null, null, null))
        assertTrue(AppHost.awaitValue({ shadowOf(service).isJobFinished }, { it }))
        assertEquals(null, runBlocking { prefs.getElneTroQueueFiles() })
        assertEquals("The episodes were added to the download queue", ShadowToast.getTextOfLatestToast())
        // Both episodes end up as whole copies of the 1259-byte sample file in the emptied folder.
        assertEquals(2, AppHost.awaitValue({ folder.listFiles()!!.count { it.length() == 1259L } }, { it == 2 }))
    }

    @Test
    fun aFreeFileLoggedOutAsksForTheLogin() {
        val app = AppHost.app()
        // The battery check is passed here as well, so the refusal shown comes from the missing
        // login.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // Scrolling is tried but not required, since it fails for a node that is not inside a
        // scrollable container; the click goes through the OnClick semantics action.
        fun tap(text: String) {
            assertTrue(text, AppHost.awaitText(compose, text))
            compose.onAllNodesWithText(text).onFirst().apply { runCatching { performScrollTo() } }.performSemanticsAction(SemanticsActions.OnClick)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            AppHost.openBase(compose)
            tap("The Brave Little Fox")
            tap("Download")
            assertTrue(AppHost.awaitText(compose, "Log in to download files"))
        }
    }

    /** The checks' refusals that the download above passes: battery restricted, logged out, no subscription, too little watch time. */
    @Test
    fun eligibilityRefusals() {
        val app = AppHost.app()
        val powerManager = app.getSystemService(PowerManager::class.java)
        // The policy uses the app's real power checker over Robolectric's PowerManager, so the
        // shadow's battery flag decides the first check.
        val policy = DownloadPermissionsPolicy(PowerPermissionChecker(app, { powerManager!! }, { AppHost.graph().providerSixteen.get() as NotificationPermissionStore }))
        // Collects everything the check emits; single() requires exactly one answer for each case.
        fun answer(isFree: Boolean, loggedIn: Boolean?, expiresIn: Long, watchTime: Long?) = mutableListOf<CommentAction<Unit, ComposeHelpers>>().also { answers ->
            runBlocking {
                // Arguments after the policy: whether the file is free, the login state (null when
                // logged out), the subscription expiry as now plus expiresIn, the watch time, and
                // 600 as the least watch time that is enough.
                checkDownloadEligibility("http://127.0.0.1/file.mp4", false, policy, isFree, loggedIn,
                    jz.a_2(System.currentTimeMillis() + expiresIn), watchTime, 600, FlowCollector { answers += it })
            }
        }.single()
        // Called before the battery flag is set, so even a free file with a login is refused for
        // the restricted battery.
        assertEquals(ErrorState<Unit, ComposeHelpers>(RetryEvent), answer(true, true, 60_000, null))
        shadowOf(powerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        // Each later case passes the checks before it: here a non-free file with no login gets the
        // logged-out refusal.
        assertEquals(ErrorState<Unit, ComposeHelpers>(SelectEvent), answer(false, null, 60_000, 6000))
        // Expiry 1 ms in the past gives the refusal for no subscription.
        assertEquals(ErrorState<Unit, ComposeHelpers>(SaveEvent), answer(false, true, -1, 6000))
        // 599 is one below the 600 that is needed, so only the watch-time check refuses; with
        // 6000, as above, it passes.
        assertEquals(ErrorState<Unit, ComposeHelpers>(ShareEvent), answer(false, true, 60_000, 599))
    }
}
