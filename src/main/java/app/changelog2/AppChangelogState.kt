/*
 * Holds the changelog screen's data, error, offline and loading flags.
 */
package app.changelog2

import app.changelog3.AppChangelog
import app.event.UiText

data class AppChangelogState(
    val appChangelog: AppChangelog?,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isLoading: Boolean
)
