/*
 * Dispatches one of two actions, chosen by caseIndex, on six untyped receivers that each case
 * casts to the types it needs. Case 0 handles a cartoon pick: a movie is passed to the selection
 * callback as a MovieSelection, and a series launches a ScrollSuspendLambda on the given scope to
 * move the pager. Every other index refreshes a SavedValueHolder with a new saver, registry, key,
 * value and inputs. It registers the holder again only when its registry or key has changed.
 */
package app.cartoon.ui

import com.gartafen.dozabanesho.core.domain.models.CartoonType
import content.CartoonEntry
import coroutines.ScopeTasks
import coroutines.TaskScope
import entries.RegistryEntryHandle
import events.MovieSelection
import functions.Action0
import functions.Transform
import pager.PagerController
import saveable.SavedValueHolder
import saveable.StateRegistry
import saveable.ValueSaver

/**
 * What each receiver holds depends on caseIndex, and each case casts them without checks, so a
 * receiver of the wrong type throws ClassCastException when invoke runs.
 */
class ActionInvoker(
    val receiver1: Any?,
    val receiver2: Any?,
    val receiver3: Any?,
    val receiver4: Any?,
    val receiver5: Any?,
    val receiver6: Any?,
    val caseIndex: Int,
) : Action0 {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val cartoonType = receiver1 as CartoonType
                val onSelect = receiver2 as Transform
                val flag = receiver3 as Boolean?
                val entry = receiver4 as CartoonEntry
                val scope = receiver5 as TaskScope
                val pager = receiver6 as PagerController
                when (cartoonType) {
                    CartoonType.MOVIE -> {
                        val details = entry.details
                        onSelect.invoke(MovieSelection(flag, entry.primary, details?.info, details?.size))
                    }

                    CartoonType.SERIES -> {
                        // Variant 0 of ScrollSuspendLambda scrolls the pager to page 3; the
                        // coroutine runs on scope and invoke returns without waiting for it.
                        ScopeTasks.launch(scope, null, null, ScrollSuspendLambda(pager, null, 0), 3)
                    }
                }
                return Unit
            }

            else -> {
                val holder = receiver1 as SavedValueHolder
                val saver = receiver2 as ValueSaver
                val registry = receiver3 as StateRegistry
                val key = receiver4 as String?
                val inputs = receiver6 as Array<Any?>
                var changed = false
                // The registry is compared by identity, while the key below is compared with
                // equals.
                if (holder.registry !== registry) {
                    holder.registry = registry
                    changed = true
                }
                if (holder.key != key) {
                    holder.key = key
                    changed = true
                }
                // Saver, value and inputs are always overwritten; they never set changed, so they
                // alone never cause a new registration.
                holder.saver = saver
                holder.value = receiver5
                holder.inputs = inputs
                val entry = holder.entry
                // The holder is registered again only if it already had an entry. For example, if
                // the key goes from "a" to "b" while an entry exists, the old entry is
                // unregistered, cleared and replaced by register(); with no entry, only the fields
                // are updated.
                if (entry != null && changed) {
                    (entry as RegistryEntryHandle).unregister()
                    holder.entry = null
                    holder.register()
                }
                return Unit
            }
        }
    }
}
