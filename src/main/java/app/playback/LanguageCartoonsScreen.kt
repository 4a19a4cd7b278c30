/*
 * Draws one language's cartoons from its ViewModel's state: a top bar with the language title and
 * a back action, then the paged cartoon content, whose retry and load-next-page callbacks go back
 * to the ViewModel as actions.
 */
package app.playback

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.catalog.Cartoon
import r3.showLanguageScreen
import teldenia.PagedCartoonsContent

/**
 * The cartoons of one language (the screen content ScreenContent kind 0 draws), under a top bar
 * with the language's title.
 */
@Composable
fun LanguageCartoonsScreen(
    viewModel: LanguageCartoonsViewModel,
    onNavigateUp: () -> Unit,
    onNavigateToCartoonScreen: (Cartoon) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // nothing is gathered in the background, and each new state redraws the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The content takes the Scaffold's inner padding so it sits below the top bar; reaching the
    // list end sends Start, and retry sends Retry.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { showLanguageScreen(languageTitle = state.languageTitle, onNavigateUp = onNavigateUp) },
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
            onRetry = { viewModel.onAction(LanguageCartoonsAction.Retry) },
            onLoadNextPage = { viewModel.onAction(LanguageCartoonsAction.Start) },
            onNavigateToCartoonScreen = onNavigateToCartoonScreen,
        )
    }
}
