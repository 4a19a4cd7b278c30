/*
 * Renders one page or screen chosen by the integer kind, keeping every dependency in untyped
 * fields that invoke casts back to concrete types. Kind 0 is a page of the cartoon details pager,
 * kind 1 a page of the library pager, and any other kind is the video player screen or its error
 * view. Each branch reads the same five slots as different types, so a caller must fill them in
 * the order that branch casts from, or a cast throws at runtime.
 */
package app.cartoon.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import app.account.SettingsState
import app.state.UserState
import app.cartoon.state.CartoonCommentsState
import app.errors.PlayerError
import app.feedback.ErrorContent
import app.library.LibraryState
import app.libraryui.LibraryItems
import app.libraryui.LibraryOverview
import app.player2.VideoPlayerViewModel
import app.playercontrols.VideoPlayerControls
import app.playerui.PlayerTopBarButton
import app.playerui.VideoSurface
import app.profile.Cartoon
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import videoplayer.VideoPlayerState

/**
 * The field names fit only the library case. In other kinds the same slots hold other values, for
 * example onSelect holds a UserState in kind 0 and the back callback in the player case.
 */
internal class PagerContent(
    private val state: Any?,
    private val items: Any?,
    private val onSelect: Any?,
    private val onAction: Any?,
    private val flag: Any?,
    private val kind: Int,
) {

    /**
     * Takes flag before the callbacks but stores each value in its matching slot, and fixes kind
     * to 1.
     */
    constructor(
        state: LibraryState,
        items: List<*>,
        flag: Boolean?,
        onAction: (Any?) -> Unit,
        onSelect: (Any?) -> Unit,
    ) : this(state, items, onSelect, onAction, flag, 1)

    /**
     * value is the page index for kinds 0 and 1 and a nullable PlayerError otherwise. scope must
     * be a PagerScope for kinds 0 and 1 and an AnimatedContentScope otherwise, or its cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any, value: Any?) {
        when (kind) {
            0 -> {
                scope as PagerScope
                val cartoon = state as Cartoon
                val commentsState = items as CartoonCommentsState
                val userState = onSelect as UserState
                val onAction = onAction as (Any?) -> Unit
                val flag = flag as Boolean?
                when (value as Int) {
                    0 -> CartoonInfoPage(cartoon)
                    1 -> CartoonDescription(cartoon.description)
                    2 -> CartoonComments(commentsState, userState.user, userState.isLoading, onAction = onAction)
                    // Page 3 picks movie or series content from the cartoon's type.
                    3 -> when (cartoon.type) {
                        CartoonType.MOVIE -> MovieContent(userState, flag, cartoon, onAction = onAction)
                        CartoonType.SERIES -> SeriesContent(userState, flag, cartoon, onAction = onAction)
                    }
                }
            }

            1 -> {
                scope as PagerScope
                val libraryState = state as LibraryState
                val list = items as List<*>
                val flag = flag as Boolean?
                val onAction = onAction as (Any?) -> Unit
                val onSelect = onSelect as (Any?) -> Unit
                // Indices other than 0 and 1 emit nothing here, and likewise in kind 0 any index
                // above 3 emits nothing.
                when (value as Int) {
                    0 -> LibraryOverview(libraryState, list, flag, onAction = onAction)
                    1 -> LibraryItems(libraryState.items, onAction = onAction, onSelect = onSelect)
                }
            }

            else -> {
                scope as AnimatedContentScope
                val viewModel = state as VideoPlayerViewModel
                val playerState = items as MutableState<VideoPlayerState>
                val onBack = onSelect as () -> Unit
                val userState = onAction as State<UserState>
                val settingsState = flag as MutableState<SettingsState>
                val error = value as PlayerError?
                if (error != null) {
                    // A non-null error replaces the whole player screen, surface and controls
                    // included.
                    ErrorContent(error)
                } else {
                    // The box is made focusable so that it can receive key events, and it forwards
                    // them to the view model.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .focusable(enabled = true, interactionSource = null)
                            .onKeyEvent { keyEvent -> viewModel.onKeyEvent(keyEvent) }
                            .pointerInput(Unit) {
                                // pointerInput keyed on Unit never restarts, but it reads
                                // playerState.value at tap time, so each tap still passes the
                                // latest state.
                                detectTapGestures { viewModel.onScreenTap(playerState.value) }
                            },
                    ) {
                        VideoSurface(
                            viewModel.player,
                            playerState.value.resizeMode,
                            playerState.value.scale,
                            playerState.value.offset,
                        )
                        VideoPlayerControls(
                            playerState.value,
                            userState.value,
                            settingsState.value.isEnabled,
                            onAction = viewModel::onAction,
                            onBack = onBack,
                        )
                        // Drawn last so it sits above the surface and controls, aligned to the top
                        // end.
                        PlayerTopBarButton(
                            playerState.value.isControlsVisible,
                            Modifier.align(Alignment.TopEnd),
                            onAction = viewModel::onAction,
                        )
                    }
                }
            }
        }
    }
}
