package app.coredata

import app.catalog.Result
import app.ui5.ComposeHelpers

/** The outcome of one core data sync: stored, or the error of the request. */
typealias FetchCoreDataState = Result<Unit, ComposeHelpers>
