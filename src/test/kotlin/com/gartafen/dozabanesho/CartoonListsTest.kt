package com.gartafen.dozabanesho

import androidx.core.os.bundleOf
import app.catalog.Age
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

/** J14: a filter narrows the search as GET /api/search computes it (the Search tab's filter choices are not reached from MainActivity yet). */
@RunWith(RobolectricTestRunner::class)
class CartoonListsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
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
