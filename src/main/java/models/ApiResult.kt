/*
 * Two-sided result type.
 */
package models

/**
 * Outcome of a session call: Success with the data or Error with the kind of failure.
 */
sealed interface ApiResult<out D, out E> {
    /**
     * Each case sets the other side to Nothing, so through covariance a Success or an Error fits
     * any ApiResult<D, E>.
     */
    data class Success<out D>(val data: D) : ApiResult<D, Nothing>
    data class Error<out E>(val error: E) : ApiResult<Nothing, E>
}
