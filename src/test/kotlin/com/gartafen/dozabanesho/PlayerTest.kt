/*
 * Plays files through MainActivity's player against the backend and checks what the player keeps.
 * That covers the watch history on the server, the watched seconds in the local history table, the
 * subtitle font size in settings, and the usage-limit dialog. Stores, the database and the HTTP
 * client come from AppHost.graph() providers cast to their types, so the checks read the same
 * instances the app uses. The limit test writes usage state before the player opens and restores
 * it in finally, because those stores outlive a single test.
 */
package com.gartafen.dozabanesho

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import app.catalog.AppUsageLimit
import app.catalog.FontSize
import app.catalog.VideoPlayerFile
import app.coredata.AppSettingsStore
import app.coredata.AppUsageStore
import app.coredata.UserPrefsRepository
import app.database.getVideoPlayerFile
import app.player2.VideoPlayerViewModel
import com.gartafen.dozabanesho.core.data.local.DoZabaneShoDatabase
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.TimeZone
import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From MainActivity: a cartoon's file opens the player with its SubRip track, sends the watch history, keeps the watched time and subtitle look, and refuses a paid next file. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A lambda, so the graph is read only when called, after AppHost.backend and logIn have run
     * rather than when the test object is built.
     */
    private val prefs = { AppHost.graph().providerEleven.get() as UserPrefsRepository }

    private fun tap(text: String) {
        assertTrue(text, AppHost.awaitText(compose, text))
        val node = compose.onAllNodesWithText(text).onFirst()
        // Nodes without a scrollable parent make performScrollTo throw; that failure is ignored
        // and the click still goes ahead.
        runCatching { node.performScrollTo() }
        // The click is sent as the OnClick semantics action, which needs no touch position on
        // screen.
        node.performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    /** Logged in, the player opened from the cartoon's Play, which hands the player the season's files. */
    private fun openPlayer() {
        // This class has no @BeforeClass, so each test reads AppHost.backend itself before using
        // it.
        AppHost.backend
        AppHost.logIn("09120000001")
        // Launched directly rather than by the rule; the empty compose rule then finds its nodes.
        ActivityScenario.launch(MainActivity::class.java)
        AppHost.openBase(compose)
        tap("Counting Ducks")
        tap("Play")
    }

    @Test
    fun aCartoonsFilePlaysWithItsSubtitlesAndKeepsTheWatchedTime() {
        openPlayer()
        assertTrue(AppHost.awaitText(compose, "Next episode"))
        assertTrue(AppHost.awaitText(compose, "One Duck"))
        assertTrue(AppHost.awaitText(compose, "original_sub"))
        // The file comes from the stand-in and plays (3 s long): its watched time is stored.
        assertTrue(AppHost.awaitText(compose, "00:00:01 /", substring = true))
        tap("Pause")
        assertTrue(AppHost.awaitText(compose, "Play"))
        tap("OFF") // the repeat mode steps to ONE
        assertTrue(AppHost.awaitText(compose, "ONE"))
        val http = AppHost.graph().providerSeven.get() as HttpClient
        // The player sends the watch history asynchronously. This polls the download-history
        // endpoint with the stored bearer token until the response lists the episode.
        val history = AppHost.awaitValue({
            runBlocking {
                http.get("https://app.example/api/panel/download-history") { bearerAuth(prefs().getUserToken().orEmpty()) }.bodyAsText()
            }
        }) { it.contains("One Duck") }
        assertTrue(history, history.contains("One Duck"))
        val dao = (AppHost.graph().providerTwentyFive.get() as DoZabaneShoDatabase).historyDao()
        // Reads the history row for the played file and the default child until the stored watched
        // seconds are above zero.
        val row = AppHost.awaitValue({ runBlocking { dao.getVideoPlayerFile(121, prefs().getDefaultChildId()) } }) { (it?.watchedTimeInSeconds ?: 0) > 0 }
        assertTrue((row?.watchedTimeInSeconds ?: 0) > 0)
        tap("LARGE")
        val settings = AppHost.graph().providerTwo.get() as AppSettingsStore
        // Each poll reads the current subtitle font size with first() on the settings flow until
        // it reports LARGE.
        assertEquals(FontSize.LARGE, AppHost.awaitValue({ runBlocking { settings.getSubtitleFontSize().first() } }) { it == FontSize.LARGE })
        // The next file needs a subscription this user lacks: the player stays and shows the dialog.
        tap("Next episode")
        assertTrue(AppHost.awaitText(compose, "Today's viewing time is over"))
    }

    /** A movie's one file is the player's only item: no episode controls. */
    @Test
    fun aMoviesFileIsThePlayersOnlyItem() {
        // This test does not log in: it plays the movie as whatever user state the app holds.
        AppHost.backend
        ActivityScenario.launch(MainActivity::class.java)
        AppHost.openBase(compose)
        tap("The Brave Little Fox")
        tap("Play")
        assertTrue(AppHost.awaitText(compose, "OFF") && AppHost.awaitText(compose, "The Brave Little Fox"))
        // fetchSemanticsNodes being empty means no node with that text exists at all, not merely
        // that one is hidden.
        assertTrue(compose.onAllNodesWithText("Next episode").fetchSemanticsNodes().isEmpty())
        // The graph's main player steps 5 s both ways on Forward and Rewind (the library's 15 s forward had been left).
        val player = AppHost.viewModel<VideoPlayerViewModel>(bundleOf("cartoonId" to "-1001", "cartoonType" to CartoonType.MOVIE)).player
        // Comparing pairs checks both increments, 5000 ms each, in a single assertion.
        assertEquals(5000L to 5000L, player.seekForwardIncrement to player.seekBackIncrement)
    }

    /** The usage limit in the player: the child's daily limit used up, the player pauses behind the limit dialog. */
    @Test
    fun aReachedDailyLimitPausesThePlayerBehindItsDialog() {
        AppHost.backend
        val usage = AppHost.graph().providerThirteen.get() as AppUsageStore
        // Order matters: today's usage is cleared, 31 minutes are recorded as used, then the limit
        // is set to 30 minutes. The child is over the limit before the player opens.
        runBlocking {
            usage.resetTodayUsage(TimeZone.currentSystemDefault())
            usage.setUsedDailyLimitDuration(31.minutes)
            usage.setAppUsageLimit(AppUsageLimit.THIRTY_MINUTES)
        }
        try {
            openPlayer()
            assertTrue(AppHost.awaitText(compose, "Today's viewing time is over"))
            assertTrue(AppHost.awaitText(compose, "Play"))
        } finally {
            // Setting the limit back to UNLIMITED and clearing today's usage keeps later tests in
            // the same process from opening behind the limit dialog.
            AppHost.offMain { usage.setAppUsageLimit(AppUsageLimit.UNLIMITED); usage.resetTodayUsage(TimeZone.currentSystemDefault()) }
        }
    }
}
