package app.catalog

import app.ui5.ComposeHelpers

/** The outcome of one search page: the cartoons found, or the error. */
typealias SearchResult = Result<List<Cartoon>, ComposeHelpers>
