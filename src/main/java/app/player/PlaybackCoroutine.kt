/*
 * Runs nine short, unrelated tasks in one coroutine class, chosen by caseIndex. The tasks are:
 * focusing a code input field, updating pager state, writing four kinds of preferences in
 * encrypted form, mapping an about-us request result into screen state, showing the daily-limit
 * dialog, and loading media items into the player. invoke builds a new instance through l, which
 * either copies input and owner or takes the incoming value as input, then calls o once and
 * returns z_2.a regardless of what o returns. o keeps no resume point, so each branch runs top to
 * bottom in a single call. State changes follow one pattern: read the value, build a copy, and
 * retry until stateFlow.i accepts it.
 */
package app.player

import app.security.KeystoreCipher
import app.aboutus.AboutUsState
import android.net.Uri
import androidx.lifecycle.v0_2
import androidx.media3.exoplayer.ExoPlayer
import videoplayer.RepeatMode
import videoplayer.SubtitleType
import videoplayer.VideoPlayerState
import app.flow.state.h1_2
import com.gartafen.dozabanesho.R
import app.state.DailyLimitState
import app.profile.z0_2
import gd.g0_2
import gd.x0_2
import iw.z_2
import java.util.Base64
import java.util.Collections
import jw.r
import jx.a0_2
import app.event.ShowLongSnackbarWithDefaultAction
import app.event.StringResource
import tp.n_2
import uh.CertPathValidator
import uh.ClientRequest
import uh.ConnectTimeout
import uh.HttpRequestTimeout
import uh.JsonConvert
import uh.NetworkError
import uh.NoNetworkConnection
import uh.Redirect
import uh.Serialization
import uh.ServerResponse
import uh.SocketTimeout
import uh.SomethingWentWrong
import uh.SslHandshake
import uh.TooManyRequests
import aboutus.AboutUsData
import app.playback.PagerViewModel
import x1.w_2
import app.catalog.AppUsageLimitPreferences
import app.catalog.ErrorState
import app.catalog.PermissionsPreferences
import app.catalog.RequestResult
import app.catalog.SettingsPreferences
import app.catalog.SuccessResult
import app.catalog.UserPreferences
import app.catalog.VideoPlayerFile
import app.catalog.VideoPlayerMediaItems
import app.login2.VerificationState
import y5.b0_2
import y5.t_2
import y5.v_2
import y5.y_2
import app.aboutus4.AboutUsViewModel
import app.cartoons.language.PagerUiState
import app.player2.ShowDailyLimitIsReachedDialog
import app.player2.VideoPlayerViewModel

class PlaybackCoroutine : ow.i_2, xw.e_2<Any?, Any?, Any?> {
    /**
     * caseIndex 0 to 7 selects its own branch, and any other value selects the media-items branch.
     * l creates that branch's instances with 8.
     */
    val caseIndex: Int
    /**
     * Its type depends on the case. It is a List for 0, a PagerViewModel for 1, an h1_2 for 2 to
     * 5, an AboutUsViewModel for 6, and a VideoPlayerViewModel for 7 and above.
     */
    val owner: Any?
    var input: Any? = null

    /**
     * Used by l for cases 1, 6 and 8, where input is filled in afterwards from the value passed to
     * invoke.
     */
    constructor(viewModel: v0_2, completion: mw.c_2<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        owner = viewModel
    }

    /**
     * Used for cases 0 and 2 to 5, where input and owner are fixed when the instance is created
     * and simply copied on each run.
     */
    constructor(input: Any?, owner: Any?, completion: mw.c_2<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.input = input
        this.owner = owner
    }

    /**
     * Always produces case 7.
     */
    constructor(viewModel: VideoPlayerViewModel, dailyLimitState: z0_2<*>, completion: mw.c_2<Any?>?) : super(2, completion) {
        caseIndex = 7
        owner = viewModel
        input = dailyLimitState
    }

