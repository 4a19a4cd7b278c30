/*
 * Drives the notification, announcement and article screens under Robolectric against the backend
 * that AppHost holds, and delivers one Firebase push message straight to the messaging service.
 * The UI tests first register a new user, then launch MainActivity on the dashboard. Before each
 * click they poll Compose semantics with AppHost.awaitValue or awaitText, because backend answers
 * arrive asynchronously. Launched activities and posted notifications are read back from
 * Robolectric shadows, not from the screen. The articles test bypasses the UI and reads
 * ArticlesViewModel's state flow directly.
 */
package com.gartafen.dozabanesho

import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import app.pagination.ArticlesViewModel
import app.pagination.NextPageAction
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import com.gartafen.dozabanesho.feature_firebase_cloud_messaging.FirebaseCloudMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Notifications, a push message, announcements and articles, logged in, from the backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Reading AppHost.backend once before any test of the class makes the backend available before
     * the first screen asks it for data.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    /**
     * The empty rule launches no activity, so each test launches MainActivity itself and uses the
     * rule only to find and act on nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The dashboard icons appear only after it loads, so this waits for at least one node
     * described as Notifications. It then clicks the first, since more than one node may carry
     * that description.
     */
    private fun openNotifications() {
        openDashboard(compose)
        AppHost.awaitValue({ compose.onAllNodesWithContentDescription("Notifications").fetchSemanticsNodes().size }) { it > 0 }
        compose.onAllNodesWithContentDescription("Notifications").onFirst().performClick()
    }

    @Test
    fun notificationsListThenOneMarkedReadAndOpenedThenAllRead() {
        // A distinct phone number per test keeps each user's read and unread state apart on the
        // backend the classes share.
        registerUser("09124440021")
        openNotifications()
        assertTrue(AppHost.awaitText(compose, "A new series is here: Snow Friends"))
        click(compose, "A new series is here: Snow Friends")
        // The click's launch is recorded only once Compose has processed it, and
        // nextStartedActivity is consumed on read. So each poll first runs waitForIdle and then
        // reads again until an intent shows up.
        val opened = AppHost.awaitValue({ compose.waitForIdle(); shadowOf(AppHost.app()).nextStartedActivity }) { it != null }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("snow-friends", opened?.dataString)
        click(compose, "Mark all as read")
        // assertIsNotEnabled throws until every notification is read and the button turns
        // disabled, so runCatching turns it into a condition that can be polled.
        AppHost.awaitValue({ runCatching { compose.onNodeWithText("Mark all as read").assertIsNotEnabled() }.isSuccess }) { it }
        // Asserted again after the wait so that, if the wait ended without the disabled state, the
        // test fails with the assertion's own message.
        compose.onNodeWithText("Mark all as read").assertIsNotEnabled()
    }

    @Test
    fun aPushMessageShowsANotificationThatOpensTheApp() {
        // The gcm.n.title and gcm.n.body extras form the Firebase notification payload, so the
        // service builds the notification through its own message handling.
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtras(bundleOf("gcm.n.title" to "New episode", "gcm.n.body" to "Snow Friends 2 is out"))
        // create followed by startCommand hands the intent to the service the way the platform's
        // onStartCommand would, here with flags 0 and start id 1.
        Robolectric.buildService(FirebaseCloudMessagingService::class.java, message).create().startCommand(0, 1)
        val manager = shadowOf(AppHost.app().getSystemService(NotificationManager::class.java))
        // Polls until the notification manager holds a notification; the !! fails the test if none
        // was ever posted.
        val shown = AppHost.awaitValue({ manager.allNotifications.firstOrNull() }) { it != null }!!
        assertEquals("channel_fcm_miscellaneous", shown.channelId)
        assertEquals("New episode", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Snow Friends 2 is out", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The shadow's savedIntent is the intent the content PendingIntent would start, so the tap
        // target is checked without performing the tap.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component?.className)
        assertEquals("OPEN_NOTIFICATIONS_SCREEN", open.action)
    }

    @Test
    fun announcementsListWithTitleTextAndDate() {
        registerUser("09124440022")
        openDashboard(compose)
        AppHost.awaitValue({ compose.onAllNodesWithContentDescription("Announcements").fetchSemanticsNodes().size }) { it > 0 }
        compose.onAllNodesWithContentDescription("Announcements").onFirst().performClick()
        assertTrue(AppHost.awaitText(compose, "Maintenance"))
        assertTrue(AppHost.awaitText(compose, "The service may pause for an hour on Friday morning."))
        // substring = true because the shown date only has to contain this number, not equal it.
        assertTrue(AppHost.awaitText(compose, "1403", substring = true))
    }

    /** Offline, Notifications and Announcements show the offline message; its Retry loads each once the network is back. */
    @Test
    fun notificationsAndAnnouncementsOfflineShowTheRetryThatLoadsThemOnceOnline() {
        registerUser("09124440023")
        val scenario = openDashboard(compose)
        // Each pair holds the entry's content description and a text that only the loaded screen
        // shows.
        for ((entry, loaded) in listOf("Notifications" to "A new series is here: Snow Friends", "Announcements" to "Maintenance")) {
            AppHost.awaitValue({ compose.onAllNodesWithContentDescription(entry).fetchSemanticsNodes().size }) { it > 0 }
            // The click is passed as a lambda so offlineThenRetry can take the network down before
            // the screen opens.
            offlineThenRetry(compose, scenario, loaded) { compose.onAllNodesWithContentDescription(entry).onFirst().performClick() }
        }
    }

    @Test
    fun articlesListPageByPageUntilTheEnd() {
        // The view model starts loading once created, without any action, so the network is
        // brought up before it is obtained.
        AppHost.networkUp()
        val vm = AppHost.viewModel<ArticlesViewModel>()
        // Keeps a collector on vm.state for the whole test while the test reads state.value;
        // scope.cancel stops it once the end state has been read.
        val scope = CoroutineScope(Dispatchers.Main).apply { launch { vm.state.collect {} } }
        // The wait ends on either a list or a page error. An error therefore fails at the
        // assertions below instead of running into the wait.
        val first = AppHost.awaitValue({ vm.state.value }) { it.articles != null || it.pageErrorMessage != null }
        assertEquals("How much screen time is enough?", first.articles?.first()?.title)
        assertEquals("https://blog.example/posts/screen-time", first.articles?.first()?.url)

        // Asking for the next page makes state reach isEndReached. The list stays the same as the
        // first page, which the assertEquals below checks.
        vm.onAction(NextPageAction)
        val end = AppHost.awaitValue({ vm.state.value }) { it.isEndReached }
        scope.cancel()
        assertEquals(first.articles, end.articles)
    }
}
