/*
 * Runs one of several behaviors, chosen by caseIndex, against the receiver bound to this function
 * reference. Cases 0, 1 and 3 apply the same activity routine. Other cases read a state source,
 * build a content-capture session wrapper for a view, convert a held value, flush pending focus
 * changes, shut down a database host, or report which kind of thread the call is running on. The
 * focus flush does the most work. It walks upward from the active focus target, gives each pending
 * event node it meets a status, marks any pending node left over as Inactive, and then clears the
 * pending sets.
 */
package app.cartoon.ui

import android.app.Activity
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import capture.CaptureSessionWrapper
import capturesupport.CaptureSessions
import checks.Checks
import convert.Conversions
import coroutines.ScopeTasks
import database.DatabaseHost
import driver.DriverHandle
import focus.FocusEventNode
import focus.FocusInvalidator
import focus.FocusStatus
import foundation.ValueHolder
import functions.Action0
import java.io.Closeable
import kotlin.jvm.internal.FunctionReference
import layout.LayoutTreeNode
import layout.NodeLookup
import layout.TailNode
import modifier.ModifierNode
import pool.ConnectionPool
import shared.SharedUtils
import state.StateSource
import viewsupport.CaptureSetup

/**
 * receiver is the bound receiver from FunctionReference, and each case casts it to the type it
 * needs.
 */
class ReferenceInvoker(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReference(
    arity,
    boundReceiver,
    owner,
    name,
    signature,
    flags
), Action0 {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                SharedUtils.applyToActivity(receiver as Activity)
                return Unit
            }

            1 -> {
                SharedUtils.applyToActivity(receiver as Activity)
                return Unit
            }

            2 -> {
                return (receiver as StateSource).read()
            }

            3 -> {
                SharedUtils.applyToActivity(receiver as Activity)
                return Unit
            }

            4 -> {
                val view = receiver as View
                val sdkInt = Build.VERSION.SDK_INT
                // On API 30 and above the view is prepared before its session is looked up.
                if (sdkInt >= 30) {
                    CaptureSetup.prepare(view)
                }
                if (sdkInt >= 29) {
                    val session: ContentCaptureSession? = CaptureSessions.sessionFor(view)
                    if (session != null) {
                        return CaptureSessionWrapper(session, view)
                    }
                }
                // Returns null below API 29 or when the view has no capture session.
                return null
            }

            5 -> {
                return Conversions.convert((receiver as ValueHolder).value)
            }

            6 -> {
                val invalidator = receiver as FocusInvalidator
                val pendingTargets = invalidator.pendingTargets
                val pendingEvents = invalidator.pendingEvents
                val owner = invalidator.owner
                val target = owner.activeTarget()
                if (target == null) {
                    // Without an active target every pending event node becomes inactive.
                    val elements = pendingEvents.elements
                    val metadata = pendingEvents.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var slots = metadata[groupIndex]
                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // Groups before lastIndex scan all 8 slots: for groupIndex 0 and
                                // lastIndex 2, 0 - 2 = -2, whose inverse is 1, and 1 ushr 31 = 0.
                                // At lastIndex the difference is 0, whose inverse is -1, which
                                // gives 1 and so 7 slots; the loop then stops.
                                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(groupIndex shl 3) + slot] as FocusEventNode).onFocusEvent(FocusStatus.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                } else if (target.isAttached) {
                    if (pendingTargets.contains(target)) {
                        target.invalidateFocus()
                    }
                    // The target's status is read once, before the walk, so every eligible
                    // ancestor receives the same value.
                    val status = target.focusStatus()
                    if (!target.self.isAttached) {
                        Checks.illegalState("visitAncestors called on an unattached node")
                    }
                    // The walk climbs the modifier chain of each layout node and then continues
                    // from the tail of the parent layout node's chain. Layout nodes whose
                    // aggregate kinds lack the 0x1400 bits are skipped.
                    var node: ModifierNode? = target.self
                    var layoutNode: LayoutTreeNode? = NodeLookup.requireLayoutNode(target)
                    var focusTargetCount = 0
                    while (layoutNode != null) {
                        if (((layoutNode.nodes.head as ModifierNode).aggregateChildKindSet and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        // Nodes with the 0x400 kind bit are counted as the walk
                                        // climbs. Event nodes at or below the first such node get
                                        // the target's status, and those above a second one get
                                        // ActiveParent.
                                        focusTargetCount++
                                    }
                                    if (node is FocusEventNode && pendingEvents.contains(node)) {
                                        if (focusTargetCount <= 1) {
                                            node.onFocusEvent(status)
                                        } else {
                                            node.onFocusEvent(FocusStatus.ActiveParent)
                                        }
                                        // Removing the node here keeps the sweep below from
                                        // marking it Inactive.
                                        pendingEvents.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        layoutNode = layoutNode.parentNode()
                        node = layoutNode?.nodes?.tail as TailNode?
                    }
                    // Event nodes outside the ancestor chain become inactive.
                    val elements = pendingEvents.elements
                    val metadata = pendingEvents.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var slots = metadata[groupIndex]
                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(groupIndex shl 3) + slot] as FocusEventNode).onFocusEvent(FocusStatus.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                }
                // Focus is reset when no target is active or the root target has become inactive.
                if (owner.activeTarget() == null || owner.rootTarget.focusStatus() == FocusStatus.Inactive) {
                    owner.resetFocus()
                }
                pendingTargets.clear()
                pendingEvents.clear()
                // Clearing both sets and this flag lets the next invalidation schedule a new
                // flush.
                invalidator.scheduled = false
                return Unit
            }

            7 -> {
                // Shutdown runs in order: the host's coroutine scope is cancelled, the host is
                // released, its connection pool is closed, and then the driver is closed if one
                // exists.
                val host = receiver as DatabaseHost
                ScopeTasks.cancel(host.coroutineScope, null)
                host.release()
                val manager = host.connectionManager
                (manager.pool as ConnectionPool).close()
                val driver: Closeable? = manager.driver as DriverHandle?
                driver?.close()
                return Unit
            }

            8 -> {
                // Returns true only when the current thread's name starts with the given prefix;
                // the check is case-sensitive.
                return Thread.currentThread().name.startsWith("Firebase Background Thread #", false)
            }

            9 -> {
                return Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)
            }

            else -> {
                // Returns true when the calling thread is not the main looper's thread.
                return !Looper.getMainLooper().isCurrentThread
            }
        }
    }
}
