package com.gartafen.dozabanesho

import app.aboutus4.AboutUsViewModel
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

/** J33: the about-us page comes from the backend once the network is up, and is an offline error before. */
@RunWith(RobolectricTestRunner::class)
class AboutUsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @Test
    fun aboutUsShowsTheBackendsPageOnlineAndTheOfflineErrorOffline() {
        val offline = AppHost.viewModel<AboutUsViewModel>()
        val first = CoroutineScope(Dispatchers.Main).apply { launch { offline.uiState.collect {} } }
        val offlineState = AppHost.awaitValue({ offline.uiState.value }) { !it.isLoading }
        first.cancel()
        assertTrue(offlineState.isOfflineErrorVisible)

        AppHost.networkUp()
        val online = AppHost.viewModel<AboutUsViewModel>()
        val second = CoroutineScope(Dispatchers.Main).apply { launch { online.uiState.collect {} } }
        val state = AppHost.awaitValue({ online.uiState.value }) { it.aboutUs != null || it.errorMessage != null }
        second.cancel()
        assertEquals("About us", state.aboutUs?.title)
    }
}
