/*
 * Packs many small UI callbacks into one no-argument function object: three untyped slots plus an
 * integer kind choose which branch invoke runs and how each slot is cast. Callers build an
 * instance with the slots in the order a branch expects, either through the primary constructor or
 * through a typed secondary constructor that reorders its arguments and fixes the kind. Nothing is
 * checked at construction, and every cast happens inside invoke, so a wrongly filled slot fails
 * only when the callback fires. The branches cover seeking, sheet and pager control, download
 * cancel/delete/remove reporting, job cancellation, settings events, navigation, link opening,
 * file picking and rectangle requests.
 */
package app.ui

import android.app.Activity
import android.app.job.JobScheduler
import android.content.ActivityNotFoundException
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.attachment.ContextUtils
import app.compose.ComposeUtils
import app.content.ContentTab
import app.coroutine.StatefulCoroutine
import app.di.JobSchedulerEntryPointHolder
import app.entrypoints.JobSchedulerEntryPoint
import app.event.DynamicString
import app.generated.GeneratedComponent
import app.helpers.AppUtils
import app.jobs.JobSchedulerUtils
import app.links.LinkItem
import app.player2.SeekVideoTo
import app.preferences.Setting
import app.schedule.ScheduleTab
import app.schedule.ScheduledItem
import app.settings.SettingChanged
import app.status.JobCancelled
import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * The slots are public JVM fields read only inside invoke; kinds 0 through 21 each have a branch,
 * and any other kind value falls through to the last one.
 */
