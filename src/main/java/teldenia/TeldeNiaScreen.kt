/*
 * Shows a paged cartoon list for one age. TeldeNiaScreen collects the view model's state and hands
 * its fields to PagedCartoonsContent, which keeps no state of its own except the list's scroll
 * position. User input returns as TeldeNiaAction values: retrying a failed first page sends
 * RefreshCartoons, while reaching the list's end or retrying a failed later page sends
 * LoadNextCartoons. Tapping a card leaves through onNavigateToCartoonScreen.
 */
package teldenia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.catalog.Cartoon
import app.compose2.CartoonCard
import app.compose2.HomeErrorState
import app.event.UiText
import app.paging.CartoonsFilterViewModel
import app.paging.TeldeNiaAction
import app.util4.TeldeNiaTopBar
import com.gartafen.dozabanesho.R

/** The cartoons of one age, under a top bar with the age's title. */
@Composable
fun TeldeNiaScreen(
    viewModel: CartoonsFilterViewModel,
    onNavigateUp: () -> Unit,
    onNavigateToCartoonScreen: (Cartoon) -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED, so changes
    // made in the background show when it returns.
    val state by viewModel.state.collectAsStateWithLifecycle()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TeldeNiaTopBar(ageTitle = state.ageTitle, onNavigateUp = onNavigateUp) },
    ) { innerPadding ->
        PagedCartoonsContent(
            cartoons = state.cartoons,
            isFirstPageOfflineErrorVisible = state.isFirstPageOfflineErrorVisible,
            firstPageErrorMessage = state.firstPageErrorMessage,
            isFirstPageListEmptyErrorVisible = state.isFirstPageListEmptyErrorVisible,
            isPageLoading = state.isPageLoading,
            pageErrorMessage = state.pageErrorMessage,
            isEndReached = state.isEndReached,
            modifier = Modifier.padding(innerPadding),
            onRetry = { viewModel.onAction(TeldeNiaAction.RefreshCartoons) },
            onLoadNextPage = { viewModel.onAction(TeldeNiaAction.LoadNextCartoons) },
            onNavigateToCartoonScreen = onNavigateToCartoonScreen,
        )
    }
}

/**
 * A paged cartoon list as the age and language screens show it: the offline error wins over an
 * error message, which wins over the empty-list state; otherwise the list, which asks for the
 * next page when its end is reached.
 */
@Composable
fun PagedCartoonsContent(
    cartoons: List<Cartoon>?,
    isFirstPageOfflineErrorVisible: Boolean,
    firstPageErrorMessage: UiText?,
    isFirstPageListEmptyErrorVisible: Boolean,
    isPageLoading: Boolean,
    pageErrorMessage: UiText?,
    isEndReached: Boolean,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
    onLoadNextPage: () -> Unit,
    onNavigateToCartoonScreen: (Cartoon) -> Unit,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Branches are tried in order, so the spinner shows only when no first-page error applies
        // and cartoons is still null. An empty non-null list without the empty flag shows an empty
        // list.
        when {
            isFirstPageOfflineErrorVisible -> HomeErrorState(message = stringResource(R.string.error_network_connection_unavailable), onRetry = onRetry)
            firstPageErrorMessage != null -> HomeErrorState(message = firstPageErrorMessage.resolveCompose(), onRetry = onRetry)
            isFirstPageListEmptyErrorVisible -> HomeErrorState(message = stringResource(R.string.error_something_went_wrong), onRetry = onRetry)
            cartoons == null -> CircularProgressIndicator()
            else -> {
                val listState = rememberLazyListState()
                // canScrollForward is false both when the last item is visible and when the list
                // is too short to scroll, so a short first page also counts as scrolled to the
                // end.
                val isScrolledToEnd = !listState.canScrollForward
                // Keying on the size restarts the effect when a page arrives while the end is
                // still visible. For example, if 5 cartoons grow to 10 on a tall screen, the next
                // page is asked for again without a scroll.
                LaunchedEffect(isScrolledToEnd, cartoons.size) {
                    // These guards stop repeated requests: none once the last page is in, none
                    // while a load runs, and none after a failed page until its retry is tapped.
                    if (isScrolledToEnd && !isEndReached && !isPageLoading && pageErrorMessage == null) onLoadNextPage()
                }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(start = 12.dp, end = 12.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Without a key, each card's remembered state follows its position in the
                    // list.
                    items(items = cartoons) { item ->
                        CartoonCard(cartoon = item, onClick = { onNavigateToCartoonScreen(item) })
                    }
                    // The spinner and the error are list items below the last card, so the
                    // cartoons already loaded stay shown above them.
                    if (isPageLoading) item { CircularProgressIndicator() }
                    // A later page's error keeps the loaded cartoons and offers to load it again.
                    if (pageErrorMessage != null) item { HomeErrorState(message = pageErrorMessage.resolveCompose(), onRetry = onLoadNextPage) }
                }
            }
        }
    }
}
