/*
 * Folds the outcome of a comment-related request into the view model's UI state, with the request
 * type deciding which part of the comments state changes. A fetch success replaces the comment
 * list. A fetch error sets a localized message chosen by network error kind. Reply and add
 * successes store the returned math captcha. Their errors call loadFavorites instead of writing
 * state. Every write uses StateFlow update, which rebuilds from the latest state.
 */
package app.cartoon

import com.gartafen.dozabanesho.R
import app.catalog.ApiResult
import app.catalog.ErrorState
import app.catalog.MathCaptcha
import app.catalog.SuccessResult
import app.errors2.NetworkError
import app.event.FormattedString
import kotlinx.coroutines.flow.update

/**
 * Chooses which part of the comments state a result updates: the list, the reply sub-state or the
 * new-comment sub-state.
 */
private enum class CommentRequestType {
    COMMENT_FETCHING_REQUEST,
    COMMENT_REPLY_REQUEST,
    COMMENT_ADDING_REQUEST,
}

/**
 * Callers must pair each request type with the matching payload, comments for fetching and a
 * MathCaptcha for reply and adding, or the casts below throw ClassCastException.
 */
private suspend fun <T> CartoonViewModel.UpdateDownloadStateSuspend(
    requestType: CommentRequestType,
    apiResult: ApiResult<T>,
) {
    // Each when here is used as a value, so the compiler requires it to be exhaustive; adding a
    // request type or result kind forces a new branch.
    return when (requestType) {
        CommentRequestType.COMMENT_FETCHING_REQUEST -> {
            when (apiResult) {
                is SuccessResult -> _uiState.update {
                    // Only comments is replaced, so other fields, including an earlier
                    // errorMessage, keep their values.
                    val cartoonCommentsState = it.cartoonCommentsState
                    it.copy(
                        cartoonCommentsState = cartoonCommentsState.copy(
                            comments = apiResult.result as List<Comment>,
                        )
                    )
                }

                is ErrorState -> _uiState.update {
                    val cartoonCommentsState = it.cartoonCommentsState
                    it.copy(
                        cartoonCommentsState = cartoonCommentsState.copy(
                            errorMessage = when (apiResult.error as NetworkError) {
                                // This when must also cover every NetworkError kind. Timeout,
                                // server, unknown-host, reset and protocol errors share the
                                // generic failure text with ApiFailure.
                                NetworkError.NoConnectionError -> FormattedString(R.string.error_network_connection_unavailable)
                                NetworkError.ApiFailure -> FormattedString(R.string.error_network_failure)
                                NetworkError.TimeoutError -> FormattedString(R.string.error_network_failure)
                                NetworkError.ServerError -> FormattedString(R.string.error_network_failure)
                                NetworkError.SerializationError -> FormattedString(R.string.error_network_serialization)
                                NetworkError.JsonConversionError -> FormattedString(R.string.error_network_json_conversion)
                                NetworkError.SslHandshakeError -> FormattedString(R.string.error_network_ssl_handshake)
                                NetworkError.CertPathError -> FormattedString(R.string.error_network_cert_path_validator)
                                NetworkError.UnknownHostError -> FormattedString(R.string.error_network_failure)
                                NetworkError.TooManyRequestsError -> FormattedString(R.string.error_network_too_many_requests)
                                NetworkError.ConnectionResetError -> FormattedString(R.string.error_network_failure)
                                NetworkError.ProtocolError -> FormattedString(R.string.error_network_failure)
                                NetworkError.UnknownError -> FormattedString(R.string.error_something_went_wrong)
                            },
                        )
                    )
                }
            }
        }

        // Reply and adding errors leave UI state unchanged here and call loadFavorites instead.
        CommentRequestType.COMMENT_REPLY_REQUEST -> {
            when (apiResult) {
                is SuccessResult -> _uiState.update {
                    val cartoonCommentsState = it.cartoonCommentsState
                    // replyCommentState is nullable; when it is null, the safe call keeps it null
                    // and the captcha is discarded.
                    val replyCommentState = cartoonCommentsState.replyCommentState
                    it.copy(
                        cartoonCommentsState = cartoonCommentsState.copy(
                            replyCommentState = replyCommentState?.copy(
                                mathCaptcha = apiResult.result as MathCaptcha,
                            ),
                        )
                    )
                }

                is ErrorState -> loadFavorites()
            }
        }

        CommentRequestType.COMMENT_ADDING_REQUEST -> {
            when (apiResult) {
                is SuccessResult -> _uiState.update {
                    val cartoonCommentsState = it.cartoonCommentsState
                    // newCommentState is read without a null check, so an add success stores the
                    // captcha whenever it arrives.
                    val newCommentState = cartoonCommentsState.newCommentState
                    it.copy(
                        cartoonCommentsState = cartoonCommentsState.copy(
                            newCommentState = newCommentState.copy(
                                mathCaptcha = apiResult.result as MathCaptcha,
                            )
                        )
                    )
                }

                is ErrorState -> loadFavorites()
            }
        }
    }
}
