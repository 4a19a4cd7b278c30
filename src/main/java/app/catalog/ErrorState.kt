/*
 * Wraps an error as a CommentAction case, and toString shows only that error.
 */
package app.catalog

import app.ui5.ComposeHelpers

data class ErrorState<out D, out E : ComposeHelpers>(val error: E) : CommentAction<D, E> {
    override fun toString() = "Error(error=$error)"
}
