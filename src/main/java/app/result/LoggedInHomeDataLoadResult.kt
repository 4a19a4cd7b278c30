package app.result

import app.errors.LoggedInHomeDataLoadFailedState
import home2.LoggedInHomeData

/**
 * What one page of the logged-in home data request gives: the page, or the kind of failure.
 */
sealed interface LoggedInHomeDataLoadResult {
    data class SUCCESS(val data: LoggedInHomeData) : LoggedInHomeDataLoadResult
    data class FAILED(val state: LoggedInHomeDataLoadFailedState) : LoggedInHomeDataLoadResult
}
