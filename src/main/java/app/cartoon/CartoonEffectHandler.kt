/*
 * Routes the result of a cartoon file operation to a matching reaction: starting playback,
 * launching a follow-up share or download flow, showing a snackbar or dialog, asking for
 * permission, or resetting flags in the view model's uiState. The integer variant given at
 * construction decides which handler invoke runs. The optional file identifies which entry of
 * cartoonDetails a reset touches. Successful share and download requests chain a new flow
 * collected in viewModelScope, whose results go to ShareEffectHandler or to a fresh
 * CartoonEffectHandler with variant 0.
 */
package app.cartoon

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.a4_2
import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import app.catalog.CartoonFile
import domain.DataResult
import domain.Failure
import domain.Success
import errors.AlreadyDownloaded
import errors.CancelledRequest
import errors.CertPathValidatorFailure
import app.errors2.ConnectionUnavailable
import errors.DownloadError
import errors.FileCorrupted
import errors.FileError
import errors.FileNotFound
import errors.InsufficientStorage
import app.errors2.IoFailure
import errors.JsonConversionFailure
import errors.PermissionDenied
import errors.PermissionMissing
import errors.ReadFailed
import errors.RedirectFailure
import errors.RequestFailure
import app.errors2.ResponseFailure
import errors.SerializationFailure
import errors.ServerMessage
import errors.SslHandshakeFailure
import app.errors2.TimeoutFailure
import errors.TooManyRequests
import errors.Unauthorized
import errors.UnexpectedError
import errors.WriteFailed
import extensions.asUiText
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import mappers.toUiText
import sharing.toSharedFile
import storage.SaveFileCorrupted
import storage.SaveFileError
import storage.SaveNoSpace
import storage.SavePermissionDenied
import storage.SaveReadFailed
import storage.SaveWriteFailed
import storage.ShareError
import ui.DownloadUnavailableEvent
import app.event.DynamicString
import ui.ShowSnackbarEvent
import app.event.StringResource
import app.event.UiText
import ui.isDownloadAvailable

/**
 * Reacts to the result of a cartoon file operation started by [CartoonDetailsViewModel].
 * [variant] tells which operation the result belongs to.
 */
