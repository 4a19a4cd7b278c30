package app.catalog

import app.ui5.ComposeHelpers

data class ErrorState(val error: ComposeHelpers) : CommentAction {
    /**
     * Prints under the label Error rather than the class name.
     */
    override fun toString() = "Error(error=$error)"
}
