/*
 * Plays a video through VideoPlayerViewModel's player, with AppStateViewModel supplying the user
 * and PriceViewModel the daily usage state. VideoPlayerScreen collects the three states and keeps
 * the screen on while composed. When the daily limit is reported, it pauses playback and raises
 * the daily-limit dialog, and it turns the playback, subtitle and error flows into snackbars and
 * toasts. VideoPlayerContent draws the surface, the current subtitle cues and the controls, and
 * reports every press as a PlayerAction to handleAction; the episode buttons send the limit, login
 * and subscription data along. Dismissing either message dialog calls onNavigateUp.
 */
package app.common

import android.view.SurfaceView
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import app.account.AppStateViewModel
import app.account.PriceViewModel
import app.catalog.BackgroundColor
import app.catalog.ColorCategory
import app.catalog.FontSize
import app.di.AppViewModelFactory
import app.player2.CycleRepeatModeAction
import app.player2.PauseAction
import app.player2.PlayAction
import app.player2.PlayNextMediaItem
import app.player2.PlayPreviousMediaItem
import app.player2.PlayerAction
import app.player2.SeekBackward
import app.player2.SeekForward
import app.player2.SeekVideoTo
import app.player2.ShowDailyLimitIsReachedDialog
import app.player2.SubtitleBackgroundColorSelected
import app.player2.SubtitleFontSizeSelected
import app.player2.SubtitleTextColorSelected
import app.player2.SwitchActiveSubtitle
import app.player2.VideoPlayerViewModel
import app.state.AppUsageTrackerState
import app.state.UserState
import app.videoplayer.SubtitleTrack
import app.videoplayer.SubtitleType
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import videoplayer.VideoPlayerState

/**
 * The video player (moved out of UiHelpers.kt): the player of VideoPlayerViewModel, its controls,
 * the subtitles in the stored look, and the daily-limit and playback-error dialogs, whose dismissal
 * leaves the screen.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun VideoPlayerScreen(
    userViewModel: AppStateViewModel,
    onNavigateUp: () -> Unit,
    videoPlayerViewModel: VideoPlayerViewModel = viewModel(factory = AppViewModelFactory),
    priceViewModel: PriceViewModel = viewModel(factory = AppViewModelFactory)
) {
    val androidContext = LocalContext.current
    val activity = LocalActivity.current
    val snackbarHostState = remember { SnackbarHostState() }
    val state by videoPlayerViewModel.videoPlayerState.collectAsStateWithLifecycle()
    // The cast treats the user state flow as StateFlow<UserState> so that it can be collected with
    // the lifecycle; the function-wide UNCHECKED_CAST suppression covers it.
    val userState by (userViewModel.userState as StateFlow<UserState>).collectAsStateWithLifecycle()
    val priceState by priceViewModel.state.collectAsStateWithLifecycle()

    // Keep-screen-on lasts exactly as long as this screen is composed, and leaving it clears the
    // flag.
    DisposableEffect(Unit) {
        // LocalActivity may be null, in which case the flag is neither set nor cleared.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
    // A reached daily limit stops the player behind its dialog.
    LaunchedEffect(priceState.isDailyLimitReached) {
        if (priceState.isDailyLimitReached == true) {
            videoPlayerViewModel.pauseVideo()
            videoPlayerViewModel.handleAction(ShowDailyLimitIsReachedDialog)
        }
    }
    // Three collections share one effect that lives as long as the screen. Playback and subtitle
    // messages each run in a child job, and errorFlow is collected directly. Each snackbar
    // collector waits for its snackbar to be dismissed before taking the next message, and both
    // queue on the one host.
    LaunchedEffect(Unit) {
        launch { videoPlayerViewModel.playbackFlow.collect { snackbarHostState.showSnackbar(it.asString(androidContext)) } }
        launch { videoPlayerViewModel.subtitleFlow.collect { snackbarHostState.showSnackbar(it.asString(androidContext)) } }
        videoPlayerViewModel.errorFlow.collect {
            Toast.makeText(androidContext, it.message.asString(androidContext), Toast.LENGTH_LONG).show()
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = Color.Black
    ) { innerPadding ->
        VideoPlayerContent(
            state = state,
            player = videoPlayerViewModel.player,
            userState = userState,
            priceState = priceState,
            innerPadding = innerPadding,
            onAction = videoPlayerViewModel::handleAction
        )
    }

    // The dialogs are composed after the Scaffold, over the player. Both can be up at once, and
    // dismissing either leaves the screen rather than only closing the dialog.
    if (state.isDailyLimitReachedDialogVisible) {
        PlayerMessageDialog(stringResource(R.string.video_player_daily_limit_reached_message), onNavigateUp)
    }
    state.playbackErrorMessage?.let { message -> PlayerMessageDialog(message.asString(), onNavigateUp) }
}

/**
 * The confirm button and a dismiss request, such as back or an outside tap, both call onDismiss.
 * The dialog holds no state and closes only when the caller stops composing it.
 */
@Composable
private fun PlayerMessageDialog(message: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.error_btn_confirm)) } },
        text = { Text(message) }
    )
}

/**
 * The picture, the subtitle cues in the chosen size and colours, the episode and playback buttons
 * and the subtitle choices. Next and previous carry what the playability check needs.
 */