class CartoonEffectHandler(
    private val viewModel: CartoonDetailsViewModel,
    private val file: CartoonFile?,
    private val variant: Int,
) {

    /**
     * Variants 0 to 5 are, in order: download outcome, share preparation, download request, play
     * with the video URL, play with the audio URL, and single-file save; any other value counts as
     * a multi-file save. For example, a Failure carrying SaveNoSpace shows a dialog and then
     * clears isPreparing on the matching file under variant 5, or clears isPreparingFiles under
     * variant 6.
     */
    suspend operator fun invoke(result: DataResult<*, *>) {
        when (variant) {
            0 -> handleDownloadResult(result)
            1 -> handleShareResult(result)
            2 -> handleDownloadRequestResult(result)
            3 -> handlePlayResult(result, useVideoUrl = true)
            4 -> handlePlayResult(result, useVideoUrl = false)
            5 -> if (handleSaveResult(result)) markFilePrepared()
            else -> if (handleSaveResult(result)) markFilesPrepared()
        }
    }

    /**
     * On success, file must be non-null, and its url and isVideo flag are passed to playMedia.
     */
    private suspend fun handleDownloadResult(result: DataResult<*, *>) {
        when (result) {
            is Success<*> -> viewModel.playMedia(0, file!!.url, file.isVideo, false)
            is Failure<*> -> {
                // The cast requires a DownloadError, and every branch yields a UiText. Several
                // network errors share the generic failure string, ServerMessage carries its own
                // text, and FileNotFound uses a fixed English message.
                val message: UiText = when (val error = result.error as DownloadError) {
                    FileNotFound -> DynamicString("Cartoon file was not found.")
                    ConnectionUnavailable -> StringResource(R.string.error_network_connection_unavailable)
                    IoFailure -> StringResource(R.string.error_network_failure)
                    RequestFailure -> StringResource(R.string.error_network_failure)
                    ResponseFailure -> StringResource(R.string.error_network_failure)
                    SerializationFailure -> StringResource(R.string.error_network_serialization)
                    JsonConversionFailure -> StringResource(R.string.error_network_json_conversion)
                    SslHandshakeFailure -> StringResource(R.string.error_network_ssl_handshake)
                    CertPathValidatorFailure -> StringResource(R.string.error_network_cert_path_validator)
                    RedirectFailure -> StringResource(R.string.error_network_failure)
                    Unauthorized -> StringResource(R.string.error_network_unauthorized)
                    TooManyRequests -> StringResource(R.string.error_network_too_many_requests)
                    CancelledRequest -> StringResource(R.string.error_network_failure)
                    is ServerMessage -> DynamicString(error.message)
                    TimeoutFailure -> StringResource(R.string.error_network_failure)
                    UnexpectedError -> StringResource(R.string.error_something_went_wrong)
                }
                viewModel.fileEventChannel.send(ShowSnackbarEvent(message))
            }
        }
    }

    private suspend fun handleShareResult(result: DataResult<*, *>) {
        when (result) {
            is Success<*> -> {
                // checkNotNull throws IllegalStateException when no file was given, before any
                // flow starts.
                val sharedFile = checkNotNull(file)
                // The flow is collected in viewModelScope, so it outlives this call.
                // FileFlowStartHandler with variant 2 runs before the first emission, and every
                // emitted result goes to ShareEffectHandler with variant 3.
                viewModel.useCases.shareFilesUseCase.get()
                    .invoke(0, listOf(sharedFile.toSharedFile()))
                    .onEach { ShareEffectHandler(viewModel, 3).invoke(it) }
                    .onStart { FileFlowStartHandler(viewModel, sharedFile, 2).invoke(this) }
                    .launchIn(viewModel.viewModelScope)
                // Returning here skips the preparing reset below, so these flags are not cleared
                // on this path.
                return
            }
            is Failure<*> -> {
                // The cast requires a ShareError; the snackbar goes to uiEventChannel rather than
                // fileEventChannel.
                val message = (result.error as ShareError).toUiText()
                viewModel.uiEventChannel.send(ShowSnackbarEvent(message))
            }
        }

        // Reached only on failure: clears isPreparing on the file with the same id and also the
        // global isPreparingFiles. With a null file no entry matches and only the global flag
        // changes; null cartoonDetails stays null.
        viewModel.uiState.update { state ->
            state.copy(
                cartoonDetails = state.cartoonDetails?.let { details ->
                    details.copy(
                        files = details.files.map { cartoonFile ->
                            if (file != null && cartoonFile.id == file.id) {
                                cartoonFile.copy(isPreparing = false)
                            } else {
                                cartoonFile
                            }
                        }
                    )
                },
                isPreparingFiles = false
            )
        }
    }

    private suspend fun handleDownloadRequestResult(result: DataResult<*, *>) {
        when (result) {
            is Success<*> -> {
                if (!isDownloadAvailable()) {
                    // trySend does not suspend, so the event is dropped if the channel cannot take
                    // it at once. The downloading flag is cleared either way.
                    viewModel.fileEventChannel.trySend(DownloadUnavailableEvent)
                    markDownloadFinished()
                    return
                }

                val downloadUseCase = viewModel.useCases.downloadCartoonFileUseCase.get()
                // cartoonId is read from the uiState snapshot at the moment the download starts.
                val cartoonId = viewModel.uiState.value.cartoonId
                // Each download result is handed to a new handler with variant 0, which plays the
                // file or shows the matching error.
                downloadUseCase.invoke(file, cartoonId)
                    .onEach { CartoonEffectHandler(viewModel, file, 0).invoke(it) }
                    .onStart { FileFlowStartHandler(viewModel, file, 0).invoke(this) }
                    .launchIn(viewModel.viewModelScope)
                // Skips markDownloadFinished, so isDownloading stays set on this path.
                return
            }
            is Failure<*> -> handleFileError(result.error as FileError)
        }

        // Reached only after a Failure has been handled.
        markDownloadFinished()
    }

    private suspend fun handlePlayResult(result: DataResult<*, *>, useVideoUrl: Boolean) {
        when (result) {
            is Success<*> -> {
                // Both branches require a non-null file, and isVideo is passed as true whichever
                // URL is chosen.
                val url = if (useVideoUrl) file!!.videoUrl else file!!.audioUrl
                viewModel.playMedia(0, url, true, false)
            }
            is Failure<*> -> handleFileError(result.error as FileError)
        }
    }

    /**
     * Returns true when the file state still has to be reset, i.e. when the save could not start.
     */
    private suspend fun handleSaveResult(result: DataResult<*, *>): Boolean {
        // Success passes the file to saveFile and returns false, so invoke leaves the preparing
        // flags as they are; failure shows the error and falls through to return true.
        when (result) {
            is Success<*> -> {
                viewModel.saveFile(file)
                return false
            }
            is Failure<*> -> handleSaveError(result.error as SaveFileError)
        }
        return true
    }

    private suspend fun handleFileError(error: FileError) {
        // The cases are the seven listed FileError objects. WriteFailed becomes a snackbar on
        // fileEventChannel, while ReadFailed and FileCorrupted go through showErrorSnackbar.
        // InsufficientStorage opens a dialog, and the two permission cases request the permission
        // or open app settings.
        when (error) {
            WriteFailed -> viewModel.fileEventChannel.send(ShowSnackbarEvent(error.asUiText()))
            PermissionMissing -> viewModel.requestPermission()
            AlreadyDownloaded -> viewModel.fileEventChannel.send(AlreadyDownloadedEvent)
            PermissionDenied -> viewModel.openAppSettings()
            InsufficientStorage -> viewModel.showErrorDialog(error.asUiText())
            ReadFailed -> viewModel.showErrorSnackbar(error.asUiText())
            FileCorrupted -> viewModel.showErrorSnackbar(error.asUiText())
        }
    }

    private suspend fun handleSaveError(error: SaveFileError) {
        when (error) {
            // Same shape as handleFileError, with the text for each error taken from a4_2.o; write
            // failures go to uiEventChannel.
            SaveWriteFailed -> viewModel.uiEventChannel.send(ShowSnackbarEvent(a4_2.o(error)))
            SavePermissionDenied -> viewModel.openAppSettings()
            SaveNoSpace -> viewModel.showErrorDialog(a4_2.o(error))
            SaveReadFailed -> viewModel.showErrorSnackbar(a4_2.o(error))
            SaveFileCorrupted -> viewModel.showErrorSnackbar(a4_2.o(error))
        }
    }

    // Clears the downloading flag of the handled file, wherever the cartoon type keeps its files
    private fun markDownloadFinished() {
        // MOVIE keeps its files at the top level, and SERIES keeps them inside each season. For a
        // series with two seasons, every file in both seasons is checked and only the file with
        // the same id changes.
        viewModel.uiState.update { state ->
            state.copy(
                cartoonDetails = state.cartoonDetails?.let { details ->
                    when (details.type) {
                        CartoonType.MOVIE -> details.copy(
                            files = details.files.map { it.withDownloadFinished() }
                        )
                        CartoonType.SERIES -> details.copy(
                            seasons = details.seasons.map { season ->
                                season.copy(files = season.files.map { it.withDownloadFinished() })
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * Requires a non-null file. Entries with other ids are returned as the same instance.
     */
    private fun CartoonFile.withDownloadFinished(): CartoonFile =
        if (id == file!!.id) copy(isDownloading = false) else this

    /**
     * Looks only at top-level files, not seasons, and unlike the share reset it leaves
     * isPreparingFiles untouched.
     */
    private fun markFilePrepared() {
        viewModel.uiState.update { state ->
            state.copy(
                cartoonDetails = state.cartoonDetails?.let { details ->
                    details.copy(
                        files = details.files.map { cartoonFile ->
                            if (cartoonFile.id == file!!.id) {
                                cartoonFile.copy(isPreparing = false)
                            } else {
                                cartoonFile
                            }
                        }
                    )
                }
            )
        }
    }

    /**
     * Clears only the global flag; per-file isPreparing values stay as they are.
     */
    private fun markFilesPrepared() {
        viewModel.uiState.update { state ->
            state.copy(isPreparingFiles = false)
        }
    }
}
