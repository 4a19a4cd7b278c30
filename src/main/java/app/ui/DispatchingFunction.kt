/*
 * Packs many small zero-argument callbacks into one class. The kind field picks a branch in
 * invoke, and firstArg and secondArg hold the two captured values that the branch casts back to
 * the types it expects. Most branches wrap a captured value in an event, pass it to a captured
 * (Any?) -> Any? handler and return Unit. Others change shared state, post work to handlers, start
 * an activity, or compute a value such as a quadrant number or a duration string. The fields are
 * fixed at construction, and each kind must be given arguments of matching types, or invoke throws
 * ClassCastException.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import cartoon.details.CartoonDetails
import cartoon.details.Comment
import cartoon.details.RepliedComment
import app.common.ConnectionErrorScreen
import app.cartoon.AddFileToDownloadQueue
import app.downloads.DownloadsAction
import app.cartoon.ReplyToCommentId
import app.cartoon.state.FileAlreadyDownloadedDialogState
import app.downloads.CancelDownloadEvent
import app.downloads.RefreshRequested
import download2.DownloadHistoryCartoon
import app.discount.SwitchLambda
import app.catalog.CartoonFile
import app.models.SubtitleBackgroundColor
import app.models.SubtitleFontSize
import app.models.SubtitleTextColor
import app.player2.SubtitleBackgroundColorSelected
import app.player2.SubtitleFontSizeSelected
import app.player2.SubtitleTextColorSelected
import app.player2.SwitchActiveSubtitle
import app.subtitles.SubtitleTrack
import app.event.FormattedString
import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.domain.models.CartoonType

/**
 * Kinds 0 through 28 each have their own branch in invoke, and every other value falls to the
 * final else branch. Neither argument is checked until invoke casts it.
 */
