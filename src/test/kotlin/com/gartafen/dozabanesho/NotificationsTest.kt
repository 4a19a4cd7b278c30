package com.gartafen.dozabanesho

import announcementsui.AnnouncementManager
import app.pagination.ArticlesViewModel
import app.pagination.NextPageAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import notifications2.ClearAllAction
import notifications2.MarkNotificationAsRead
import notifications2.NotificationsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J29, J31, J32: the notifications, announcements and articles lists, logged in, from the backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @Test
    fun notificationsListThenOneMarkedReadThenAllRead() {
        AppHost.logIn("09120000001")
        AppHost.networkUp()
        val vm = AppHost.viewModel<NotificationsViewModel>()
        val scope = CoroutineScope(Dispatchers.Main).apply { launch { vm.uiState.collect {} } }
        val loaded = AppHost.awaitValue({ vm.uiState.value }) { it.notifications != null }
        assertEquals(listOf("2", "1"), loaded.notifications?.map { it.id })
        assertTrue(loaded.notifications!!.none { it.isRead })

        vm.dispatch(MarkNotificationAsRead("1"))
        val one = AppHost.awaitValue({ vm.uiState.value }) { s -> s.notifications!!.any { it.isRead } }
        assertEquals(listOf(false, true), one.notifications?.map { it.isRead })

        vm.dispatch(ClearAllAction)
        val all = AppHost.awaitValue({ vm.uiState.value }) { s -> s.notifications!!.all { it.isRead } }
        scope.cancel()
        assertTrue(all.notifications!!.all { it.isRead && !it.isMarkAsReadLoading })
    }

    @Test
    fun announcementsListWithTitleTextAndDate() {
        AppHost.logIn("09120000001")
        AppHost.networkUp()
        val vm = AppHost.viewModel<AnnouncementManager>()
        val scope = CoroutineScope(Dispatchers.Main).apply { launch { vm.uiState.collect {} } }
        val state = AppHost.awaitValue({ vm.uiState.value }) { it.announcements != null || it.errorMessage != null }
        scope.cancel()
        val first = state.announcements!!.first()
        assertEquals("Maintenance", first.title)
        assertEquals("The service may pause for an hour on Friday morning.", first.content)
        assertTrue(first.createdAtJalali.isNotEmpty())
    }

    @Test
    fun articlesListPageByPageUntilTheEnd() {
        AppHost.networkUp()
        val vm = AppHost.viewModel<ArticlesViewModel>()
        val scope = CoroutineScope(Dispatchers.Main).apply { launch { vm.state.collect {} } }
        val first = AppHost.awaitValue({ vm.state.value }) { it.articles != null || it.pageErrorMessage != null }
        assertEquals("How much screen time is enough?", first.articles?.first()?.title)
        assertEquals("https://blog.example/posts/screen-time", first.articles?.first()?.url)

        vm.onAction(NextPageAction)
        val end = AppHost.awaitValue({ vm.state.value }) { it.isEndReached }
        scope.cancel()
        assertEquals(first.articles, end.articles)
    }
}
