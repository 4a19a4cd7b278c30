/*
 * Gathers unrelated static helpers in the AppUtils companion: Compose pointer and slot-table
 * steps, text-size and span conversions for styled text and subtitle cues, typeface synthesis,
 * blocking waits and combinators over Play services Task objects, a one-or-many multimap, subtitle
 * font-size settings UI, a Json factory, file writing and error wrapping, encoding and MIME
 * guessing. The Task helpers share getTaskResult, which turns a finished task into its value or an
 * exception. addMapping, removeMapping and removeValueFromAll keep each key's value either one
 * object or a MutableScatterSet. SubtitleFontSizeSettings builds a row of FontSizeTitle plus one
 * SubtitleFontSizeOption per FontSize, reporting taps upward.
 */
package app.util3

import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.webkit.MimeTypeMap
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.guide.ui.AppGuideViewModel
import app.download.DownloadError
import app.catalog.FontSize
import app.player.PlayerEvent
import player.PlayerViewModel
import app.theme.AccentColor
import app.theme.OnAccentColor
import app.theme.OptionTextColor
import app.theme.PanelBackgroundColor
import app.theme.PanelTitleColor
import app.event.UiText
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.gartafen.dozabanesho.R
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.io.StringWriter
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.SerialDescriptorForNullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonImpl
import kotlinx.serialization.modules.EmptySerializersModule
import okio.FileSystem
import okio.Path
import okio.buffer
import org.koin.compose.viewmodel.koinViewModel

/**
 * Its helpers are companion members, called without an instance; a concrete subclass only has to
 * supply writeBytes.
 */
abstract class AppUtils {

