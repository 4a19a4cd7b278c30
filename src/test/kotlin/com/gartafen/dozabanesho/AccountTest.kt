package com.gartafen.dozabanesho

import app.catalog.UserProfile
import app.coredata.SessionManager2
import app.coredata.UserPrefsRepository
import app.sync.DashboardViewModel
import errors.ErrorKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import models.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4 through the graph's SessionManager2 (GET /api/panel/profile, POST /api/logout) and J5's dashboard. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    private val session = { AppHost.graph().providerTwentyNine.get() as SessionManager2 }
    private val prefs = { AppHost.graph().providerEleven.get() as UserPrefsRepository }

    @Test
    fun aLoggedInUserSeesTheProfileAndLogoutClearsTheToken() = runBlocking {
        AppHost.logIn("09120000001")
        val profile = session().getUserProfile()
        assertEquals("Sara", ((profile as ApiResult.Success<*>).data as UserProfile).firstName)
        assertEquals(ApiResult.Success(Unit), session().logout())
        assertTrue(prefs().getUserToken().isNullOrEmpty())
    }

    @Test
    fun aMadeUpTokenIsUnauthorized() = runBlocking {
        prefs().storeUserToken("1|made-up")
        assertEquals(ApiResult.Error(ErrorKind.UNAUTHORIZED), session().getUserProfile())
    }

    @Test
    fun theDashboardListsTheDefaultAvatars() {
        AppHost.logIn("09120000001")
        AppHost.networkUp()
        val viewModel = AppHost.viewModel<DashboardViewModel>()
        val screen = CoroutineScope(Dispatchers.Main).apply { launch { viewModel.state.collect {} } }
        val state = AppHost.awaitValue({ viewModel.state.value }) { it.defaultAvatars.isNotEmpty() || it.defaultAvatarsErrorMessage != null }
        screen.cancel()
        assertEquals(listOf("/images/avatar1.png", "/images/avatar2.png").map { "https://media.example/uploads$it" }, state.defaultAvatars)
    }
}
