package errors

import app.ui5.ComposeHelpers

/**
 * Request failure without details; one shared instance.
 */
data object SocketTimeoutError : ComposeHelpers()
