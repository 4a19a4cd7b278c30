/*
 * The user actions of the children profile screen, one subtype per action. The data objects carry
 * nothing, and the data classes carry the chosen value or child.
 */
package children

import app.catalog.AppUsageLimit
import app.catalog.Child

/**
 * What the children profile screen reports to its ViewModel.
 */
sealed interface ChildrenProfileAction {
    data object ShowChildLockBottomSheet : ChildrenProfileAction
    data object DismissChildLockBottomSheet : ChildrenProfileAction
    /**
     * Carries whether the child lock should end up enabled.
     */
    data class ConfirmEvent(val isChildLockEnabled: Boolean) : ChildrenProfileAction
    data object ShowAppUsageLimitBottomSheet : ChildrenProfileAction
    data object DismissAppUsageLimitSheet : ChildrenProfileAction
    data class AppUsageLimitChanged(val appUsageLimit: AppUsageLimit) : ChildrenProfileAction
    data class SetDefaultChild(val child: Child) : ChildrenProfileAction
    data class DeleteChild(val child: Child) : ChildrenProfileAction
    data object DismissEvent : ChildrenProfileAction
}