class DispatchingFunction(
    @JvmField val kind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : () -> Any? {
    /**
     * Stores onChange in firstArg and state in secondArg under kind 8, so branch 8 must read them
     * back in that order.
     */
    constructor(state: b1.va_2, onChange: (Any?) -> Any?) : this(8, onChange, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The return type varies by kind: Boolean for 6 and 13, Int for 9, String for 20, values
        // built by the called code for 4, 8, 26, 28 and the else branch, and Unit for all the
        // others.
        when (this.kind) {
            0 -> {
                val onAction = this.firstArg as (Any?) -> Any?
                val color = this.secondArg as SubtitleBackgroundColor
                onAction(SubtitleBackgroundColorSelected(color))
                return Unit
            }
            1 -> {
                val onAction = this.firstArg as (Any?) -> Any?
                val fontSize = this.secondArg as SubtitleFontSize
                onAction(SubtitleFontSizeSelected(fontSize))
                return Unit
            }
            2 -> {
                val onAction = this.firstArg as (Any?) -> Any?
                val subtitle = this.secondArg as SubtitleTrack
                onAction(SwitchActiveSubtitle(subtitle))
                return Unit
            }
            3 -> {
                val onAction = this.firstArg as (Any?) -> Any?
                val color = this.secondArg as SubtitleTextColor
                onAction(SubtitleTextColorSelected(color))
                return Unit
            }
            4 -> {
                val coroutineContext = this.firstArg as mw.h_2
                val source = this.secondArg as sv.f_2
                return io.ktor.utils.io.r0_2.D(
                    jx.a1_2.a,
                    coroutineContext,
                    a1.j(source, null, 7),
                    2
                ).b as io.ktor.utils.io.m_2
            }
            5 -> {
                val anchorType = this.firstArg as String
                val anchorState = this.secondArg as e1.z0_2
                val currentType = (anchorState.value as b1.j1_2).a
                // Primary anchors always replace the current one; a secondary editable one only replaces itself.
                val shouldUpdate =
                    if (anchorType != "PrimaryNotEditable" && anchorType != "PrimaryEditable") {
                        // For example, "SecondaryEditable" with a current value of
                        // "PrimaryEditable" leaves the state unchanged. Any type other than the
                        // three named strings never replaces the current one.
                        if (anchorType == "SecondaryEditable") currentType == "SecondaryEditable" else false
                    } else {
                        true
                    }
                if (shouldUpdate) {
                    anchorState.value = b1.j1_2(anchorType)
                }
                return Unit
            }
            6 -> {
                val sheetState = this.firstArg as b1.o8_2
                val scope = this.secondArg as jx.a0_2
                // The launch only happens when sheetState.d accepts PartiallyExpanded. The branch
                // returns true either way.
                if (sheetState.d.invoke(b1.p8_2.PartiallyExpanded) as Boolean) {
                    jx.d0_2.z(scope, null, null, b1.q4_2(sheetState, null, 7), 3)
                }
                return true
            }
            7 -> {
                val key = this.firstArg as b1.ea_2
                val state = this.secondArg as b1.g2_2
                // Nothing happens when the key equals state.a. Otherwise every item matching
                // SwitchLambda(4, key) is removed, and then state.c is called only if it is
                // non-null.
                if (key != state.a) {
                    val items = state.b
                    items.removeAll(SwitchLambda(4, key) as (Any?) -> Boolean)
                    val scope = state.c
                    if (scope != null) {
                        scope.c()
                    }
                }
                return Unit
            }
            8 -> {
                val state = this.secondArg as b1.va_2
                val onChange = this.firstArg as (Any?) -> Any?
                return b1.ua_2(state, onChange)
            }
            9 -> {
                val coordinatesState = this.firstArg as e1.z0_2
                val offsetState = this.secondArg as e1.z0_2
                // 0 when unknown, otherwise the quadrant of the offset relative to the position.
                var quadrant = 4
                if (coordinatesState.value != null && offsetState.value != null) {
                    // Each packed Long holds two Floats: the upper 32 bits hold one and the lower
                    // 32 bits hold the other, and both are unpacked with Float.fromBits.
                    val position = (coordinatesState.value!! as r2.w_2).x(0L)
                    val offset = (offsetState.value!! as y1.a_2).a
                    // Worked example with offset (10, 5) and position (20, 30): 10 <= 20 and 5 <
                    // 30 give 1. An offset of (10, 40) gives 3, (25, 5) gives 2, and (25, 40)
                    // keeps the default of 4.
                    if (Float.fromBits((offset shr 32).toInt()) <= Float.fromBits((position shr 32).toInt())) {
                        quadrant = if (Float.fromBits((offset and 0xFFFFFFFFL).toInt())
                            < Float.fromBits((position and 0xFFFFFFFFL).toInt())
                        ) 1 else 3
                    } else if (Float.fromBits((offset and 0xFFFFFFFFL).toInt())
                        < Float.fromBits((position and 0xFFFFFFFFL).toInt())
                    ) {
                        quadrant = 2
                    }
                } else {
                    quadrant = 0
                }
                return quadrant
            }
            10 -> {
                (this.firstArg as c.f_2).d = this.secondArg as () -> Unit
                return Unit
            }
            11 -> {
                (this.firstArg as c.h_2).e = this.secondArg as (Any?, Any?) -> Unit
                return Unit
            }
            12 -> {
                (this.firstArg as c1.c0_2).f(this.secondArg as AccessibilityManager)
                return Unit
            }
            13 -> {
                val scope = this.firstArg as jx.a0_2
                val state = this.secondArg as b1.rc_2
                // Starts the work in scope without waiting for it and reports true at once.
                jx.d0_2.z(scope, null, null, c1.j(state, null, 0), 3)
                return true
            }
            14 -> {
                val counter = this.firstArg as cv.c_2
                val onZero = this.secondArg as e1.u1_2
                // onZero runs only when the counter reads exactly 0 at the moment of the call. It
                // is not called again later if the counter reaches 0 afterwards.
                if ((counter.b as m1.a_2).get() == 0) {
                    onZero.invoke()
                }
                return Unit
            }
            15 -> {
                val set = this.firstArg as s.j0_2
                val observer = this.secondArg as e1.z_2
                val elements = set.b
                val metadata = set.a
                // With fewer than two metadata words, last is negative and no slot is visited.
                val last = metadata.size - 2
                // Walks the metadata words and visits every occupied slot.
                if (last >= 0) {
                    var group = 0
                    while (true) {
                        var word: Long = metadata[group]
                        // Whole words that fail this bit test are skipped without looking at their
                        // individual bytes.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For each group before last, (group - last) is negative, so its
                            // inverse shifted right by 31 is 0 and all 8 slots are scanned. At
                            // group == last, the inverse of 0 is -1, which shifts to 1, so only 7
                            // slots are scanned.
                            val slotCount = 8 - ((group - last).inv() ushr 31)
                            var slot = 0
                            while (slot < slotCount) {
                                // A byte whose high bit is clear (value below 128) marks a slot
                                // whose element is passed to the observer. The word then shifts
                                // right by 8 so that the next slot's byte is at the bottom.
                                if ((word and 0xFFL) < 128L) {
                                    observer.A(elements[(group shl 3) + slot])
                                }
                                word = word shr 8
                                slot++
                            }
                            // A partial group can only be the last one, so the scan ends there.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == last) {
                            break
                        }
                        group++
                    }
                }
                return Unit
            }
            16 -> {
                val fetch = this.firstArg as eg.k_2
                val listener = this.secondArg as xn.e_2
                val fetchHandler = fetch.d
                // The listener joins the set k under a lock on that set. removeListener takes the
                // same lock, so the two calls do not interleave on k.
                synchronized(fetchHandler.k) {
                    fetchHandler.k.add(listener)
                }
                // After registering the listener with e, the branch posts one runnable per entry
                // returned by a_3.c() to handler f. Each runnable pairs that download with the new
                // listener, and the runnables run later on the handler, not inside this call.
                fetchHandler.e.a(fetchHandler.j, listener)
                val downloads = fetchHandler.a_3.c() as ArrayList<*>
                val size = downloads.size
                var index = 0
                while (index < size) {
                    val download = downloads[index] as bg.e_2
                    index++
                    fetchHandler.f.post(ae.s_2(8, download, listener))
                }
                // The log line and the call to N come only after every per-download runnable has
                // been posted.
                fetchHandler.d.b("Added listener $listener")
                fetchHandler.N()
                return Unit
            }
            17 -> {
                return this.removeListener()
            }
            18 -> {
                val fetch = this.firstArg as eg.k_2
                val callback = this.secondArg as qh.a_2
                // o(false) is evaluated on the calling thread, and only the resulting Boolean is
                // carried to handler c together with the callback.
                val hasActiveDownloads = fetch.d.o(false)
                fetch.c.post(eg.j(callback, hasActiveDownloads, 0))
                return Unit
            }
            19 -> {
                val context = this.firstArg as Context
                val onPermissionResult = this.secondArg as () -> Any?
                try {
                    // Builds an explicit request to the system settings screen for this app, using
                    // a data URI of the form "package:" plus the running context's package name.
                    val intent = Intent()
                    intent.action = "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
                    val data = Uri.parse("package:" + context.getPackageName())
                    intent.setData(data)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // If no activity can handle the intent, the failure is logged and a generic
                    // error toast is shown instead of crashing.
                    app.logging.AppLogger.error("Ask for battery optimization permission Exception:")
                    e.printStackTrace()
                    ConnectionErrorScreen.showToast(
                        context,
                        FormattedString(R.string.error_something_went_wrong)
                    )
                }
                // The callback runs after the start attempt whether the activity launched or the
                // exception was caught. It gives no sign of which of the two happened.
                onPermissionResult.invoke()
                return Unit
            }
            20 -> {
                val cartoonDetails = this.firstArg as CartoonDetails
                val resources = this.secondArg as Resources
                when (cartoonDetails.b) {
                    CartoonType.MOVIE -> {
                        // Only movies show a duration, taken from the file that Q0 returns. When
                        // there is no file, the result is the "—" placeholder.
                        val cartoonFile = jw.m_2.Q0(cartoonDetails.s) as CartoonFile?
                            ?: return "—"
                        val durationInMinutes = cartoonFile.g
                        val hasNoMinutes = durationInMinutes == 0
                        val durationInHours = cartoonFile.f
                        val isLessThanAnHour = durationInHours == 0
                        // Worked example: f = 1 and g = 0 picks the hours string with "1"; f = 0
                        // and g = 45 picks the minutes string with "45"; f = 2 and g = 15 uses
                        // both. When both are 0, the hours branch is checked first, so it shows
                        // "0".
                        val formattedDurationInfo =
                            if (hasNoMinutes) {
                                resources.getString(R.string.cartoon_info_duration_value_hours,
                                    durationInHours.toString()
                                )
                            } else if (isLessThanAnHour) {
                                resources.getString(R.string.cartoon_info_duration_value_minutes,
                                    durationInMinutes.toString()
                                )
                            } else {
                                resources.getString(R.string.cartoon_info_duration_value,
                                    durationInHours.toString(), durationInMinutes.toString()
                                )
                            }
                        return formattedDurationInfo ?: "—"
                    }
                    // Series never show a duration here and always get the placeholder.
                    CartoonType.SERIES -> return "—"
                }
                throw NoWhenBranchMatchedException()
            }
            21 -> {
                val onAction = this.firstArg as (Any?) -> Any?
                val dialogState = this.secondArg as FileAlreadyDownloadedDialogState
                val fileName = dialogState.b
                val overwrite = dialogState.c
                val episode = dialogState.d
                // The queue event is sent before DownloadsAction, so the handler sees the new file
                // before the downloads action. The overwrite flag passes through unchanged from
                // the dialog state.
                onAction(AddFileToDownloadQueue(fileName, episode, overwrite))
                onAction(DownloadsAction)
                return Unit
            }
            22 -> {
                val onAction = this.firstArg as (Any?) -> Any?
                val commentId = (this.secondArg as Comment).a
                onAction(ReplyToCommentId(commentId))
                return Unit
            }
            23 -> {
                val onAction = this.firstArg as (Any?) -> Any?
                val commentId = (this.secondArg as RepliedComment).a
                onAction(ReplyToCommentId(commentId))
                return Unit
            }
            24 -> {
                val onAction = this.firstArg as (Any?) -> Any?
                val downloadId = this.secondArg as Int
                // The cancel event goes out before the refresh request, so a refresh triggered
                // here comes after the cancellation has been dispatched.
                onAction(CancelDownloadEvent(downloadId))
                onAction(RefreshRequested)
                return Unit
            }
            25 -> {
                (this.firstArg as (Any?) -> Any?).invoke((this.secondArg as DownloadHistoryCartoon).b)
                return Unit
            }
            26 -> {
                val context = this.firstArg as Context
                val delegate = this.secondArg as f5.a_2
                return y8.t_2.U(context, delegate.a)
            }
            27 -> {
                val fetchConfig = this.firstArg as fg.c_2
                val namespace = this.secondArg as String
                // Runs i only while both k and j are false, and only for the exact namespace
                // "DoZabaneShoFetchLib". Any other namespace is ignored.
                if (!fetchConfig.k && !fetchConfig.j && "DoZabaneShoFetchLib" == namespace) {
                    fetchConfig.i()
                }
                return Unit
            }
            28 -> {
                val serialName = this.firstArg as String
                val serializer = this.secondArg as fy.e_2
                return ld.b_2.x(serialName, hy.c_2.f, arrayOf<hy.g_2>(), fy.d_2(serializer, 0))
            }
            else -> {
                // Reached for kind 29 and for any kind not listed above. It reads the current
                // layout and range values at call time, not when the instance was created.
                val layoutState = this.firstArg as e1.f0_2
                val selection = this.secondArg as g0.u_2
                val layout = layoutState.value as g0.f_2
                val range = selection.d.f.value as dx.g_2
                return g0.g_2(selection, layout, c3.a_2(range, layout))
            }
        }
    }

    /**
     * Backs kind 17 and is the counterpart of branch 16. It must be called with the same handler
     * and the same listener that were added.
     */
    private fun removeListener(): Any {
        val fetch = this.firstArg as eg.k_2
        val listener = this.secondArg as ag.i_2
        val fetchHandler = fetch.d
        synchronized(fetchHandler.k) {
            val iterator = fetchHandler.k.iterator()
            while (iterator.hasNext()) {
                // Only the first equal entry is removed and logged, so a listener added twice
                // leaves one copy in k.
                if ((iterator.next() as ag.i_2) == listener) {
                    iterator.remove()
                    fetchHandler.d.b("Removed listener $listener")
                    break
                }
            }
            // This call runs while the lock is still held, and it happens even when no matching
            // listener was found in k.
            fetchHandler.e.h(fetchHandler.j, listener)
        }
        return Unit
    }
}