    companion object {

        // Waits for a secondary-button press in which every pointer change went down.
        suspend fun AwaitPointerEventScope.awaitFirstResult(): PointerInputChange {
            // Events that fail the test are dropped and the loop suspends for the next one, so it
            // ends only by returning or by the coroutine being cancelled; the returned change is
            // the first pointer of the matching event.
            while (true) {
                val event = awaitPointerEvent()
                if (event.buttons.isSecondaryPressed && event.changes.fastAll { it.changedToDown() }) {
                    return event.changes[0]
                }
            }
        }

        /**
         * A throwable is never added to itself, since Throwable.addSuppressed rejects
         * self-suppression. When the value read from rw.a_2.a is null or at least 19 the platform
         * addSuppressed is used; otherwise the pair goes to qw.a_2.a, and nothing happens if that
         * is null.
         */
        fun addSuppressedException(throwable: Throwable, exception: Throwable) {
            if (throwable !== exception) {
                val sdkVersion = rw.a_2.a
                if (sdkVersion == null || sdkVersion >= 19) {
                    throwable.addSuppressed(exception)
                } else {
                    qw.a_2.a?.invoke(throwable, exception)
                }
            }
        }

        /**
         * -Float.MAX_VALUE is the unset sentinel and passes straight through, as does any unknown
         * mode. Mode 0 scales a fractional size by the height minus padding, mode 1 by the raw
         * height, and mode 2 keeps the value as is. Example: mode 0, textSize 0.05,
         * viewHeightMinusPadding 1000 gives 50; mode 1 with rawViewHeight 1200 gives 60.
         */
        fun scaleByMode(scaleMode: Int, rawViewHeight: Int, viewHeightMinusPadding: Int, textSize: Float): Float {
            if (textSize == -Float.MAX_VALUE) {
                return -Float.MAX_VALUE
            }
            return when (scaleMode) {
                0 -> textSize * viewHeightMinusPadding
                1 -> textSize * rawViewHeight
                2 -> textSize
                else -> -Float.MAX_VALUE
            }
        }

        /**
         * Closes groups until position lies strictly between the current parent and that parent's
         * group end, or until both parent and position are 0. Each pass skips the rest of the
         * current group, moves the applier up when the parent group is a node so the applier's
         * current node stays in step with the slot parent, and only then ends the group, because
         * endGroup changes which group is the parent.
         */
        fun advanceToPosition(slots: SlotWriter, applier: Applier<*>, position: Int) {
            while (true) {
                val parent = slots.parent

                if ((position > parent && position < slots.currentGroupEnd) ||
                    (parent == 0 && position == 0)) {
                    break
                }

                slots.skipToGroupEnd()

                if (slots.isNode(slots.parent)) {
                    applier.up()
                }

                slots.endGroup()
            }
        }

        /**
         * Unspecified falls back to the base textSize, Sp goes through the density (font scale
         * included), and Em is a multiple of textSize: 1.5em with textSize 20 gives 30. Any other
         * unit gives NaN, which callers can test for.
         */
        fun convertToPx(size: TextUnit, textSize: Float, density: Density): Float = when {
            size == TextUnit.Unspecified -> textSize
            size.type == TextUnitType.Sp -> with(density) { size.toPx() }
            size.type == TextUnitType.Em -> size.value * textSize
            else -> Float.NaN
        }

        /**
         * At a font scale up to 1.05 an Sp size is converted directly. Above it, the Sp value is
         * taken as a ratio to textSize expressed in sp, and that ratio multiplies textSize: with
         * fontSize 16sp and textSize 40px, if 40px converts to 20sp the ratio is 0.8 and the
         * result 32px. Em sizes multiply textSize directly (2em of 40px is 80px); other units give
         * NaN.
         */
        fun convertFontSizeToPx(fontSize: TextUnit, textSize: Float, density: Density): Float {
            val type = fontSize.type
            val ratio: Float
            if (type == TextUnitType.Sp) {
                if (!(density.fontScale > 1.05)) {
                    return with(density) { fontSize.toPx() }
                }
                val baseFontSize = with(density) { textSize.toSp() }
                ratio = fontSize.value / baseFontSize.value
            } else {
                if (type != TextUnitType.Em) {
                    return Float.NaN
                }
                ratio = fontSize.value
            }
            return ratio * textSize
        }

        /**
         * Unspecified means no span at all, so the text keeps whatever colour it had;
         * EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges.
         */
        fun setColorSpan(spannable: Spannable, color: Color, start: Int, end: Int) {
            if (color != Color.Unspecified) {
                spannable.setSpan(
                    ForegroundColorSpan(color.toArgb()), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        /**
         * Sp becomes an absolute size in pixels (the false flag means the int is pixels, not dip),
         * rounded to the nearest int; Em becomes a multiplier, so 1.5em renders 1.5 times the
         * surrounding size. Any other unit, including Unspecified, adds no span.
         */
        fun setFontSizeSpan(spannable: Spannable, fontSize: TextUnit, density: Density, start: Int, end: Int) {
            val type = fontSize.type
            if (type == TextUnitType.Sp) {
                spannable.setSpan(
                    AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            } else if (type == TextUnitType.Em) {
                spannable.setSpan(
                    RelativeSizeSpan(fontSize.value), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        /**
         * A null list adds no span. From API 24 LocaleSpan accepts a whole platform LocaleList, so
         * every locale is kept; older versions take one Locale, so only the first entry is used,
         * or the current locale when the list is empty.
         */
        fun setLocaleSpan(spannable: Spannable, localeList: LocaleList?, start: Int, end: Int) {
            if (localeList != null) {
                val localeSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val locales = localeList.map { it.platformLocale }.toTypedArray()
                    LocaleSpan(android.os.LocaleList(*locales))
                } else {
                    val locale = if (localeList.isEmpty()) {
                        androidx.compose.ui.text.intl.Locale.current
                    } else {
                        localeList[0]
                    }
                    LocaleSpan(locale.platformLocale)
                }

                spannable.setSpan(localeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Flushing before reading pushes any pending output into the StringWriter, so the returned
         * text holds the full trace including causes.
         */
        fun getStackTraceString(t: Throwable): String {
            val sStringWriter: StringWriter = StringWriter()
            val pw = PrintWriter(sStringWriter)
            t.printStackTrace(pw)
            pw.flush()

            return sStringWriter.toString()
        }

        // synthesis bit 1 enables fake bold, bit 2 fake italic; a style value of 1 means italic.
        fun synthesizeTypeface(
            synthesis: Int,
            typeface: Any,
            font: Font,
            requestedWeight: FontWeight,
            requestedStyle: Int,
        ): Any {
            // Values that are not a platform Typeface are returned untouched, so the method also
            // passes through other font representations.
            if (typeface !is Typeface) {
                return typeface
            }
            val boldThreshold = FontWeight.W600
            // Fake bold needs synthesis bit 1, a weight that differs from the font's, a request of
            // at least W600, and a font lighter than 600. Example: a W400 font asked for W700
            // qualifies; a W600 font asked for W700 does not, since it is already heavy.
            val synthesizeWeight = (synthesis and 1) != 0 && font.weight != requestedWeight &&
                requestedWeight >= boldThreshold && font.weight.weight < boldThreshold.weight
            // Style is synthesized only with bit 2 set and a requested style different from the
            // font's own; the comparison is on raw style values.
            val synthesizeStyle = (synthesis and 2) != 0 && requestedStyle != font.style.value
            if (!synthesizeStyle && !synthesizeWeight) {
                return typeface
            }
            // Before API 28 Typeface.create accepts only the four style constants, so any
            // synthesized weight becomes plain BOLD. italic is true only when style is synthesized
            // toward italic; synthesizing toward upright yields NORMAL or BOLD.
            if (Build.VERSION.SDK_INT < 28) {
                val italic = synthesizeStyle && requestedStyle == 1
                val targetStyle = if (italic && synthesizeWeight) {
                    Typeface.BOLD_ITALIC
                } else if (synthesizeWeight) {
                    Typeface.BOLD
                } else if (italic) {
                    Typeface.ITALIC
                } else {
                    Typeface.NORMAL
                }
                return Typeface.create(typeface, targetStyle)
            }
            // From API 28 the exact weight can be passed: a synthesized request of W700 gives 700,
            // while a font not needing fake bold keeps its own weight, and likewise for italic.
            val finalWeight = if (synthesizeWeight) requestedWeight.weight else font.weight.weight
            val finalItalic = if (synthesizeStyle) requestedStyle == 1 else font.style.value == 1
            return Typeface.create(typeface, finalWeight, finalItalic)
        }

        /**
         * Blocks the caller until the task finishes, then returns its value or throws through
         * getTaskResult. It refuses the main thread and any thread named GoogleApiHandler. A task
         * already complete is read at once with no listeners added; otherwise the same object i is
         * registered for success, failure and cancellation on executor ed.h_2.b, and the thread
         * waits in i.b.await() before reading the outcome.
         */
        fun awaitTask(task: Task<*>): Any? {
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            val myLooper: Looper? = Looper.myLooper()
            if (myLooper != null && myLooper.thread.name == "GoogleApiHandler") {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            Preconditions.checkNotNull(task, "Task must not be null")
            if (task.isComplete) {
                return getTaskResult(task)
            }
            val i = cc.i_2(1)
            task.addOnSuccessListener(ed.h_2.b, i)
            task.addOnFailureListener(ed.h_2.b, i)
            task.addOnCanceledListener(ed.h_2.b, i)
            i.b.await()
            return getTaskResult(task)
        }

        /**
         * Same checks and listener registration as awaitTask, but the wait is bounded. When the
         * timed await on b reports success the outcome is read as usual; otherwise a
         * TimeoutException is thrown and the task itself is left running.
         */
        fun awaitTaskWithTimeout(task: Task<*>, timeout: Long, timeUnit: TimeUnit): Any? {
            Preconditions.checkNotMainThread("Must not be called on the main application thread")

            val myLooper: Looper? = Looper.myLooper()
            if (myLooper != null && myLooper.thread.name == "GoogleApiHandler") {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            Preconditions.checkNotNull(task, "Task must not be null")
            Preconditions.checkNotNull(timeUnit, "TimeUnit must not be null")

            if (task.isComplete) {
                return getTaskResult(task)
            }
            val countDownLatchListener = cc.i_2(1)
            task.addOnSuccessListener(ed.h_2.b, countDownLatchListener)
            task.addOnFailureListener(ed.h_2.b, countDownLatchListener)
            task.addOnCanceledListener(ed.h_2.b, countDownLatchListener)

            if (countDownLatchListener.b.await(timeout, timeUnit)) {
                return getTaskResult(task)
            }
            throw TimeoutException("Timed out waiting for Task")
        }

        @Suppress("UNCHECKED_CAST")
        fun removeMapping(map: MutableScatterMap<Any, Any>, key: Any, value: Any): Boolean {
            // A missing key returns false. A key's value is either one object or a
            // MutableScatterSet of several.
            val valueInMap = map[key] ?: return false

            return when (valueInMap) {
                is MutableScatterSet<*> -> {
                    // After removal from a set the key is dropped once the set is empty, so no
                    // empty sets linger; a set that shrinks to one element stays a set. The result
                    // tells whether value was present.
                    val removed = (valueInMap as MutableScatterSet<Any>).remove(value)
                    if (removed && valueInMap.isEmpty()) {
                        map.remove(key)
                    }
                    removed
                }

                else -> if (valueInMap == value) {
                    map.remove(key)
                    true
                } else {
                    false
                }
            }
        }

        // Removes the value under every key; keys whose value set becomes empty are dropped.
        @Suppress("UNCHECKED_CAST")
        fun removeValueFromAll(map: MutableScatterMap<Any, Any>, value: Any) {
            // Entries for which the predicate returns true are removed. For a set the value is
            // removed first and the entry goes only if nothing is left; a single value is matched
            // by identity, unlike removeMapping, which uses equals.
            map.removeIf { _, valueInMap ->
                if (valueInMap is MutableScatterSet<*>) {
                    (valueInMap as MutableScatterSet<Any>).remove(value)
                    valueInMap.isEmpty()
                } else {
                    valueInMap === value
                }
            }
        }

        // A key holds a single value until a second distinct value turns it into a set.
        @Suppress("UNCHECKED_CAST")
        fun addMapping(map: MutableScatterMap<Any, Any>, key: Any, value: Any) {
            // An absent key stores value alone; an existing set gets value added, duplicates being
            // ignored by the set; a different single object (by identity) is replaced by a new set
            // holding both. Example: adding a then b under k gives {a, b}; adding a again while k
            // holds only a leaves a unchanged.
            map.compute(key) { _, valueInMap ->
                when (valueInMap) {
                    null -> value
                    is MutableScatterSet<*> -> {
                        (valueInMap as MutableScatterSet<Any>).add(value)
                        valueInMap
                    }
                    else -> if (valueInMap !== value) {
                        MutableScatterSet<Any>().also { set ->
                            set.add(valueInMap)
                            set.add(value)
                        }
                    } else {
                        valueInMap
                    }
                }
            }
        }

        /**
         * Returns an empty map for addMapping, removeMapping and removeValueFromAll to maintain.
         */
        fun createMultiMap(): MutableScatterMap<Any, Any> = MutableScatterMap()

        fun clearSizeSpans(cue: Cue.Builder) {
            // Resets the cue's text size to the unset pair, -Float.MAX_VALUE with Int.MIN_VALUE,
            // the same sentinel scaleByMode passes through.
            cue.setTextSize(-Float.MAX_VALUE, Int.MIN_VALUE)

            val text = cue.text
            if (text is Spanned) {
                // Spanned text that cannot be edited is first copied into a SpannableString so its
                // spans can be removed; text with no span support is left alone.
                if (text !is Spannable) {
                    cue.setText(SpannableString.valueOf(text))
                }

                val spannable = cue.text as Spannable
                val spans = spannable.getSpans(
                    0, spannable.length, Any::class.java,
                )

                // Only AbsoluteSizeSpan and RelativeSizeSpan are removed; colour, locale and other
                // spans stay, so the cue's size then comes from its own settings alone.
                for (span in spans) {
                    if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                        spannable.removeSpan(span)
                    }
                }
            }
        }

        @Composable
        fun ViewModelScreen(viewModel: AppGuideViewModel = koinViewModel()) {
            // State is collected only while the lifecycle is at least STARTED, so updates arriving
            // in the background are not rendered until the screen returns.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            Column(modifier = Modifier.fillMaxSize()) {
                ScreenHeader()

                // The panel takes all height left below the header through weight(1f), and
                // uiState.visible decides whether it shows; its content receives both the view
                // model and the current state.
                AnimatedPanel(
                    visible = uiState.visible,
                    modifier = Modifier.weight(1f),
                ) {
                    DefaultContent(
                        viewModel = viewModel, uiState = uiState,
                    )
                }
            }
        }

        /**
         * No tasks gives an already-set result holding an empty list. Otherwise all tasks are
         * awaited through whenAllComplete and then continued on executor ed.h_2.a with ed.o_2
         * built from the same list.
         */
        fun whenAll(vararg tasks: Task<*>): Task<*> {
            if (tasks.isEmpty()) {
                return forResult(Collections.EMPTY_LIST)
            }
            val taskList = tasks.asList()
            val mainThreadExecutor = ed.h_2.a
            if (taskList.isNotEmpty()) {
                return whenAllComplete(taskList)
                    .continueWith(mainThreadExecutor, ed.o_2(taskList))
            }
            return forResult(Collections.EMPTY_LIST)
        }

        fun whenAllComplete(tasks: List<Task<*>?>?): ed.n_2<Any?> {
            // A null or empty list returns forResult(null) straight away. Every element is checked
            // before any listener is attached, so a null entry throws without leaving listeners on
            // the other tasks.
            if (tasks.isNullOrEmpty()) {
                return forResult(null)
            } else {
                tasks.forEach { task ->
                    task ?: throw NullPointerException("null tasks are not accepted")
                }
            }

            val source = ed.n_2<Any?>()
            // One ed.i_2 object, created with the task count and the returned source, is
            // registered as success, failure and cancellation listener on every task; the source
            // is returned before any task finishes.
            val countDownListener = ed.i_2(tasks.size, source)
            tasks.forEach { task ->
                task!!.addOnSuccessListener(ed.h_2.b, countDownListener)
                task.addOnFailureListener(
                    ed.h_2.b,
                    countDownListener,
                )
                task.addOnCanceledListener(ed.h_2.b, countDownListener)
            }

            return source
        }

        suspend fun writeChannelToFile(
            channel: ByteReadChannel, fileSystem: FileSystem, path: Path,
        ) {
            // FileSystem.SYSTEM writes through a RandomAccessFile opened in "rw" mode, which
            // creates the file if it is missing; other file systems write through a buffered okio
            // sink with mustCreate false, so an existing file is accepted. Long.MAX_VALUE as the
            // limit copies until the channel ends, and use closes the file or sink even when the
            // copy throws.
            if (fileSystem != FileSystem.SYSTEM) {
                fileSystem.sink(path, mustCreate = false).buffer().use { bufferedSink ->
                    channel.copyTo(bufferedSink, Long.MAX_VALUE)
                }
            } else {
                RandomAccessFile(path.toFile(), "rw").use { randomAccessFile -> // "rw" gives us read/write.
                    channel.copyTo(randomAccessFile.channel, Long.MAX_VALUE)
                }
            }
        }

        fun getTaskResult(task: Task<*>): Any? {
            // Expects a finished task. Success returns the result; cancellation is checked before
            // failure and throws CancellationException; any other outcome throws
            // ExecutionException wrapping the task's exception.
            if (task.isSuccessful) {
                return task.result
            } else if (task.isCanceled) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.exception)
        }

        @Composable
        fun PurchaseHistoryTitle(
            modifier: Modifier = Modifier,
            contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            title: String = stringResource(id = R.string.purchase_history_title),
            textStyle: TextStyle = LocalTextStyle.current.copy(
                color = MaterialTheme.colorScheme.q,
                fontSize = 16.sp,
                fontWeight = FontWeight.k,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
            ),
        ) {
            // The caller's modifier is applied first, then full width and the padding, 16dp on
            // three sides and 8dp at the bottom by default, so the centred title spans the row.
            Text(
                text = title,
                modifier = modifier.fillMaxWidth().padding(contentPadding),
                style = textStyle,
            )
        }

        @Composable
        fun SubtitleFontSizeOption(
            fontSize: FontSize,
            isSelected: Boolean,
            modifier: Modifier = Modifier,
            shape: Shape = CircleShape,
            backgroundColor: Color = if (isSelected) AccentColor else Color.f,
            contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
            textStyle: TextStyle = LocalTextStyle.current.copy(
                color = if (isSelected) OnAccentColor else OptionTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.j,
                lineHeight = 12.sp,
            ),
            maxLines: Int = 1,
            onClick: () -> Unit,
        ) {
            // Clipping before background and clickable keeps both the fill and the bounded ripple
            // inside the shape. Selection only changes the background and text colours; the option
            // keeps no state and reports taps through onClick.
            Box(
                contentAlignment = Alignment.Center,
                modifier = modifier
                    .clip(shape)
                    .background(backgroundColor)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true, color = AccentColor),
                        role = Role.Button,
                        onClick = onClick,
                    )
                    .padding(contentPadding),
            ) {
                Text(
                    text = stringResource(id = fontSize.titleId),
                    modifier = Modifier.padding(contentPadding),
                    maxLines = maxLines,
                    style = textStyle,
                )
            }
        }

        /**
         * The modifier has no default because the row caller passes weight(1f); one line with
         * ellipsis keeps a long translated title from pushing the options out of the row.
         */
        @Composable
        fun FontSizeTitle(
            modifier: Modifier,
            title: String = stringResource(
                id = R.string.video_player_subtitle_settings_dialog_subtitle_font_size_title,
            ),
            textStyle: TextStyle = LocalTextStyle.current.copy(
                color = PanelTitleColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.k,
                lineHeight = 14.sp,
            ),
            maxLines: Int = 1,
            overflow: TextOverflow = TextOverflow.Ellipsis,
        ) {
            Text(
                text = title,
                modifier = modifier,
                overflow = overflow,
                maxLines = maxLines,
                style = textStyle,
            )
        }

        @Composable
        fun SubtitleFontSizeSettings(
            currentSubtitleFontSize: FontSize,
            modifier: Modifier = Modifier,
            shape: Shape = RoundedCornerShape(8),
            backgroundColor: Color = PanelBackgroundColor,
            contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            onAction: (FontSize) -> Unit,
        ) {
            // The title's weight(1f) takes all width not used by the options, which keep their
            // natural width at the end of the row, 16dp apart.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(backgroundColor)
                    .padding(contentPadding),
            ) {
                FontSizeTitle(modifier = Modifier.weight(1f))

                // One option per FontSize entry in declaration order; an option is selected when
                // it equals currentSubtitleFontSize. Tapping only calls onAction with that value,
                // so the highlight moves only after the caller passes a new current size.
                for (value in FontSize.entries) {
                    SubtitleFontSizeOption(
                        fontSize = value,
                        isSelected = currentSubtitleFontSize == value,
                        onClick = { onAction(value) },
                    )
                }
            }
        }

        // ChildLockScreen (the intro video screen) and VideoPlayerView are in IntroVideoScreens.kt.

        fun createJsonFormat(
            body: JsonBuilder.() -> Unit,
        ): Json {
            // The builder starts from Json.Default's settings, and body may change any of them.
            val builder = JsonBuilder(Json.Default)
            // defaultIndent is read before body runs, so the checks below test that earlier value,
            // while the configuration takes prettyPrintIndent as it stands after body.
            val defaultIndent = builder.prettyPrintIndent
            builder.body()
            // Without pretty printing the indent must equal four spaces; with pretty printing a
            // different indent may contain only spaces, tabs, carriage returns and newlines, else
            // require throws IllegalArgumentException.
            if (!builder.prettyPrint) {
                require(defaultIndent == "    ") {
                    "Indent should not be specified when default printing mode is used"
                }
            } else if (defaultIndent != "    ") {
                defaultIndent.forEach { currentChar ->
                    require(
                        currentChar == ' ' || currentChar == '\t' ||
                                currentChar == '\r' || currentChar == '\n',
                        ) {
                        "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $defaultIndent"
                    }
                }
            }

            // Each builder flag is copied into the configuration, so a setting changed in body
            // reaches the Json instance only through this list.
            val configuration = JsonConfiguration(
                encodeDefaults = builder.encodeDefaults,
                ignoreUnknownKeys = builder.ignoreUnknownKeys,
                isLenient = builder.isLenient,
                allowStructuredMapKeys = builder.allowStructuredMapKeys,
                prettyPrint = builder.prettyPrint,
                explicitNulls = builder.explicitNulls,
                prettyPrintIndent = builder.prettyPrintIndent,
                coerceInputValues = builder.coerceInputValues,
                classDiscriminator = builder.classDiscriminator,
                allowSpecialFloatingPointValues = builder.allowSpecialFloatingPointValues,
                useAlternativeNames = builder.useAlternativeNames,
                classDiscriminatorMode = builder.classDiscriminatorMode,
            )
            val serializersModule = builder.serializersModule
            val json = JsonImpl(configuration, serializersModule)
            if (serializersModule == EmptySerializersModule()) {
                return json
            }
            return json
        }

        /**
         * Returns at once; the callable runs on executor. Its return value goes to l, an Exception
         * goes to n as is, and any other Throwable, such as an Error, is wrapped in
         * RuntimeException before going to n, so nothing escapes onto the executor thread.
         */
        fun callAsync(executor: Executor, callable: Callable<*>): ed.n_2<Any?> {
            Preconditions.checkNotNull(executor, "Executor must not be null")
            val taskCompletionSource = ed.n_2<Any?>()
            executor.execute {
                try {
                    taskCompletionSource.l(callable.call())
                } catch (e: Exception) {
                    taskCompletionSource.n(e)
                } catch (t: Throwable) {
                    taskCompletionSource.n(RuntimeException(t))
                }
            }

            return taskCompletionSource
        }

        /**
         * Every DownloadError case maps to text. FileNotFound is a fixed English string and
         * CustomMessage carries its own message; the others are string resources, with
         * GenericError and UnexpectedError sharing one.
         */
        fun DownloadError.asUiText(): UiText = when (this) {
            DownloadError.FileNotFound -> UiText.DynamicString("File was not found.")
            DownloadError.WritePermissionDeclined ->
                UiText.StringResource(R.string.permissions_write_external_storage_error_declined)
            DownloadError.NotEnoughStorageSpace ->
                UiText.StringResource(R.string.cartoon_error_not_enough_storage_space)
            DownloadError.SameIdAlreadyDownloaded ->
                UiText.StringResource(R.string.cartoon_error_file_with_same_id_already_downloaded)
            DownloadError.SamePathAlreadyDownloaded ->
                UiText.StringResource(R.string.cartoon_error_file_with_same_path_already_downloaded)
            DownloadError.GenericError -> UiText.StringResource(R.string.error_something_went_wrong)
            DownloadError.NetworkUnavailable -> UiText.StringResource(R.string.error_network_connection_unavailable)
            DownloadError.NetworkFailure -> UiText.StringResource(R.string.error_network_failure)
            is DownloadError.CustomMessage -> UiText.DynamicString(message)
            DownloadError.UnexpectedError -> UiText.StringResource(R.string.error_something_went_wrong)
        }

        /**
         * Builds a message such as "Inoperable file: canonical[/data/a.bin] freeSpace[1024]" and
         * keeps cause. Resolving the canonical path can throw IOException, in which case only a
         * note that metadata could not be attached is added. getFreeSpace gives 0 when the path
         * names no partition.
         */
        fun inoperableFileException(file: File, cause: IOException): IOException {
            val builder = StringBuilder("Inoperable file:")
            try {
                builder.append(" canonical[" + file.canonicalPath + "] freeSpace[" + file.freeSpace + "]")
            } catch (e: IOException) {
                builder.append(" failed to attach additional metadata")
            }
            return IOException(builder.toString(), cause)
        }

        // Probes the parent directory's state; every outcome is wrapped the same way.
        fun describeFileFailure(file: File, cause: IOException): IOException {
            // A file with no parent, such as a bare relative name, is wrapped directly without
            // probing.
            val parentFile = file.parentFile ?: return inoperableFileException(file, cause)
            if (parentFile.exists()) {
                if (parentFile.isFile) {
                    if (parentFile.canRead()) {
                        if (parentFile.canWrite()) {
                            return inoperableFileException(file, cause)
                        }
                        return inoperableFileException(file, cause)
                    }
                    if (parentFile.canWrite()) {
                        return inoperableFileException(file, cause)
                    }
                    return inoperableFileException(file, cause)
                }
                if (parentFile.canRead()) {
                    if (parentFile.canWrite()) {
                        return inoperableFileException(file, cause)
                    }
                    return inoperableFileException(file, cause)
                }
                if (parentFile.canWrite()) {
                    return inoperableFileException(file, cause)
                }
                return inoperableFileException(file, cause)
            }
            return inoperableFileException(file, cause)
        }

        /**
         * toIndex equal to size is allowed, as the end index is exclusive; only the upper bound is
         * checked here, not negatives or ordering.
         */
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        fun encodeToBytes(encoder: CharsetEncoder, input: CharSequence, fromIndex: Int, toIndex: Int): ByteArray {
            // A String is encoded with the encoder's charset through String.toByteArray, taking a
            // substring only when a part is asked for, so the whole-string case copies no
            // characters.
            if (input is String) {
                if (fromIndex == 0 && toIndex == input.length) {
                    return input.toByteArray(encoder.charset())
                }
                return input.substring(fromIndex, toIndex).toByteArray(encoder.charset())
            }
            // Other sequences go through the encoder itself, covering fromIndex up to but not
            // including toIndex.
            val buffer = encoder.encode(CharBuffer.wrap(input, fromIndex, toIndex))
            var bytes: ByteArray? = null
            // The backing array is returned without copying only if it starts at offset 0 and
            // holds exactly the encoded bytes; otherwise the remaining bytes are copied. Example:
            // 10 bytes in a 12-byte array are copied into a new 10-byte array.
            if (buffer.hasArray() && buffer.arrayOffset() == 0) {
                val array = buffer.array()
                if (array.size == buffer.remaining()) {
                    bytes = array
                }
            }
            if (bytes == null) {
                val copy = ByteArray(buffer.remaining())
                buffer.get(copy)
                return copy
            }
            return bytes
        }

        /**
         * Creates an ed.n_2 and calls n with e before returning it.
         */
        fun forException(e: Exception): ed.n_2<Any?> {
            val task = ed.n_2<Any?>()
            task.n(e)
            return task
        }

        /**
         * Creates an ed.n_2 and calls l with result before returning it; whenAll and
         * whenAllComplete use it for empty input.
         */
        fun forResult(result: Any?): ed.n_2<Any?> {
            val task = ed.n_2<Any?>()
            task.l(result)
            return task
        }

        /**
         * A nullable wrapper is unwrapped recursively, so a nullable contextual descriptor yields
         * the contextual class; any other descriptor gives null.
         */
        fun findCapturedClass(descriptor: SerialDescriptor): KClass<*>? = when (descriptor) {
            is ContextDescriptor -> descriptor.kClass
            is SerialDescriptorForNullable -> findCapturedClass(descriptor.original)
            else -> null
        }

        /**
         * The future must already be done, otherwise IllegalStateException. Since get on a done
         * future does not block, an interrupt is only recorded and get retried, and the flag is
         * restored in finally so the caller still sees it. ExecutionException and
         * CancellationException from get pass through.
         */
        fun getDoneResult(future: Future<*>): Any? {
            if (!future.isDone) {
                throw IllegalStateException(
                    com.google.android.gms.internal.measurement.f5_2.C("Future was expected to be done: %s", future),
                )
            }
            var interrupted = false
            try {
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        fun guessMimeType(url: String): String? {
            if (url.isBlank()) {
                return null
            }
            val withoutQuery = url.substringBeforeLast('#').substringBeforeLast('?')
            val extension = withoutQuery.substringAfterLast('/', withoutQuery).substringAfterLast('.', "")
            if (extension.isBlank()) {
                return null
            }
            val lowerExtension = extension.lowercase(Locale.ROOT)
            return (oa.j.a[lowerExtension] as String?)
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension)
        }

        /**
         * Returns the charset's canonical name, not an alias.
         */
        fun charsetName(charset: Charset): String = charset.name()

        const val SIZE_FIXED: Int = 0
        const val SIZE_NONE: Int = 0
        const val SIZE_MAX: Int = 0
        const val SIZE_AUTO: Int = 0
        const val SIZE_MIN: Int = 0
    }

    /**
     * The only abstract member, so every concrete subclass must implement it.
     */
    abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)
}
