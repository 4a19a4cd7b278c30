/*
 * Snapshot of the anonymous home screen: its data, error, offline flag and loading flag.
 */
package home

import app.event.UiText
import home2.HomeData

data class AnonymousHomeState(
    val homeData: HomeData?,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isLoading: Boolean
)
