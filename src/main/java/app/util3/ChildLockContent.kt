/*
 * Plays the view model's player full screen and ends the intro early on a tap. One effect prepares
 * and starts the player. The tap handler stops that same player, then calls one of the two
 * navigation callbacks, picked by the flag the caller passes in.
 */
package app.util3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.logging.AppLogger
import player.PlayerViewModel

/**
 * The intro video: the view model's player fills the screen and starts once when the content
 * enters the composition. A tap skips the intro: the player is stopped and the screen goes on to
 * the child lock when the lock flag is on, otherwise to the base screen (the same order as when
 * the video ends).
 */
@Composable
internal fun ChildLockContent(
    viewModel: PlayerViewModel,
    isChildLockEnabled: Boolean,
    onNavigateToBaseScreen: () -> Unit,
    onNavigateToChildLockScreen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on the player instance, so recomposition alone never prepares or restarts playback;
    // only a different player would.
    LaunchedEffect(viewModel.player) {
        viewModel.player.prepare()
        viewModel.player.play()
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // A stop that throws is only logged, so the navigation below still runs.
                try {
                    // stop the intro video
                    viewModel.player.stop()
                } catch (e: Exception) {
                    AppLogger.logger.error("Stop playing intro video Exception:")
                    e.printStackTrace()
                }
                // The flag is the value passed at the latest composition of this box.
                if (isChildLockEnabled) {
                    onNavigateToChildLockScreen()
                } else {
                    onNavigateToBaseScreen()
                }
            },
    ) {
        VideoPlayerView(exoPlayer = viewModel.player)
    }
}
