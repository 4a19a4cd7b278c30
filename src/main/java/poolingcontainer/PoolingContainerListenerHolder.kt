/*
 * Mutable holder for the listeners.
 */
package poolingcontainer

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * The pooling container listeners registered on one view, kept in the view's tag.
 */
class PoolingContainerListenerHolder {
    /**
     * A plain list: duplicates are allowed, and the order follows registration.
     */
    val listeners = ArrayList<PoolingContainerListener>()
}
