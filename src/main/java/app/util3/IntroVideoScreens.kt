/*
 * Hosts the intro video screen and the view that draws a media player. The screen collects the
 * view model's state and waits for a NavigateFromIntroVideo event to pick the next screen. It also
 * hands the shared player and the current lock flag to ChildLockContent. VideoPlayerView embeds a
 * PlayerView bound to that player and follows the host lifecycle, pausing playback when the screen
 * is paused.
 */
package app.util3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.common.ObserveAsEvents
import app.di.AppViewModelFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import player.PlayerViewModel
import ui.introvideo.NavigateFromIntroVideo

// The intro video screen (IntroVideoScreen destination) and its player view, moved out of
// AppUtils.kt, which stays out of the build.

@Composable
internal fun ChildLockScreen(
    onNavigateToBaseScreen: () -> Unit,
    onNavigateToChildLockScreen: () -> Unit,
    viewModel: PlayerViewModel = viewModel<PlayerViewModel>(factory = AppViewModelFactory),
) {
    // Collected only while the lifecycle is at least started; its lock flag feeds the tap path in
    // ChildLockContent.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()

    // Navigation runs in a coroutine of this composition's scope, so leaving the screen cancels a
    // wait that has not finished.
    ObserveAsEvents(viewModel.eventFlow) { event ->
        when (event) {
            is NavigateFromIntroVideo -> scope.launch {
                // Once the flag has been read, true goes to the child lock and false to the base
                // screen.
                when {
                    // The stored lock flag is null until it has been read: navigation waits for
                    // it, so the lock is never skipped.
                    viewModel.state.first { it.isChildLockEnabled != null }.isChildLockEnabled == true -> {
                        onNavigateToChildLockScreen()
                    }
                    else -> {
                        onNavigateToBaseScreen()
                    }
                }
            }
        }
    }

    // Transparent, so the surface paints no background of its own around the video.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent,
    ) {
        ChildLockContent(
            viewModel = viewModel,
            isChildLockEnabled = state.isChildLockEnabled == true,
            onNavigateToBaseScreen = onNavigateToBaseScreen,
            onNavigateToChildLockScreen = onNavigateToChildLockScreen,
        )
    }
}

/**
 * The player is never released here; this view only attaches the player and pauses it with the
 * lifecycle.
 */
@Composable
fun VideoPlayerView(
    exoPlayer: ExoPlayer,
    modifier: Modifier = Modifier,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Stays null until the AndroidView factory runs, which is why the lifecycle callbacks
    // use safe calls.
    var playerView by remember { mutableStateOf<PlayerView?>(null) }

    // Keyed on the owner, so a new owner gets a fresh observer and onDispose unregisters
    // the old one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Pausing stops playback when the screen leaves the foreground. ON_RESUME
                // only resumes the view, so playback does not restart by itself.
                Lifecycle.Event.ON_PAUSE -> {
                    playerView?.onPause()
                    // The player is paused directly as well, so playback stops even before the
                    // view has been created and playerView is still null.
                    exoPlayer.pause()
                }
                Lifecycle.Event.ON_RESUME -> playerView?.onResume()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The factory runs once per view and attaches the player only there. There is no update block,
    // so a different exoPlayer passed later is not attached to the existing view.
    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                player = exoPlayer
            }.also { playerView = it }
        },
        modifier = Modifier.fillMaxSize(),
    )
}
