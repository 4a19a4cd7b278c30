/*
 * Finds the NavigationEventDispatcherOwner for the current composition. An owner provided through
 * dispatcherOwnerLocal takes priority. Otherwise the lookup walks upward from LocalView through
 * each parent, crossing disjoint view-tree parents, and returns the first view tag that is an
 * owner. It returns null when the walk reaches the root without finding one.
 */
package ui.navigation

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.navigationevent.NavigationEventDispatcherOwner
import com.gartafen.dozabanesho.R

object NavigationDispatcherResolver {
    /**
     * The default is null, so reading the local without a provider sends the lookup to the
     * view-tree walk. Because it is static, changing the provided value recomposes the whole
     * subtree below the provider.
     */
    val dispatcherOwnerLocal = staticCompositionLocalOf<NavigationEventDispatcherOwner?> { null }

    // Falls back to the owner stored as a tag on the view tree when none is provided.
    @Composable
    fun findDispatcherOwner(): NavigationEventDispatcherOwner? {
        val localDispatcherOwner =
            dispatcherOwnerLocal.current

        return localDispatcherOwner ?: LocalView
            .current.let {
                var view: View? = it

                while (view != null) {
                    val dispatcherOwnerTag = view.getTag(
                        R.id.view_tree_navigation_event_dispatcher_owner
                    )

                    if (dispatcherOwnerTag is NavigationEventDispatcherOwner) {
                        return@let dispatcherOwnerTag
                    }

                    // A parent that is not a View, such as the view root, becomes null and ends
                    // the loop.
                    view = view.getParentOrViewTreeDisjointParent() as? View
                }

                null
            }
    }
}
