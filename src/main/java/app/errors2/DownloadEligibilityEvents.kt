/*
 * Seven data objects extending ComposeHelpers, each a single instance with no fields, so a
 * receiver can tell them apart only by which object arrived.
 */
package app.errors2

import app.ui5.ComposeHelpers

// The failures that checkDownloadEligibility emits, one shared instance each, in the order of its
// checks: no link, forced download, battery restricted, no storage permission, no subscription,
// free access expired, quality above the allowed limit.
data object ErrorEvent : ComposeHelpers()
data object RefreshEvent : ComposeHelpers()
data object RetryEvent : ComposeHelpers()
data object CloseEvent : ComposeHelpers()
data object SelectEvent : ComposeHelpers()
data object SaveEvent : ComposeHelpers()
data object ShareEvent : ComposeHelpers()
