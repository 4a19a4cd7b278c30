/*
 * Returns a composable lambda for an AnimatedVisibilityScope that draws a shadowed card with a
 * scrollable status column between two edge indicators. One remembered scrollState drives the
 * inner column's scrolling and tells both indicators which way more content lies. In the outer
 * modifier chain, dropShadow comes before clip so the shadow is not cut off by the shape.
 * Background comes before padding, so the color also fills the padded area.
 */
package app.dashboard.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.dp
import app.dashboard.state.BannerState
import app.dashboard.state.StatusAction
import app.errors.ErrorState
import app.status.DefaultError
import app.theme.ShadowColor

/**
 * Content shown inside an animated visibility block: a shadowed card with
 * scroll edge indicators around a scrollable status banner and its details.
 */
fun animatedStatusContent(
    modifier: Modifier,
    shape: Shape,
    backgroundColor: Color,
    contentPadding: PaddingValues,
    errorState: ErrorState,
    bannerState: BannerState,
    onAction: (StatusAction) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxHeight()
            .dropShadow(shape, Shadow(radius = 24.dp, color = ShadowColor, alpha = 0.16f))
            .clip(shape)
            .background(backgroundColor)
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shows whether the inner column can still scroll back toward its top, read from the same
        // scrollState that the inner column scrolls.
        TopScrollIndicator(scrollState.canScrollBackward)
        // weight(1f) gives this column only the height left between the two indicators, so it
        // scrolls while they stay in place; centered spacing keeps short content in the middle.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The banner shows loading during a first load or a refresh, gets a null message when
            // there is no banner, and sends Retry through onAction when clicked.
            StatusBanner(
                isError = hasError(errorState, DefaultError),
                isLoading = bannerState.isLoading || bannerState.isRefreshing,
                message = bannerState.banner?.message,
                onClick = { onAction(StatusAction.Retry) }
            )
            // Gets the same onAction, so its actions reach the same handler as the banner's Retry.
            StatusDetails(errorState, bannerState.details, onAction = onAction)
        }
        // Shows whether content remains below, from the same shared scrollState.
        BottomScrollIndicator(scrollState.canScrollForward)
    }
}
