package com.gartafen.dozabanesho

import app.guide.ui.AppGuideViewModel
import app.settings.PrivacyPolicyViewModel
import changelog.ui.ChangelogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import multilingual.guide.viewmodel.ZalraNixViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J34 to J37: the text pages that GET /api/page/{name} answers, as each page's ViewModel shows them. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @Before
    fun online() = AppHost.networkUp()

    /** What the screen shows once [state] has been collected until [done]. */
    private fun <T> shown(state: StateFlow<T>, done: (T) -> Boolean): T {
        val screen = CoroutineScope(Dispatchers.Main).apply { launch { state.collect {} } }
        return AppHost.awaitValue({ state.value }, done).also { screen.cancel() }
    }

    @Test
    fun privacyPolicy() {
        val state = shown(AppHost.viewModel<PrivacyPolicyViewModel>().privacyPolicyUiState) { it.privacyPolicy != null || it.errorMessage != null }
        assertEquals("Privacy policy", state.privacyPolicy?.title)
    }

    @Test
    fun appGuide() {
        val state = shown(AppHost.viewModel<AppGuideViewModel>().state) { it.appGuide != null || it.errorMessage != null }
        assertEquals("App guide", state.appGuide?.title)
    }

    @Test
    fun languageGuide() {
        val state = shown(AppHost.viewModel<ZalraNixViewModel>().state) { it.zalraNix != null || it.errorMessage != null }
        assertEquals("Language guide", state.zalraNix?.title)
    }

    @Test
    fun changelog() {
        val state = shown(AppHost.viewModel<ChangelogViewModel>().changelog) { it.appChangelog != null || it.errorMessage != null }
        assertEquals("What's new", state.appChangelog?.title)
    }
}