    /**
     * Every branch has the same shape; only the cast applied to value differs. In cases 0, 2 to 5
     * and 7 the value is cast but l ignores it. Example: in case 3, value is cast to a0_2, and the
     * new instance still writes this instance's PermissionsPreferences.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val coroutine = l(value as a0_2, completion as mw.c_2<Any?>) as PlaybackCoroutine
                val unit = z_2.a
                coroutine.o(unit)
                return unit
            }
            1 -> {
                val coroutine = l(value as n_2, completion as mw.c_2<Any?>) as PlaybackCoroutine
                val unit = z_2.a
                coroutine.o(unit)
                return unit
            }
            2 -> {
                val coroutine = l(value as a0_2, completion as mw.c_2<Any?>) as PlaybackCoroutine
                val unit = z_2.a
                coroutine.o(unit)
                return unit
            }
            3 -> {
                val coroutine = l(value as a0_2, completion as mw.c_2<Any?>) as PlaybackCoroutine
                val unit = z_2.a
                coroutine.o(unit)
                return unit
            }
            4 -> {
                val coroutine = l(value as a0_2, completion as mw.c_2<Any?>) as PlaybackCoroutine
                val unit = z_2.a
                coroutine.o(unit)
                return unit
            }
            5 -> {
                val coroutine = l(value as a0_2, completion as mw.c_2<Any?>) as PlaybackCoroutine
                val unit = z_2.a
                coroutine.o(unit)
                return unit
            }
            6 -> {
                val coroutine = l(value as RequestResult<*>, completion as mw.c_2<Any?>) as PlaybackCoroutine
                val unit = z_2.a
                coroutine.o(unit)
                return unit
            }
            7 -> {
                val coroutine = l(value as a0_2, completion as mw.c_2<Any?>) as PlaybackCoroutine
                val unit = z_2.a
                coroutine.o(unit)
                return unit
            }
            else -> {
                val coroutine = l(value as VideoPlayerMediaItems, completion as mw.c_2<Any?>) as PlaybackCoroutine
                val unit = z_2.a
                coroutine.o(unit)
                return unit
            }
        }
    }

    /**
     * Each call returns a fresh instance with the same caseIndex. A wrong owner or input type
     * fails here with ClassCastException.
     */
    override fun l(value: Any?, completion: mw.c_2<Any?>): mw.c_2<Any?> {
        when (caseIndex) {
            0 -> return PlaybackCoroutine(input as z0_2<*>, owner as List<*>, completion, 0)
            1 -> {
                val coroutine = PlaybackCoroutine(owner as PagerViewModel, completion, 1)
                coroutine.input = value
                return coroutine
            }
            2 -> return PlaybackCoroutine(input as AppUsageLimitPreferences, owner as h1_2, completion, 2)
            3 -> return PlaybackCoroutine(input as PermissionsPreferences, owner as h1_2, completion, 3)
            4 -> return PlaybackCoroutine(input as SettingsPreferences, owner as h1_2, completion, 4)
            5 -> return PlaybackCoroutine(input as UserPreferences, owner as h1_2, completion, 5)
            6 -> {
                val coroutine = PlaybackCoroutine(owner as AboutUsViewModel, completion, 6)
                coroutine.input = value
                return coroutine
            }
            7 -> return PlaybackCoroutine(owner as VideoPlayerViewModel, input as z0_2<*>, completion)
            else -> {
                val coroutine = PlaybackCoroutine(owner as VideoPlayerViewModel, completion, 8)
                coroutine.input = value
                return coroutine
            }
        }
    }

