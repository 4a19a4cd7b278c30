package app.coredata

import app.catalog.CoreData
import app.catalog.Result
import app.ui5.ComposeHelpers

/** The outcome of one core data sync: what Room holds once stored, or the error of the request. */
typealias FetchCoreDataState = Result<CoreData, ComposeHelpers>
