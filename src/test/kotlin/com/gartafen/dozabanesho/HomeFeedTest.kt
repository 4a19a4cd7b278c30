package com.gartafen.dozabanesho

import app.state2.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J11: the home feed of a user who has not logged in comes from GET /api/home. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @Test
    fun homeShowsNewMoviesSeriesAgesAndLanguages() {
        val viewModel = AppHost.viewModel<HomeViewModel>()
        val screen = CoroutineScope(Dispatchers.Main).apply { launch { viewModel.state.collect {} } }
        val state = AppHost.awaitValue({ viewModel.state.value }) { it.anonymousHomeState.homeData != null }
        screen.cancel()
        assertEquals(false, state.isUserLoggedIn)
        val home = state.anonymousHomeState.homeData!!
        assertTrue(home.movies.isNotEmpty() && home.series.isNotEmpty())
        assertTrue(home.ages.isNotEmpty() && home.languages.isNotEmpty())
        // Picture paths from the backend are completed with the uploads host.
        assertTrue(home.movies.all { it.posterUrl?.startsWith("https://media.example/uploads") == true })
    }
}
