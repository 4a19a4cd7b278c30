package app.net.errors

import app.ui5.ComposeHelpers

// The failures of the download queue's actions (app.download.control), one per action, as the
// downloads screen tells them apart (app.downloads.ErrorEffectCollector).

/** Cancelling one download failed. */
data object AuthError : ComposeHelpers()

/** Pausing one download failed. */
data object ServerError : ComposeHelpers()

/** Resuming one download failed. */
data object CacheError : ComposeHelpers()

/** Retrying one download failed. */
data object UnknownError : ComposeHelpers()

/** Cancelling all downloads failed. */
data object NetworkError : ComposeHelpers()

/** Pausing all downloads failed. */
data object TimeoutError : ComposeHelpers()

/** Resuming all downloads failed. */
data object ParseError : ComposeHelpers()