class DispatchAction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    // The fourth argument is accepted but not kept.
    constructor(first: Any?, second: Any?, third: Any?, extra: Any?, kind: Int) :
        this(first, second, third, kind)

    /**
     * Kind 15: the parameter order differs from the slot order, so the content state ends up in
     * third, the key state in first and the count supplier in second, matching the casts in branch
     * 15.
     */
    constructor(third: MutableState<*>, first: MutableState<*>, second: () -> Any?) :
        this(first, second, third, 15)

    /**
     * Kind 10: the callback goes into first, the scheduled item into second and the context into
     * third.
     */
    constructor(second: ScheduledItem, third: Context, first: (Any?) -> Any?) :
        this(first, second, third, 10)

    /**
     * Kind 8: the focus manager lands in second and the MutableState in third; branch 8 sets that
     * state to false before using the focus manager.
     */
    constructor(second: x1.l_2, first: (Any?) -> Any?, third: MutableState<*>) :
        this(first, second, third, 8)

    /**
     * Returns Unit for most kinds and true for kinds 1 and 2; kinds 13 to 16 and 21 return
     * whatever their last call yields, and kind 16 returns null when no rectangle is found.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (kind) {

        // The seek carries the slider value at the moment of the call, e.g. 0.4f gives
        // SeekVideoTo(0.4f); the dragging flag is cleared only after the event is sent, undoing
        // the true that SliderKeyHandler sets on each step.
        0 -> {
            val onAction = first as (Any?) -> Any?
            val position = second as MutableFloatState
            val isDragging = third as MutableState<Boolean>
            onAction(SeekVideoTo(position.floatValue))
            isDragging.value = false
            Unit
        }

        // Calls the expanded-change callback first, and calls b on the keyboard controller only
        // when the anchor type is exactly "PrimaryEditable" and a controller is present.
        1 -> {
            val onExpandedChange = first as b1.t1_2
            val anchorType = second as String
            val keyboardController = third as u2.k2_2?
            onExpandedChange.invoke()
            if (anchorType == "PrimaryEditable" && keyboardController != null) {
                (keyboardController as u2.m1_2).b()
            }
            true
        }

        // The coroutine is launched only when the sheet's d check accepts b1.p8_2.Expanded; true
        // is returned either way.
        2 -> {
            val sheetState = first as b1.o8_2
            val scope = second as CoroutineScope
            val target = third as b1.o8_2
            if (sheetState.d.invoke(b1.p8_2.Expanded) as Boolean) {
                scope.launch(block = b1.q4_2(target, null, 6) as suspend CoroutineScope.() -> Unit)
            }
            true
        }

        // Writes second and third into fields f and g of the object in first, with no checks on
        // either value.
        3 -> {
            val sheetState = first as b1.o8_2
            sheetState.f = second as v.e1_2
            sheetState.g = third as v.e1_2
            Unit
        }

        // The nested finally blocks restore the writer's change list and e flag, plus the
        // composer's G, o and v fields, in reverse order of saving, so both objects leave this
        // branch with the values they had when it started, whatever the inner block does.
        4 -> {
            val composer = first as e1.s_2
            val changeList = second as f1.a_2
            val locals = third as e1.g2_2
            val writer = composer.M
            val savedChangeList = writer.b
            try {
                writer.b = changeList
                val savedLocals = composer.G
                val savedO = composer.o
                val savedV = composer.v
                composer.o = null
                composer.v = null
                try {
                    composer.G = locals
                    val savedFlag = writer.e
                    try {
                        writer.e = false
                        throw NullPointerException()
                    } finally {
                        writer.e = savedFlag
                    }
                } finally {
                    composer.G = savedLocals
                    composer.o = savedO
                    composer.v = savedV
                }
            } finally {
                writer.b = savedChangeList
            }
        }

        // Runs the cancel supplier, logs each returned download and passes it to method d of the
        // handler, then posts a single eg.b_2 built from code 1, the whole list and the callback
        // to fetch.c; kinds 6 and 7 follow the same shape.
        5 -> {
            val cancel = first as () -> Any?
            val fetch = second as eg.k_2
            val logger = fetch.e
            val func = third as com.tonyodev.fetch2core.Func<Any?>
            try {
                val downloads = cancel() as List<bg.e_2>
                for (download in downloads) {
                    logger.b("Cancelled download $download")
                    (fetch.f.i as eg.s_2).d(download)
                }
                fetch.c.post(eg.b_2(1, downloads, func))
            } catch (e: Exception) {
                logger.c("Fetch with namespace DoZabaneShoFetchLib error", e)
                AppUtils.errorFromMessage(e.message).b = e
            }
            Unit
        }

        // Same flow as kind 5, but with a delete supplier, handler method c and code 2 in the
        // posted object.
        6 -> {
            val delete = first as eg.d_2
            val fetch = second as eg.k_2
            val logger = fetch.e
            val func = third as com.tonyodev.fetch2core.Func<Any?>
            try {
                val downloads = delete.invoke() as List<bg.e_2>
                for (download in downloads) {
                    logger.b("Deleted download $download")
                    (fetch.f.i as eg.s_2).c(download)
                }
                fetch.c.post(eg.b_2(2, downloads, func))
            } catch (e: Exception) {
                logger.c("Fetch with namespace DoZabaneShoFetchLib error", e)
                AppUtils.errorFromMessage(e.message).b = e
            }
            Unit
        }

        // Same flow again, with a remove supplier, handler method i and code 3.
        7 -> {
            val remove = first as eg.d_2
            val fetch = second as eg.k_2
            val logger = fetch.e
            val func = third as com.tonyodev.fetch2core.Func<Any?>
            try {
                val downloads = remove.invoke() as List<bg.e_2>
                for (download in downloads) {
                    logger.b("Removed download $download")
                    (fetch.f.i as eg.s_2).i(download)
                }
                fetch.c.post(eg.b_2(3, downloads, func))
            } catch (e: Exception) {
                logger.c("Fetch with namespace DoZabaneShoFetchLib error", e)
                AppUtils.errorFromMessage(e.message).b = e
            }
            Unit
        }

        8 -> {
            val focusManager = second as x1.l_2
            val onDone = first as (Any?) -> Any?
            (third as MutableState<Boolean>).value = false
            v8.d_2.i(focusManager)
            onDone(null)
            Unit
        }

        // Launches StatefulCoroutine with the pager state, the schedule tab and the number 27;
        // invoke returns immediately without waiting for it. Kind 12 does the same for a content
        // tab with 28.
        9 -> {
            val scope = first as CoroutineScope
            val pagerState = second as i0.b_2
            val tab = third as ScheduleTab
            scope.launch(block = StatefulCoroutine(pagerState, tab, null, 27) as suspend CoroutineScope.() -> Unit)
            Unit
        }

        10 -> {
            val item = second as ScheduledItem
            val context = third as Context
            val onEvent = first as (Any?) -> Any?
            val tag = item.tag
            // The entry point is looked up from the context only on first use and cached in the
            // holder's static field, so later calls reuse it.
            if (JobSchedulerEntryPointHolder.jobSchedulerEntryPoint == null) {
                JobSchedulerEntryPointHolder.jobSchedulerEntryPoint =
                    ea.g_2.B(context, JobSchedulerEntryPoint::class.java) as JobSchedulerEntryPoint
            }
            val entryPoint = JobSchedulerEntryPointHolder.jobSchedulerEntryPoint
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property jobSchedulerEntryPoint has not been initialized"
                )
            JobSchedulerUtils.cancelJob(
                tag,
                context,
                (entryPoint as GeneratedComponent).jobSchedulerProvider.get() as JobScheduler
            )
            // JobCancelled is sent only after cancelJob returns; if cancelJob throws, no event
            // goes out.
            onEvent(JobCancelled)
            Unit
        }

        // second may be null, so the SettingChanged event can carry a null Boolean alongside the
        // setting.
        11 -> {
            val onEvent = first as (Any?) -> Any?
            onEvent(SettingChanged(second as Boolean?, third as Setting))
            Unit
        }

        12 -> {
            val scope = first as CoroutineScope
            val pagerState = second as i0.b_2
            val tab = third as ContentTab
            scope.launch(block = StatefulCoroutine(pagerState, tab, null, 28) as suspend CoroutineScope.() -> Unit)
            Unit
        }

        // Reads the derived state's current value, computes bounds from it and owner.e.f's current
        // value, then returns the f0.h_2 built from the owner, the value, the handler and those
        // bounds.
        13 -> {
            val derived = first as e1.f0_2
            val owner = second as f0.s_2
            val handler = third as f0.c_2
            val value = derived.value as f0.g_2
            val bounds = c3.a_2(owner.e.f.value as dx.g_2, value)
            f0.h_2(owner, value, handler, bounds)
        }

        // With an anchor, writer.a receives the anchor's c position minus t_3, e.g. c returning 12
        // with t_3 at 5 passes 7; with no anchor this step is skipped.
        14 -> {
            val anchor = first as e1.a_2?
            val writer = second as e1.k2_2
            val tracker = third as f1.k0_2
            if (anchor != null) {
                writer.a(writer.c(anchor) - writer.t_3)
            }
            val offset = writer.t_3
            var group: Int? = null
            val entries = r1.b_2.j(writer, null, offset, null)
            // group takes field b of the entry Y0 returns from the collected entries and stays
            // null when Y0 returns null, in which case tracker.m is called with null.
            val last = jw.m_2.Y0(entries) as r1.c_2?
            if (last != null) {
                group = last.b
            }
            var tracked = tracker.m(group)
            // When a group exists and the tracker returned entries, the entry P0 picks is rebuilt
            // as an r1.c_2 keeping its start a but carrying the group, and it is joined with the
            // entries that L0 returns.
            if (group != null && !tracked.isEmpty()) {
                val head = jw.m_2.P0(tracked) as r1.c_2
                val rest = jw.m_2.L0(tracked)
                val start = head.a
                tracked = jw.m_2.b1(ld.b_2.X(r1.c_2(start, null, group)), rest)
            }
            r1.a_2(jw.m_2.b1(entries, tracked))
        }

        // count is called again on every invoke and converted with toInt, so a Double result such
        // as 3.9 becomes 3.
        15 -> {
            val content = third as State<*>
            val key = first as State<*>
            val count = second as () -> Any?
            i0.n_2(content.value as xw.g_2, key.value as (Any?) -> Any?, (count() as Number).toInt())
        }

        16 -> {
            val responder = first as j0.h_2
            val rect = j0.h_2.E0(responder, second as t2.f1_2, third as n2.c_2)
            if (rect != null) {
                val node = responder.o
                // When r3.o_2.a matches node.v against 0L, the message is reported, but the offset
                // is still computed and applied afterwards.
                if (r3.o_2.a(node.v, 0L)) {
                    c0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // Flipping the sign bit of both packed coordinates negates the offset.
                rect.i(node.H0(rect, node.v, 0L) xor -0x7fffffff80000000L)
            } else {
                null
            }
        }

        // Calls observer.a, then decrements the shared counter only when bits 27 to 30 of its
        // value equal ref.a. For example, with ref.a = 2, the value 0x10000005 holds 2 there and
        // becomes 0x10000004, while any other field value leaves the counter unchanged. The
        // compareAndSet loop retries until no other thread has changed the counter between the
        // read and the write.
        17 -> {
            val observer = first as m1.b_2
            val holder = second as bg.ServerRequest
            val ref = third as kotlin.jvm.internal.v_2
            observer.a()
            val counter: AtomicInteger = holder.c as m1.a_2
            val expected = ref.a
            var current: Int
            do {
                current = counter.get()
            } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
            Unit
        }

        // On the base screen the activity finishes without calling onNavigate; every other
        // destination calls onNavigate and leaves the activity running.
        18 -> {
            val destination = first as ChildLockDestination
            val activity = second as Activity
            val onNavigate = third as () -> Any?
            if (destination == ChildLockDestination.BASE_SCREEN) {
                activity.finish()
            } else {
                onNavigate()
            }
            Unit
        }

        // The callback runs whether or not the item has a URL, so a null url only skips opening
        // the link.
        19 -> {
            val context = first as Context
            val item = second as LinkItem
            val callback = third as () -> Any?
            val url = item.url
            if (url != null) {
                AppUtils.openUrl(context, url)
            }
            callback()
            Unit
        }

        // The first launcher gets the MIME types as an array. Only an ActivityNotFoundException
        // switches to the second launcher with the same types as a list. Any other exception is
        // shown as a message, using an empty string when it has no localized message.
        20 -> {
            val single = first as ActivityResultLauncher<Array<String>>
            val multiple = second as ActivityResultLauncher<List<String>>
            val context = third as Context
            val mimeTypes = ContextUtils.attachmentMimeTypes
            try {
                single.launch(mimeTypes)
            } catch (e: ActivityNotFoundException) {
                app.logging.AppLogger.error("Pick attachment file ActivityNotFoundException:")
                e.printStackTrace()
                multiple.launch(mimeTypes.toList())
            } catch (e: Exception) {
                app.logging.AppLogger.error("Pick attachment file Exception:")
                e.printStackTrace()
                ComposeUtils.showMessage(context, DynamicString(e.localizedMessage ?: ""))
            }
            Unit
        }

        21 -> {
            val source = first as ny.f_2
            // source.b must already be set; when it is null, the !! throws NullPointerException
            // before second or third is read.
            val target = source.b!!
            val items = (second as ny.l_2).a()
            target.o((third as ny.a_2).h.d, items)
        }

        else -> {
            // Handles every kind not matched above, starting from the node's queue.
            val node = first as z.r
            val scope = second as z.e3_2
            val request = third as z.o_2
            val queue = node.t
            // Works from the end of the queue. Each last request whose rectangle is null, or which
            // F0 accepts, is removed and its b.f is called with Unit. The loop stops at the first
            // rectangle F0 rejects, or when the queue is empty.
            while (true) {
                val vector = queue.a as g1.e_2
                var size = vector.c
                if (size == 0) {
                    break
                }
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                size--
                val rect = (vector.a[size] as z.q_2).a.invoke() as y1.b_2?
                if (rect != null && !z.r.F0(node, rect, 0L, 0L, 3)) {
                    break
                }
                val current = queue.a as g1.e_2
                (current.l(current.c - 1) as z.q_2).b.f(Unit)
            }
            // When flag u is set, it is cleared only if the rectangle from s is non-null and F0
            // accepts it.
            if (node.u) {
                val rect = node.s.invoke() as y1.b_2?
                if (rect != null && z.r.F0(node, rect, 0L, 0L, 3)) {
                    node.u = false
                }
            }
            // scope.e is assigned from E0 after the queue pass, however the loop ended.
            scope.e = z.r.E0(node, request, 0L)
            Unit
        }
    }
}