    override fun o(suspendResult: Any?): Any? {
        val index = caseIndex
        val unit = z_2.a
        val owner = owner
        when (index) {
            0 -> {
                lh.a_2.C(suspendResult)
                // If no code input is focused, nothing happens. Otherwise the element at that
                // index is looked up in the owner list through jw.m_2.R0 and passed to w_2.b, but
                // only when the lookup gives a non-null value.
                val focusedIndex = ((input as z0_2<*>).value as VerificationState).focusedCodeInputIndex
                if (focusedIndex != null) {
                    val focusRequesters = owner as List<*>
                    val focusRequester = jw.m_2.R0(focusedIndex, focusRequesters) as w_2?
                    if (focusRequester != null) {
                        w_2.b(focusRequester)
                    }
                }
                return unit
            }
            1 -> {
                val items = input as n_2
                lh.a_2.C(suspendResult)
                val stateFlow = (owner as PagerViewModel).mutableState
                // Both copies pass 0 in the same argument. Where qn.m_2.j(items) goes depends on
                // currentPage: it fills an earlier argument when currentPage is 1 and a later one
                // otherwise.
                do {
                    val value = stateFlow.value
                    val state = value as PagerUiState
                } while (!stateFlow.i(
                        value,
                        if (state.currentPage == 1)
                            PagerUiState.copyDefault(state, null, 0, qn.m_2.j(items), false, false, false, null, false, false, 2031)
                        else
                            PagerUiState.copyDefault(state, null, 0, null, false, false, false, qn.m_2.j(items), false, false, 1791)))
                return unit
            }
            2 -> {
                lh.a_2.C(suspendResult)
                // Cases 2 to 5 differ only in the preference type. The steps are fixed: serialize
                // to a JSON string, turn it into bytes with gx.a_2.a, encrypt with KeystoreCipher,
                // Base64-encode, and write to owner. Reading the data back has to undo these steps
                // in reverse order.
                val json = ky.d_2.d
                val preferences = input as AppUsageLimitPreferences
                val bytes = json.b(AppUsageLimitPreferences.serializer(), preferences).toByteArray(gx.a_2.a)
                val encrypted = KeystoreCipher.encrypt(bytes)
                val encoded = Base64.getEncoder().encode(encrypted)
                val output = owner as h1_2
                // When the write throws, qn.h_2.u receives the output and the error in the finally
                // block, and the same error is then rethrown to the caller.
                try {
                    output.write(encoded)
                    return unit
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        qn.h_2.u(output, e)
                    }
                }
            }
            3 -> {
                lh.a_2.C(suspendResult)
                val json = ky.d_2.d
                val preferences = input as PermissionsPreferences
                val bytes = json.b(PermissionsPreferences.serializer(), preferences).toByteArray(gx.a_2.a)
                val encrypted = KeystoreCipher.encrypt(bytes)
                val encoded = Base64.getEncoder().encode(encrypted)
                val output = owner as h1_2
                try {
                    output.write(encoded)
                    return unit
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        qn.h_2.u(output, e)
                    }
                }
            }
            4 -> {
                lh.a_2.C(suspendResult)
                val json = ky.d_2.d
                val preferences = input as SettingsPreferences
                val bytes = json.b(SettingsPreferences.serializer(), preferences).toByteArray(gx.a_2.a)
                val encrypted = KeystoreCipher.encrypt(bytes)
                val encoded = Base64.getEncoder().encode(encrypted)
                val output = owner as h1_2
                try {
                    output.write(encoded)
                    return unit
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        qn.h_2.u(output, e)
                    }
                }
            }
            5 -> {
                lh.a_2.C(suspendResult)
                val json = ky.d_2.d
                val preferences = input as UserPreferences
                val bytes = json.b(UserPreferences.serializer(), preferences).toByteArray(gx.a_2.a)
                val encrypted = KeystoreCipher.encrypt(bytes)
                val encoded = Base64.getEncoder().encode(encrypted)
                val output = owner as h1_2
                try {
                    output.write(encoded)
                    return unit
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        qn.h_2.u(output, e)
                    }
                }
            }
            6 -> {
                val stateFlow = (owner as AboutUsViewModel).mutableState
                val result = input as RequestResult<*>
                lh.a_2.C(suspendResult)
                // A SuccessResult stores its data as AboutUsData. An ErrorState stores a mapped
                // message. Any other result throws NoWhenBranchMatchedException before the state
                // changes.
                if (result is SuccessResult<*>) {
                    do {
                        val value = stateFlow.value
                    } while (!stateFlow.i(
                            value,
                            AboutUsState.copyDefault(value as AboutUsState, result.data as AboutUsData, null, false, false, 14)))
                } else {
                    if (result !is ErrorState<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                    do {
                        val value = stateFlow.value
                        val state = value as AboutUsState
                        // The error must be a NetworkError. Because the message is computed inside
                        // the loop, it is recomputed on every retry.
                        val error = result.error as NetworkError
                        // Maps the network error to the message shown on screen
                        val message = when (error) {
                            // Six errors share the generic error_network_failure text:
                            // ConnectTimeout, HttpRequestTimeout, SocketTimeout, Redirect,
                            // ClientRequest and ServerResponse. The rest have their own strings,
                            // and any unlisted error throws.
                            NoNetworkConnection -> StringResource(R.string.error_network_connection_unavailable)
                            ConnectTimeout -> StringResource(R.string.error_network_failure)
                            HttpRequestTimeout -> StringResource(R.string.error_network_failure)
                            SocketTimeout -> StringResource(R.string.error_network_failure)
                            Serialization -> StringResource(R.string.error_network_serialization)
                            JsonConvert -> StringResource(R.string.error_network_json_conversion)
                            SslHandshake -> StringResource(R.string.error_network_ssl_handshake)
                            CertPathValidator -> StringResource(R.string.error_network_cert_path_validator)
                            Redirect -> StringResource(R.string.error_network_failure)
                            TooManyRequests -> StringResource(R.string.error_network_too_many_requests)
                            ClientRequest -> StringResource(R.string.error_network_failure)
                            ServerResponse -> StringResource(R.string.error_network_failure)
                            SomethingWentWrong -> StringResource(R.string.error_something_went_wrong)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } while (!stateFlow.i(value, AboutUsState.copyDefault(state, null, message, false, false, 13)))
                }
                return unit
            }
            7 -> {
                lh.a_2.C(suspendResult)
                // The dialog event is sent only when the limit flag is true; otherwise this case
                // does nothing.
                if (((input as z0_2<*>).value as DailyLimitState).isDailyLimitReached) {
                    (owner as VideoPlayerViewModel).onEvent(ShowDailyLimitIsReachedDialog)
                }
                return unit
            }
            else -> {
                val mediaItems = input as VideoPlayerMediaItems
                lh.a_2.C(suspendResult)
                val viewModel = owner as VideoPlayerViewModel
                // The first update stores the incoming media items in the player state before
                // anything is validated.
                val stateFlow = viewModel.playerState
                do {
                    val value = stateFlow.value
                } while (!stateFlow.i(
                        value,
                        VideoPlayerState.copyDefault(value as VideoPlayerState, null, mediaItems, false, false, false, false, false, false, null, 0.0f, 0L,
                                0L, null, null, false, false, false, false, false, null, null, null, null, null, null, null,
                                268435447)))
                try {
                    // The items are read back from the state, not from the local mediaItems. Null
                    // items or an empty file list throw, and the catch below turns that into the
                    // snackbar text "No Media Items Found.".
                    val currentItems = (stateFlow.value as VideoPlayerState).mediaItems
                    if (currentItems == null || currentItems.files.isEmpty()) {
                        throw Exception("No Media Items Found.")
                    }
                    val files: Iterable<VideoPlayerFile> = currentItems.files
                    val mediaItemList = ArrayList<b0_2>(jw.n_2.E0(files, 10))
                    // Each file becomes one media item in list order. The URI comes from videoUrl
                    // and the id from file.id, and the subtitles are optional.
                    for (file in files) {
                        val clippingBuilder = t_2()
                        y5.a1_2()
                        val streamKeys = Collections.EMPTY_LIST
                        val emptyImmutableList = x0_2.e
                        val liveConfigurationBuilder = j6.t_2()
                        val requestMetadata = y_2.a
                        val uri = Uri.parse(file.videoUrl)
                        val mediaId = file.id
                        val originalSubtitleUrl = file.originalSubtitleUrl
                        val originalSubtitle: y5.a0_2?
                        if (originalSubtitleUrl != null) {
                            val subtitleBuilder = b6.i_2(Uri.parse(originalSubtitleUrl))
                            subtitleBuilder.c = y5.h0_2.p("application/x-subrip")
                            subtitleBuilder.a = 1
                            val subtitleType = SubtitleType.ORIGINAL
                            subtitleBuilder.e = "original_sub"
                            originalSubtitle = y5.a0_2(subtitleBuilder)
                        } else {
                            originalSubtitle = null
                        }
                        val farsiSubtitleUrl = file.farsiSubtitleUrl
                        val farsiSubtitle: y5.a0_2?
                        if (farsiSubtitleUrl != null) {
                            val subtitleBuilder = b6.i_2(Uri.parse(farsiSubtitleUrl))
                            subtitleBuilder.c = y5.h0_2.p("application/x-subrip")
                            subtitleBuilder.d = "fa"
                            val subtitleType = SubtitleType.ORIGINAL
                            subtitleBuilder.e = "farsi_sub"
                            farsiSubtitle = y5.a0_2(subtitleBuilder)
                        } else {
                            farsiSubtitle = null
                        }
                        // The list holds both subtitles, whichever single one exists, or r.a when
                        // there are none. Example: a file with only farsiSubtitleUrl gets a
                        // one-element list containing the Farsi track.
                        val subtitles = g0_2.q(
                                if (originalSubtitle != null && farsiSubtitle != null) jw.l_2.R(arrayOf(originalSubtitle, farsiSubtitle))
                                else if (originalSubtitle != null) ld.b_2.X(originalSubtitle)
                                else if (farsiSubtitle != null) ld.b_2.X(farsiSubtitle)
                                else r.a)
                        val localConfiguration: y5.x_2?
                        if (uri != null) {
                            localConfiguration = y5.x_2(uri, null, null, streamKeys, subtitles, -9223372036854775807L)
                        } else {
                            localConfiguration = null
                        }
                        mediaItemList.add(b0_2(mediaId, v_2(clippingBuilder), localConfiguration, y5.w_2(liveConfigurationBuilder), y5.e0_2.B, requestMetadata))
                    }
                    // The second update passes mediaItemList.size > 1 and RepeatMode.OFF. Example:
                    // three files pass true, one file passes false.
                    do {
                        val value = stateFlow.value
                    } while (!stateFlow.i(
                            value,
                            VideoPlayerState.copyDefault(value as VideoPlayerState, null, null, false, false, false, mediaItemList.size > 1, false,
                                    false, RepeatMode.OFF, 0.0f, 0L, 0L, null, null, false, false, false, false, false, null,
                                    null, null, null, null, null, null, 268434303)))
                    val player: ExoPlayer = viewModel.player
                    // The repeat mode is read from the state just written, so the player is given
                    // the mode the state reports.
                    val repeatMode = (stateFlow.value as VideoPlayerState).repeatMode.playerRepeatMode
                    val playerImpl = player as f6.e0_2
                    playerImpl.A0(repeatMode)
                    // Playback starts at currentIndex and that file's positionMs. An index outside
                    // the file list throws IndexOutOfBoundsException, which the catch below
                    // handles like any other failure.
                    val startIndex = currentItems.currentIndex
                    val startPositionMs = currentItems.files[startIndex].positionMs
                    playerImpl.I0()
                    val mediaSources = playerImpl.V(mediaItemList)
                    playerImpl.I0()
                    // The list built above is passed through V, then handed to y0 together with
                    // startIndex and startPositionMs. The calls on playerImpl run in this fixed
                    // order.
                    playerImpl.y0(mediaSources, startIndex, startPositionMs, false)
                    playerImpl.t0()
                    playerImpl.I0()
                    playerImpl.F0(1, true)
                    // Reached only if every step above completed without throwing.
                    viewModel.onPlaybackStarted()
                } catch (e: Exception) {
                    // Any Exception from validation, item building or player calls is logged, and
                    // its localized message, or toString when that is null, is put into the state
                    // as a snackbar.
                    app.logging.AppLogger.error("Play video Exception:")
                    e.printStackTrace()
                    val localizedMessage = e.localizedMessage
                    val message = localizedMessage ?: e.toString()
                    do {
                        val value = stateFlow.value
                    } while (!stateFlow.i(
                            value,
                            VideoPlayerState.copyDefault(value as VideoPlayerState, null, null, false, false, false, false, false, false, null,
                                    0.0f, 0L, 0L, null, null, false, false, false, false, false, null, null, ShowLongSnackbarWithDefaultAction(message),
                                    null, null, null, null, 260046847)))
                }
                return unit
            }
        }
    }
}
