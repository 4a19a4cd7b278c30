package com.gartafen.dozabanesho

import androidx.core.os.bundleOf
import app.catalog.Age
import app.paging.CartoonsFilterViewModel
import app.playback.LanguageCartoonsViewModel
import app.reader.AgeSelected
import app.reader.SearchViewModel
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J12, J13 and J14: the cartoon lists that GET /api/search, /api/movies and /api/series fill, with the route's arguments. */
@RunWith(RobolectricTestRunner::class)
class CartoonListsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @Test
    fun oneAgeShowsItsCartoons() {
        AppHost.networkUp()
        val viewModel = AppHost.viewModel<CartoonsFilterViewModel>(bundleOf("ageId" to "2", "ageTitle" to "3 to 6 years"))
        val screen = CoroutineScope(Dispatchers.Main).apply { launch { viewModel.state.collect {} } }
        val state = AppHost.awaitValue({ viewModel.state.value }) { it.cartoons != null || it.firstPageErrorMessage != null }
        screen.cancel()
        assertEquals("3 to 6 years", state.ageTitle)
        assertEquals(listOf("Snow Friends", "The Brave Little Fox"), state.cartoons?.map { it.titleEnglish })
    }

    @Test
    fun oneLanguageShowsItsCartoons() {
        AppHost.networkUp()
        val viewModel = AppHost.viewModel<LanguageCartoonsViewModel>(bundleOf("languageId" to "2", "languageTitle" to "French"))
        val screen = CoroutineScope(Dispatchers.Main).apply { launch { viewModel.state.collect {} } }
        val state = AppHost.awaitValue({ viewModel.state.value }) { it.cartoons != null || it.firstPageErrorMessage != null }
        screen.cancel()
        assertEquals(listOf("Robot Garden", "Moon Bakery"), state.cartoons?.map { it.titleEnglish })
    }

    @Test
    fun seriesAreListedAndAnAgeFilterNarrowsTheSearch() {
        AppHost.networkUp()
        val viewModel = AppHost.viewModel<SearchViewModel>(bundleOf("cartoonType" to CartoonType.SERIES))
        val screen = CoroutineScope(Dispatchers.Main).apply { launch { viewModel.searchResults.collect {} } }
        val all = AppHost.awaitValue({ viewModel.searchResults.value.unfilteredCartoonsState }) { it.cartoons != null || it.firstPageErrorMessage != null }
        assertEquals(setOf("Counting Ducks", "Robot Garden", "Snow Friends"), all.cartoons?.map { it.titleEnglish }?.toSet())

        viewModel.onAction(AgeSelected(Age("3", "6 to 9 years", "+6", "6", null)))
        val searched = AppHost.awaitValue({ viewModel.searchResults.value.searchedCartoonsState }) { it.cartoons != null || it.firstPageErrorMessage != null }
        screen.cancel()
        assertEquals(listOf("Robot Garden"), searched.cartoons?.map { it.titleEnglish })
    }
}
