/*
 * Immutable snapshot of a children profile screen: lock and usage-limit settings, a nullable child
 * list, bottom sheet visibility, and error, offline and loading flags.
 */
package app.children.state

import app.catalog.AppUsageLimit
import app.catalog.Child
import app.event.UiText

data class ChildrenProfileState(
    val isChildLockEnabled: Boolean,
    val currentAppUsageLimit: AppUsageLimit,
    val children: List<Child>?,
    val isChildLockBottomSheetVisible: Boolean,
    val isAppUsageLimitBottomSheetVisible: Boolean,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isLoading: Boolean
)
