/*
 * Produces per-item content for three lists, and kind picks the branch. Kind 0 draws a CartoonFile
 * row, kind 1 resolves and shows a k8.k_2 entry, and kind 2 draws a String option row. Kinds 0 and
 * 2 first widen the change bits with the item scope and index, then decide whether to draw. They
 * keep click callbacks across calls, so new callbacks are built only when a captured input
 * changes. Every field is Any?, which lets one class serve both the general constructor and the
 * typed kind 2 constructor.
 */
package app.cartoon.ui

import app.cartoon.details.CommentSectionState
import app.catalog.CartoonFile
import app.cartoon.model.SheetOptions
import app.state.ReplyVisibilityState
import app.ui.components.OptionRow
import app.ui2.o8_2
import app.profile.w2

class CommentListItemContent : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Only 0 and 1 have their own branches. Any other value, including 2, takes the last branch.
     */
    @JvmField val kind: Int
    @JvmField val list: Any?
    @JvmField val onSelect: Any?
    @JvmField val provider: Any?
    @JvmField val state: Any?
    @JvmField val flow: Any?

    constructor(list: Any?, onSelect: Any?, provider: Any?, state: Any?, flow: Any?, kind: Int) {
        // Stores fields as given, and invoke casts them per kind. For example, kind 0 expects
        // state to be a ReplyVisibilityState and provider to be a Boolean?.
        this.kind = kind
        this.list = list
        this.onSelect = onSelect
        this.provider = provider
        this.state = state
        this.flow = flow
    }

    constructor(
        list: List<*>,
        provider: jx.a0_2,
        state: o8_2,
        onSelect: Function1<Any?, Any?>,
        flow: SheetOptions,
    ) {
        // The argument order differs from the field order. invoke casts provider, state and
        // onSelect back to jx.a0_2, o8_2 and Function1.
        kind = 2
        this.list = list
        this.provider = provider
        this.state = state
        this.onSelect = onSelect
        this.flow = flow
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val itemScope = p1 as f0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.s_2
                val changed = (p4 as Number).toInt()
                val visibilityState = state as ReplyVisibilityState
                val isLoggedIn = provider as Boolean?
                val onEvent = onSelect as Function1<Any?, Any?>
                // If changed bits 2 and 4 are clear, the item scope adds 4 when composer.f is true
                // and 2 otherwise. For example, changed 0 with f true gives dirty 4.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The same step for the index uses bits 16 and 32, added from composer.d(index)
                // when changed and 0x30 is 0. For example, dirty 4 becomes 20 or 36.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.d(index)) 32 else 16
                }
                // Dirty 0x92 gives dirty and 0x93 equal to 146, so the second argument is false.
                // Dirty 0x94 gives 0x90, so it is true.
                if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
                    // index must be within list, or the lookup throws. An element that is not a
                    // CartoonFile fails the cast.
                    val item = (list as List<*>)[index] as CartoonFile
                    composer.a0(1417821037)
                    // The row click action depends on five inputs, including flow. The three
                    // actions below depend only on the first four, so a change in flow rebuilds
                    // only this one.
                    val clickChanged = composer.f(onEvent) or composer.f(isLoggedIn) or
                        composer.h(visibilityState) or composer.f(item) or composer.h(flow as CommentSectionState)
                    var clickValue = composer.O()
                    val empty = e1.n_2.a
                    if (clickChanged || clickValue === empty) {
                        val action = ItemClickAction(
                            onSelect as Function1<Any?, Any?>,
                            provider as Boolean?,
                            state as ReplyVisibilityState,
                            item,
                            flow as CommentSectionState,
                        )
                        composer.l0(action)
                        clickValue = action
                    }
                    val onClick = clickValue as Function0<Any?>
                    val firstChanged = composer.f(onEvent) or composer.f(isLoggedIn) or
                        composer.h(visibilityState) or composer.f(item)
                    var firstValue = composer.O()
                    if (firstChanged || firstValue === empty) {
                        // The three CartoonFileAction values share the same captured inputs and
                        // differ only in the trailing Int, which is 4, 5 or 6.
                        val action = CartoonFileAction(onEvent, isLoggedIn, visibilityState, item, 4)
                        composer.l0(action)
                        firstValue = action
                    }
                    val firstAction = firstValue as Function0<Any?>
                    val secondChanged = composer.f(onEvent) or composer.f(isLoggedIn) or
                        composer.h(visibilityState) or composer.f(item)
                    var secondValue = composer.O()
                    if (secondChanged || secondValue === empty) {
                        secondValue = CartoonFileAction(onEvent, isLoggedIn, visibilityState, item, 5)
                        composer.l0(secondValue)
                    }
                    val secondAction = secondValue as Function0<Any?>
                    val thirdChanged = composer.f(onEvent) or composer.f(isLoggedIn) or
                        composer.h(visibilityState) or composer.f(item)
                    var thirdValue = composer.O()
                    if (thirdChanged || thirdValue === empty) {
                        val action = CartoonFileAction(onEvent, isLoggedIn, visibilityState, item, 6)
                        composer.l0(action)
                        thirdValue = action
                    }
                    // The click action and the three CartoonFileActions fill the last four
                    // function slots, and the four nulls pass through unchanged.
                    CartoonFileItem(
                        item,
                        null,
                        null,
                        null,
                        null,
                        onClick,
                        firstAction,
                        secondAction,
                        thirdValue as Function0<Any?>,
                        composer,
                        0,
                    )
                    composer.p(false)
                } else {
                    composer.U()
                }
                return Unit
            }

            1 -> {
                val scope = p1 as u.l_2
                var entry: k8.k_2? = p2 as k8.k_2
                val composer = p3 as e1.s_2
                (p4 as Number).toInt()
                // isCurrent is true when a value read from list equals onSelect cast to k8.k_2.
                val isCurrent = (list as v.b1_2).d.value == (onSelect as k8.k_2)
                // The lookup runs only when the Boolean in state is false and the entry is not
                // current. Otherwise the passed entry is kept as is.
                if (!((state as e1.z0_2).value as Boolean) && !isCurrent) {
                    // Fall back to the latest matching entry still in the back stack.
                    val entries = (flow as w2).value as List<*>
                    entry = entries.lastOrNull { it == entry } as k8.k_2?
                }
                // A null entry, which the lookup gives when nothing equal is found, draws nothing.
                // It still goes through an a0 call with its own key before the shared
                // composer.p(false).
                if (entry == null) {
                    composer.a0(105930796)
                } else {
                    composer.a0(-1520603531)
                    // The entry, the provider, and a content lambda built from entry and scope are
                    // passed on with 384.
                    pc.e_2.c(entry, provider as p1.b_2, m1.j.c(-1263531443, l8.l_2(entry, scope), composer), composer, 384)
                }
                composer.p(false)
                return Unit
            }

            else -> {
                val itemScope = p1 as g0.h_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.d(index)) 32 else 16
                }
                if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
                    // The element must be a String. flags keeps dirty's bits from 2 to 64, so
                    // dirty 0x93 gives 0x12.
                    val element = (list as List<*>)[index]
                    val flags = dirty and 0x7e
                    val option = element as String
                    composer.a0(-280046339)
                    // The click action is rebuilt when provider, state, onSelect, flow or the
                    // option changes.
                    val clickChanged = composer.h(provider as jx.a0_2) or composer.f(state as o8_2) or
                        composer.f(onSelect as Function1<Any?, Any?>) or composer.h(flow as SheetOptions) or
                        composer.f(option)
                    var clickValue = composer.O()
                    if (clickChanged || clickValue === e1.n_2.a) {
                        // Here ItemClickAction receives provider, onSelect, flow, option and
                        // state, in a different order from its kind 0 use.
                        val action = ItemClickAction(
                            provider as jx.a0_2,
                            onSelect as Function1<Any?, Any?>,
                            flow as SheetOptions,
                            option,
                            state as o8_2,
                        )
                        composer.l0(action)
                        clickValue = action
                    }
                    // (flags shr 3) and 0xe shifts the index bits down, so flags 0x30 gives 6.
                    OptionRow(
                        index,
                        option,
                        null,
                        null,
                        null,
                        0L,
                        0.0f,
                        clickValue as Function0<Any?>,
                        composer,
                        (flags shr 3) and 0xe,
                    )
                    composer.p(false)
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
