/*
 * Defines the two-outcome result of repository calls, with factories that fix the unused type
 * parameter to Nothing so either outcome fits any expected result type.
 */
package app.catalog

import app.ui5.ComposeHelpers

/**
 * Outcome of a repository call: SuccessResult with the data or ErrorState with the error.
 */
interface CommentAction<out D, out E> {
    /**
     * The two outcomes as the code also names them (Result.Success, Result.Error,
     * Result.ErrorState).
     */
    companion object {
        fun <D> Success(data: D): SuccessResult<D, Nothing> = SuccessResult(data)

        fun <E : ComposeHelpers> Error(error: E): ErrorState<Nothing, E> = ErrorState(error)

        /**
         * Qualified with the package because an unqualified ErrorState call here would call this
         * same function.
         */
        fun <E : ComposeHelpers> ErrorState(error: E): ErrorState<Nothing, E> =
            app.catalog.ErrorState(error)
    }
}