@Composable
fun VideoPlayerContent(
    state: VideoPlayerState,
    player: Player,
    userState: UserState,
    priceState: AppUsageTrackerState,
    innerPadding: PaddingValues,
    onAction: (PlayerAction) -> Unit
) {
    // The text of the cues now showing, written by the listener below and read on recomposition.
    var cues by remember { mutableStateOf("") }
    // Keyed on player, so a new player gets a new listener and the old one is removed. onDispose
    // also removes it when the screen leaves, so no callback writes into discarded state.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onCues(cueGroup: CueGroup) {
                // Cues are joined one per line: cues "Hello" and "world" give "Hello\nworld". A
                // cue without text adds an empty line, and an empty group gives "" and hides the
                // subtitle Text.
                cues = cueGroup.cues.joinToString("\n") { it.text?.toString().orEmpty() }
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    // May be null, and the episode actions then carry null expiry and watch time.
    val profile = userState.userProfile
    Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        state.videoTitle?.let { Text(it, color = Color.White) }
        // factory runs only when the view is first created, so the SurfaceView is handed to the
        // player of that moment; the box is fixed at 16:9 across the full width.
        AndroidView(
            factory = { context -> SurfaceView(context).also { player.setVideoSurfaceView(it) } },
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
        )
        if (cues.isNotEmpty()) {
            Text(
                cues,
                fontSize = state.currentSubtitleFontSize.value.sp,
                color = Color(state.currentSubtitleTextColor.value),
                modifier = Modifier.background(Color(state.currentSubtitleBackgroundColor.value))
            )
        }
        Text("${state.currentPlaybackPosition.asString()} / ${state.totalVideoDuration.asString()}", color = Color.White)
        // Slider's default range is 0..1, so progress is a fraction, and each drag step sends
        // SeekVideoTo with it, for example 0.25 for a quarter of the video.
        Slider(value = state.playbackProgress, onValueChange = { onAction(SeekVideoTo(it)) })
        Row {
            // The label is the repeat mode's enum name, and each press asks for the next mode.
            TextButton(onClick = { onAction(CycleRepeatModeAction) }) { Text(state.currentPlayerRepeatMode.name) }
            if (state.isEpisodeControlsVisible) {
                // The button stays in the row but is disabled when isPreviousEpisodeBtnEnabled is
                // false; the whole episode pair disappears when episode controls are hidden.
                TextButton(
                    enabled = state.isPreviousEpisodeBtnEnabled,
                    onClick = {
                        onAction(PlayPreviousMediaItem(priceState.isDailyLimitReached, userState.isUserLoggedIn,
                            profile?.subscriptionExpiryDate, profile?.subscriptionWatchTimeInSeconds))
                    }
                ) { Text(stringResource(R.string.video_player_btn_previous_episode)) }
            }
            TextButton(onClick = { onAction(SeekBackward) }) { Text(stringResource(R.string.video_player_btn_rewind_video)) }
            // One button toggles: while playing it sends PauseAction and shows the pause label,
            // and otherwise it sends PlayAction with the resume label.
            TextButton(onClick = { onAction(if (state.isVideoPlaying) PauseAction else PlayAction) }) {
                Text(stringResource(if (state.isVideoPlaying) R.string.video_player_btn_pause else R.string.video_player_btn_resume))
            }
            TextButton(onClick = { onAction(SeekForward) }) { Text(stringResource(R.string.video_player_btn_forward_video)) }
            if (state.isEpisodeControlsVisible) {
                TextButton(
                    enabled = state.isNextEpisodeBtnEnabled,
                    onClick = {
                        onAction(PlayNextMediaItem(priceState.isDailyLimitReached, userState.isUserLoggedIn,
                            profile?.subscriptionExpiryDate, profile?.subscriptionWatchTimeInSeconds))
                    }
                ) { Text(stringResource(R.string.video_player_btn_next_episode)) }
            }
        }
        if (state.isSubtitleSettingsBtnEnabled) {
            Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                // Each label becomes a button with the raw label as its text. "original_sub" maps
                // to ORIGINAL, "farsi_sub" to FARSI, and any other label to MISCELLANEOUS.
                state.availableSubtitleTracks.forEach { label ->
                    val type = when (label) {
                        "original_sub" -> SubtitleType.ORIGINAL
                        "farsi_sub" -> SubtitleType.FARSI
                        else -> SubtitleType.MISCELLANEOUS
                    }
                    TextButton(onClick = { onAction(SwitchActiveSubtitle(SubtitleTrack(false, type))) }) { Text(label) }
                }
            }
            Text(stringResource(R.string.video_player_subtitle_settings_dialog_subtitle_font_size_title), color = Color.White)
            // There is one button per enum entry, labelled with its name, and picking one sends
            // the entry itself; the two colour rows below work the same way.
            Row { FontSize.entries.forEach { TextButton(onClick = { onAction(SubtitleFontSizeSelected(it)) }) { Text(it.name) } } }
            Text(stringResource(R.string.video_player_subtitle_settings_dialog_subtitle_text_color_title), color = Color.White)
            Row { ColorCategory.entries.forEach { TextButton(onClick = { onAction(SubtitleTextColorSelected(it)) }) { Text(it.name) } } }
            Row { BackgroundColor.entries.forEach { TextButton(onClick = { onAction(SubtitleBackgroundColorSelected(it)) }) { Text(it.name) } } }
        }
    }
}
