/*
 * Collects unrelated top-level helpers and Compose pieces: parsing of cookie dates and HTTP header
 * values, set and number conversions, trace and logcat checks, a class loader taken from a
 * dedicated thread, conversion of n_2 values into plain Java objects, cursor column lookup, and
 * composables for a navigation menu, a subtitle color picker and padding. The linked paths are
 * these: parseCookieExpires walks tokens found by dateCharacterOffset, parseHeaderValue records
 * parameters through addHeaderValueParameter, and toJavaObject and toJavaMap recurse into each
 * other. ProvideEntryLocalOwners must wrap ProvideEntrySaveableState, which reads the view model
 * store owner that the outer one provides. The top-level vars are caches that are filled on first
 * successful use and reused after that.
 */
package app.util4

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.os.Build
import android.os.Looper
import android.os.Trace
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Metadata
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.metadata.MetadataInputBuffer
import androidx.navigation.NavBackStackEntry
import androidx.savedstate.compose.LocalSavedStateRegistryOwner
import app.catalog.Age
import app.comment.CartoonCommentError
import app.common.ObserveAsEvents
import app.event.DynamicString
import app.event.StringResource
import app.event.UiText
import app.filter.AgeOption
import app.menu.MenuScreen
import app.menu.NavigationMenuContent
import app.menu.NavigationMenuEvent
import app.menu.NavigationMenuViewModel
import app.player.SubtitleTextColor
import app.player.VideoPlayerAction
import app.remote.dto.AgeDto
import app.sync.FlushQueue
import app.theme.AppColors
import com.google.android.gms.internal.measurement.d_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.k_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.w_2
import com.google.common.base.Preconditions
import com.gartafen.dozabanesho.R
import io.ktor.http.HeaderValue
import io.ktor.http.HeaderValueParam
import kotlinx.coroutines.launch
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Cached result of getDynamiteClassLoader; it stays null until a lookup finds a non-null context
 * loader, so every call before then repeats the lookup.
 */
@JvmField
var dynamiteClassLoader: ClassLoader? = null

/**
 * The loader thread found or created by getDynamiteClassLoader, kept so later lookups skip
 * enumerating thread groups.
 */
@JvmField
var dynamiteThread: Thread? = null

const val DEFAULT_FLAGS = 0

const val DEFAULT_OFFSET = 0

/**
 * Value read by reflection from Trace.TRACE_TAG_APP on API levels below 29; it is only meaningful
 * once isTagEnabledMethod is non-null.
 */
@JvmField
var traceTagApp: Long = 0L

/**
 * Reflected Trace.isTagEnabled handle; null means the reflection lookup has not succeeded yet, so
 * isTraceEnabled retries it.
 */
@JvmField
var isTagEnabledMethod: Method? = null

/**
 * Null means the manifest flag has not been read successfully; once set, isPerfLogcatEnabled
 * returns it without touching the package manager.
 */
@JvmField
var perfLogcatEnabled: Boolean? = null

/**
 * Folds the high 32 bits into the low 32 before truncating, so both halves affect the hash; for
 * example 1L shl 32 gives 0x1_0000_0001, which truncates to 1.
 */
fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()

/**
 * Reads a boolean manifest meta-data flag once and caches it; failed reads return false without
 * caching, so a later call tries again.
 */
fun isPerfLogcatEnabled(context: Context): Boolean {
    val cached = perfLogcatEnabled
    if (cached != null) {
        return cached
    }
    return try {
        // Application metaData can be null when the manifest has no meta-data, and the resulting
        // NullPointerException is caught below like a missing package.
        val enabled = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
            .getBoolean("firebase_performance_logcat_enabled", false)
        perfLogcatEnabled = enabled
        enabled
    } catch (e: PackageManager.NameNotFoundException) {
        ff.a_2.d().a("No perf logcat meta data found " + e.message)
        false
    } catch (e: NullPointerException) {
        ff.a_2.d().a("No perf logcat meta data found " + e.message)
        false
    }
}

fun isTraceEnabled(): Boolean {
    // From API 29 the check is delegated to m9.a_2.a(); older levels use the hidden Trace method
    // through reflection.
    if (Build.VERSION.SDK_INT >= 29) {
        return m9.a_2.a()
    }
    try {
        // Both handles are resolved together on the first call; if getMethod fails, the null check
        // makes the next call retry the whole lookup.
        if (isTagEnabledMethod == null) {
            traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
            isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
        }
        return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
    } catch (e: Exception) {
        // An exception thrown inside isTagEnabled itself is rethrown unwrapped, or wrapped once in
        // RuntimeException, instead of being treated as tracing off.
        if (e is InvocationTargetException) {
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            throw RuntimeException(cause)
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
        return false
    }
}

/**
 * Builds an insertion-ordered set sized from jw.w_2.T(count); a duplicate argument keeps the
 * position of its first occurrence.
 */
fun <T> toLinkedHashSet(vararg elements: T): Set<T> {
    val set = LinkedHashSet<T>(jw.w_2.T(elements.size))
    elements.toCollection(set)
    return set
}

/**
 * Splits input up to limit into tokens of date characters and lets each token fill the first
 * still-empty field whose pattern it matches, testing time, then day of month, then month, then
 * year. After that it normalizes two-digit years, validates each field with require, and converts
 * through a non-lenient GregorianCalendar. A failed require throws IllegalArgumentException.
 */
fun parseCookieExpires(limit: Int, input: String): Long {
    // Skips leading delimiters. For example, in "Wed, 09 Jun" the first token starts at 0 and ends
    // at the comma at index 3, so "Wed" is matched before the scan resumes at the "09" token.
    var position = dateCharacterOffset(0, limit, input, false)
    val matcher = ny.k_2.n.matcher(input)
    var year = -1
    var hour = -1
    var dayOfMonth = -1
    var month = -1
    var minute = -1
    var second = -1
    while (position < limit) {
        val end = dateCharacterOffset(position + 1, limit, input, true)
        matcher.region(position, end)
        if (hour == -1 && matcher.usePattern(ny.k_2.n).matches()) {
            hour = matcher.group(1).toInt()
            minute = matcher.group(2).toInt()
            second = matcher.group(3).toInt()
        } else if (dayOfMonth == -1 && matcher.usePattern(ny.k_2.m).matches()) {
            dayOfMonth = matcher.group(1).toInt()
        } else if (month == -1 && matcher.usePattern(ny.k_2.l).matches()) {
            val monthString = matcher.group(1).lowercase(Locale.US)
            // The month number is the position of the lowercased name inside the pattern text of
            // ny.k_2.l, divided by 4; the later month - 1 converts it to Calendar's zero-based
            // month.
            month = ny.k_2.l.pattern().indexOf(monthString) / 4
        } else if (year == -1 && matcher.usePattern(ny.k_2.k).matches()) {
            year = matcher.group(1).toInt()
        }
        position = dateCharacterOffset(end + 1, limit, input, false)
    }

    // Two-digit years: 70-99 belong to the 1900s, 00-69 to the 2000s.
    if (70 <= year && year < 100) {
        year += 1900
    }
    if (year >= 0 && year < 70) {
        year += 2000
    }

    // The checks run in order, so a date with no month token fails on month before the time
    // checks, and a year of 1600 fails first of all.
    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)

    val calendar = GregorianCalendar(oy.f_2.a)
    // With leniency off, a combination such as day 31 in a 30-day month makes timeInMillis throw
    // IllegalArgumentException instead of rolling over into the next month.
    calendar.isLenient = false
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/**
 * Splits text on commas into HeaderValue items, each with the parameters that follow semicolons as
 * name=value pairs. Quoted values may contain backslash escapes. For example "text/html; q=0.8, a"
 * becomes text/html with parameter q=0.8, then a with no parameters. Null or empty input gives an
 * empty list, and an empty item between commas is still added.
 */
fun parseHeaderValue(text: String?): List<HeaderValue> {
    if (text == null) {
        return emptyList()
    }
    // Lazy with no locking, so the list is allocated only if an item is added; otherwise emptyList
    // is returned at the end.
    val items = lazy(LazyThreadSafetyMode.NONE) { arrayListOf<HeaderValue>() }
    var position = 0
    while (position <= text.lastIndex) {
        val parameters = lazy(LazyThreadSafetyMode.NONE) { arrayListOf<HeaderValueParam>() }
        // Records where the bare value ends (the first semicolon), so parameters are not included
        // in the item's value text.
        var valueEnd: Int? = null
        var index = position
        item@ while (true) {
            if (index <= text.lastIndex) {
                val ch = text[index]
                if (ch != ',') {
                    if (ch != ';') {
                        index++
                        continue
                    }
                    if (valueEnd == null) {
                        valueEnd = index
                    }
                    index++
                    var paramEnd = index
                    while (true) {
                        if (paramEnd > text.lastIndex) {
                            addHeaderValueParameter(parameters, text, index, paramEnd, "")
                            break
                        }
                        val paramChar = text[paramEnd]
                        if (paramChar != ',' && paramChar != ';') {
                            if (paramChar != '=') {
                                paramEnd++
                                continue
                            }
                            val valueStart = paramEnd + 1
                            // Each branch yields the index to resume at plus the parsed value; an
                            // '=' at the very end yields an empty value.
                            val parsed: Pair<Int, String> = if (text.length == valueStart) {
                                valueStart to ""
                            } else if (text[valueStart] != '"') {
                                var valueIndex = valueStart
                                while (valueIndex <= text.lastIndex) {
                                    val valueChar = text[valueIndex]
                                    if (valueChar == ',' || valueChar == ';') {
                                        break
                                    }
                                    valueIndex++
                                }
                                // Unquoted values end at the next ',' or ';' and are trimmed; in
                                // the example this gives (16, "0.8"), so the comma at 16 closes
                                // the item.
                                valueIndex to text.substringTrimmed(valueStart, valueIndex)
                            } else {
                                // Starts after the '=' and the opening quote.
                                var quotedIndex = paramEnd + 2
                                val builder = StringBuilder()
                                var quoted: Pair<Int, String>? = null
                                while (quotedIndex <= text.lastIndex) {
                                    val quotedChar = text[quotedIndex]
                                    if (quotedChar == '"') {
                                        var next = quotedIndex + 1
                                        while (next < text.length && text[next] == ' ') {
                                            next++
                                        }
                                        // A quote closes the value only when it is followed, after
                                        // any spaces, by the end of the text, ';' or ','; any
                                        // other quote is kept as a literal character.
                                        if (next == text.length || text[next] == ';' || text[next] == ',') {
                                            // Resumes just past the closing quote, so the trailing
                                            // spaces and separator are handled by the outer loop.
                                            quoted = (quotedIndex + 1) to builder.toString()
                                            break
                                        }
                                    }
                                    if (quotedChar == '\\' && quotedIndex < text.lastIndex - 2) {
                                        builder.append(text[quotedIndex + 1])
                                        quotedIndex += 2
                                        continue
                                    }
                                    builder.append(quotedChar)
                                    quotedIndex++
                                }
                                // An unterminated quoted value keeps its opening quote.
                                quoted ?: (quotedIndex to "\"" + builder.toString())
                            }
                            addHeaderValueParameter(parameters, text, index, paramEnd, parsed.second)
                            index = parsed.first
                            // Restarts the item loop at the separator after the value, which
                            // either starts another parameter or ends the item.
                            continue@item
                        }
                        // A parameter without '=' is stored with an empty value, so "; secure"
                        // gives secure="".
                        addHeaderValueParameter(parameters, text, index, paramEnd, "")
                        break
                    }
                    index = paramEnd
                    continue
                }
                // A comma ends the item; the text from position to valueEnd (or to the comma when
                // there were no parameters) is trimmed.
                items.value.add(
                    HeaderValue(
                        text.substringTrimmed(position, valueEnd ?: index),
                        if (parameters.isInitialized()) parameters.value else emptyList(),
                    )
                )
                index++
            } else {
                // Reached at the end of the text, which closes the last item the same way a comma
                // would.
                items.value.add(
                    HeaderValue(
                        text.substringTrimmed(position, valueEnd ?: index),
                        if (parameters.isInitialized()) parameters.value else emptyList(),
                    )
                )
            }
            position = index
            break
        }
    }
    if (items.isInitialized()) {
        return items.value
    }
    return emptyList()
}

/**
 * Adds one parameter named by the trimmed text between start and end; a blank name, as in ";;", is
 * dropped so empty segments leave no entries.
 */
fun addHeaderValueParameter(
    parameters: Lazy<ArrayList<HeaderValueParam>>,
    text: String,
    start: Int,
    end: Int,
    value: String,
) {
    val name = text.substringTrimmed(start, end)
    if (name.isEmpty()) {
        return
    }
    parameters.value.add(HeaderValueParam(name, value))
}

/**
 * Returns a new insertion-ordered set with set's elements first, then the new ones; when elements
 * is not a Collection its size is unknown, so double the set's size is used as the capacity hint.
 */
fun <T> plusAll(set: Set<T>, elements: Iterable<T>): LinkedHashSet<T> {
    val size = (elements as? Collection<*>)?.size
    val capacity = if (size != null) set.size + size else set.size * 2
    val result = LinkedHashSet<T>(jw.w_2.T(capacity))
    result.addAll(set)
    result.addAll(elements)
    return result
}

/**
 * Copies set into a new ordered set and appends entry; an entry already present keeps its original
 * position.
 */
fun plusEntry(set: Set<NavBackStackEntry>, entry: NavBackStackEntry): LinkedHashSet<NavBackStackEntry> {
    val result = LinkedHashSet<NavBackStackEntry>(jw.w_2.T(set.size + 1))
    result.addAll(set)
    result.add(entry)
    return result
}

/**
 * Saturates instead of wrapping: 3_000_000_000L gives Int.MAX_VALUE, whereas toInt alone would
 * give a negative number.
 */
fun clampToInt(value: Long): Int {
    if (value > 2147483647L) {
        return Int.MAX_VALUE
    }
    if (value < -2147483648L) {
        return Int.MIN_VALUE
    }
    return value.toInt()
}

fun <T> singletonSetOf(element: T): Set<T> = Collections.singleton(element)

/**
 * Picks a result by argument count: emptySet for zero, the immutable singleton for one, and an
 * insertion-ordered LinkedHashSet for two or more, with duplicates collapsed.
 */
fun <T> setOfElements(vararg elements: T): Set<T> {
    return when (elements.size) {
        0 -> emptySet()
        1 -> singletonSetOf(elements[0])
        else -> {
            val set = LinkedHashSet<T>(jw.w_2.T(elements.size))
            elements.toCollection(set)
            set
        }
    }
}

/**
 * T is unchecked here; the caller's chosen type decides what the key claims to hold.
 */
fun <T> preferencesKeyOf(name: String): Preferences.Key<T> = Preferences.Key(name)

/**
 * newBuilder keeps status and headers, and only the body is replaced by one that oy.b_2 builds
 * from the original body's content type and length.
 */
fun stripResponseBody(response: Response): Response {
    val builder = response.newBuilder()
    val body = response.body
    builder.body(oy.b_2(body.contentType(), body.contentLength()))
    return builder.build()
}

/**
 * Throws StringIndexOutOfBoundsException for indices outside the string, just as substring does.
 */
fun String.substringTrimmed(startIndex: Int, endIndex: Int): String =
    substring(startIndex, endIndex).trim()

/**
 * A null name becomes an empty display name and an empty digit string; the icon path is appended
 * to a fixed uploads base URL and stays null when the DTO has no icon.
 */
fun AgeDto.toUiModel(): Age = Age(
    id,
    name ?: "",
    typeId,
    name.extractDigits(),
    icon?.let { "https://media.example/uploads$it" },
)

/**
 * Unlike toUiModel, a missing icon becomes an empty string instead of null.
 */
fun AgeDto.toAgeOption(): AgeOption {
    val iconUrl = icon?.let { "https://media.example/uploads$it" }
    return AgeOption(id, name ?: "", iconUrl ?: "")
}

/**
 * Reads the 64 bits as unsigned: the top 53 bits are converted exactly, scaled by 2048, and the
 * low 11 bits are added. For example, -1L gives about 1.8446744073709552E19, which is 2^64 - 1
 * rounded.
 */
fun unsignedLongToDouble(value: Long): Double =
    (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)

/**
 * Non-negative values use the signed conversion; negative ones are treated as values of 2^63 or
 * more and split into a quotient and a last digit.
 */
fun unsignedLongToString(radix: Int, value: Long): String {
    if (value >= 0L) {
        return value.toString(radix)
    }
    val divisor = radix.toLong()
    // Halving with ushr makes the value non-negative before division; doubling back gives a
    // quotient at most one short. For radix 10 and -1L this is 1844674407370955160, with remainder
    // 15.
    var quotient = ((value ushr 1) / divisor) shl 1
    var remainder = value - quotient * divisor
    // Corrects the short quotient: 15 becomes digit 5 and the quotient becomes
    // 1844674407370955161, giving "18446744073709551615". The remainder is always below radix, so
    // it adds exactly one digit.
    if (remainder >= divisor) {
        remainder -= divisor
        quotient += 1L
    }
    return quotient.toString(radix) + remainder.toString(radix)
}

/**
 * Synchronized, so only one caller at a time runs the lookup. It finds or creates a named thread
 * group under the main thread's group, finds or creates a named thread in it, then returns that
 * thread's context class loader. A null loader is not cached, so the loader is read again on each
 * call until it is non-null.
 */
@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    if (dynamiteClassLoader == null) {
        var thread = dynamiteThread
        var loader: ClassLoader? = null
        run lookup@{
            if (thread == null) {
                val threadGroup = Looper.getMainLooper().thread.threadGroup
                if (threadGroup == null) {
                    thread = null
                } else {
                    // The group and thread enumeration runs under a lock on Void's class object,
                    // so any other code locking that object is serialized with it.
                    synchronized(Void::class.java) {
                        try {
                            val groupCount = threadGroup.activeGroupCount()
                            val groups = arrayOfNulls<ThreadGroup>(groupCount)
                            threadGroup.enumerate(groups)
                            var group: ThreadGroup? = null
                            for (index in 0 until groupCount) {
                                val candidate = groups[index]!!
                                if ("dynamiteLoader" == candidate.name) {
                                    group = candidate
                                    break
                                }
                            }
                            if (group == null) {
                                group = ThreadGroup(threadGroup, "dynamiteLoader")
                            }
                            val threadCount = group.activeCount()
                            val threads = arrayOfNulls<Thread>(threadCount)
                            group.enumerate(threads)
                            thread = null
                            for (index in 0 until threadCount) {
                                val candidate = threads[index]!!
                                if ("GmsDynamite" == candidate.name) {
                                    thread = candidate
                                    break
                                }
                            }
                            if (thread == null) {
                                // The new thread is kept even if starting it fails.
                                val newThread = dz.c_2(group, "GmsDynamite")
                                thread = newThread
                                newThread.contextClassLoader = null
                                newThread.start()
                            }
                        } catch (e: SecurityException) {
                            // On a SecurityException the thread found so far (possibly null) is
                            // still stored, and a null thread ends the lookup with a null loader.
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                        }
                    }
                }
                dynamiteThread = thread
                if (thread == null) {
                    return@lookup
                }
            }
            synchronized(thread!!) {
                try {
                    loader = dynamiteThread!!.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                }
            }
        }
        dynamiteClassLoader = loader
    }
    return dynamiteClassLoader
}

/**
 * Requires exactly count parameters; checkArgumentCount("ADD", 2, listOf(1)) throws "ADD operation
 * requires 2 parameters found 1".
 */
fun checkArgumentCount(operation: String, count: Int, parameters: List<*>) {
    if (parameters.size != count) {
        throw IllegalArgumentException("$operation operation requires $count parameters found ${parameters.size}")
    }
}

/**
 * Lower bound only; any size of count or more passes.
 */
fun checkMinArgumentCount(operation: String, count: Int, parameters: List<*>) {
    if (parameters.size < count) {
        throw IllegalArgumentException(
            "$operation operation requires at least $count parameters found ${parameters.size}"
        )
    }
}

/**
 * Upper bound only; an empty list always passes.
 */
fun checkMaxArgumentCount(operation: String, count: Int, parameters: ArrayList<*>) {
    if (parameters.size > count) {
        throw IllegalArgumentException(
            "$operation operation requires at most $count parameters found ${parameters.size}"
        )
    }
}

/**
 * Checks the Double from e(): NaN, negatives and fractions fail, so 3.0 passes and 3.5 does not;
 * -0.0 and positive infinity pass because they equal their own floor and are not below 0.0.
 */
fun isNonNegativeInteger(value: n_2?): Boolean {
    if (value == null) {
        return false
    }
    val number = value.e()
    return !number.isNaN() && number >= 0.0 && number == Math.floor(number)
}

/**
 * The receiver must parse as an Int, or toInt throws NumberFormatException; null, empty or a
 * number with no entry in w_2.E0 gives IllegalArgumentException.
 */
fun String?.commandFromId(): w_2 {
    var command: w_2? = null
    if (this != null && this.isNotEmpty()) {
        command = w_2.E0[this.toInt()] as w_2?
    }
    if (command == null) {
        throw IllegalArgumentException("Unsupported commandId $this")
    }
    return command
}

/**
 * Values of different runtime classes are never equal. Instances of r or l_2 are equal to any
 * instance of the same class, and g_2 compares e() numerically, with NaN never equal to anything.
 * q_2 compares o(), e_2 compares c(), and all other types fall back to reference identity.
 */
fun valuesEqual(first: n_2, second: n_2): Boolean {
    if (first.javaClass != second.javaClass) {
        return false
    }
    if (first is com.google.android.gms.internal.measurement.r ||
        first is com.google.android.gms.internal.measurement.l_2
    ) {
        return true
    }
    if (first is g_2) {
        if (!first.e().isNaN() && !second.e().isNaN()) {
            return first.e() == second.e()
        }
        return false
    }
    if (first is q_2) {
        return first.o() == second.o()
    }
    if (first is com.google.android.gms.internal.measurement.e_2) {
        return first.c() == second.c()
    }
    return first === second
}

/**
 * Truncates toward zero, reduces modulo 2^32 with the sign kept, then wraps into an Int. For
 * example, 3e9 gives -1294967296 and -1.0 gives -1; NaN, infinities and zero give 0.
 */
fun toUint32(value: Double): Int {
    if (!value.isNaN() && !value.isInfinite() && value != 0.0) {
        return ((if (value > 0.0) 1 else -1) * Math.floor(Math.abs(value)) % 4.294967296E09).toLong().toInt()
    }
    return 0
}

/**
 * Truncates toward zero, so -2.7 gives -2.0; NaN becomes 0.0, while infinities and signed zeros
 * are returned unchanged.
 */
fun toIntegerValue(value: Double): Double {
    if (value.isNaN()) {
        return 0.0
    }
    if (!value.isInfinite() && value != 0.0 && value != -0.0) {
        return (if (value > 0.0) 1 else -1) * Math.floor(Math.abs(value))
    }
    return value
}

@Composable
fun ProvideEntryLocalOwners(
    entry: NavBackStackEntry,
    saveableStateHolder: SaveableStateHolder,
    content: @Composable () -> Unit,
) {
    // The entry serves as view model store, lifecycle and saved state owner, and must be provided
    // before ProvideEntrySaveableState, which reads LocalViewModelStoreOwner.
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides entry,
        LocalLifecycleOwner provides entry,
        LocalSavedStateRegistryOwner provides entry,
    ) {
        ProvideEntrySaveableState(saveableStateHolder, content)
    }
}

/**
 * Converts recursively: the O constant becomes null and the N constant becomes "". A k_2 becomes a
 * HashMap and a d_2 becomes an ArrayList. Any other value becomes its e() Double unless that is
 * NaN, in which case o() is used.
 */
fun n_2.toJavaObject(): Any? {
    if (n_2.O == this) {
        return null
    }
    if (n_2.N == this) {
        return ""
    }
    if (this is k_2) {
        return toJavaMap(this)
    }
    if (this is d_2) {
        val list = ArrayList<Any>()
        var index = 0
        while (index < s()) {
            if (index >= s()) {
                throw NoSuchElementException("Out of bounds index: $index")
            }
            // Elements that convert to null are left out, so later elements move down and the list
            // can be shorter than s().
            val value = t(index).toJavaObject()
            index++
            if (value != null) {
                list.add(value)
            }
        }
        return list
    }
    if (!e().isNaN()) {
        return e()
    }
    return o()
}

@Composable
fun NavigationMenuScreen(
    onNavigateUp: () -> Unit,
    onNavigateToScreen: (MenuScreen) -> Unit,
    viewModel: NavigationMenuViewModel = hiltViewModel(),
    shape: Shape = RoundedCornerShape(12.dp),
) {
    // The context is captured here because asString runs inside a launched coroutine, outside
    // composition.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current

    // Collecting with the lifecycle stops updates while the screen is below its started state.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Events are one-off: navigation is passed to the caller, and snackbars are shown in the
    // composition scope so they are cancelled when the screen leaves.
    ObserveAsEvents(flow = viewModel.events) { event ->
        when (event) {
            is NavigationMenuEvent.NavigateToScreen -> onNavigateToScreen(event.screen)
            is NavigationMenuEvent.ShowSnackbar -> scope.launch {
                snackbarHostState.showSnackbar(message = event.message.asString(context))
            }
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .dropShadow(
                shape = shape,
                shadow = Shadow(radius = 16.dp, color = AppColors.ScreenShadow, alpha = 0.16f),
            )
            .clip(shape),
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = AppColors.ScreenBackground,
    ) { innerPadding ->
        NavigationMenuContent(
            state = state,
            innerPadding = innerPadding,
            onNavigateUp = onNavigateUp,
            onAction = { action ->
                focusManager.clearFocus()
                viewModel.onAction(action)
            },
        )
    }
}

/**
 * Snapshots the keys of map.a into a list before converting each value by name with map.h; entries
 * whose value converts to null are omitted, and a non-String key throws ClassCastException.
 */
fun toJavaMap(map: k_2): HashMap<String, Any> {
    val result = HashMap<String, Any>()
    val keys = ArrayList<Any?>(map.a.keys)
    for (key in keys) {
        val name = key as String
        val value = map.h(name).toJavaObject()
        if (value != null) {
            result[name] = value
        }
    }
    return result
}

/**
 * The icon and description defaults are resolved from resources during composition, so callers
 * override them only to change the look or the label.
 */
@Composable
fun NewTicketFab(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.primaryContainer,
    icon: Painter = painterResource(R.drawable.ic_support_new_ticket),
    contentDescription: String = stringResource(R.string.support_fab_new_ticket),
    iconSize: Dp = 20.dp,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        containerColor = containerColor,
    ) {
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
        )
    }
}

/**
 * Each call reads "runtime.counter" from scope, adds one and stores it back as a g_2. The call
 * that would take the count past 1,000,000 throws, so 999,999 becomes 1,000,000 and the next call
 * fails.
 */
fun incrementRuntimeCounter(scope: ze.p_2) {
    val count = toUint32(scope.b0("runtime.counter").e() + 1.0)
    if (count > 1000000) {
        throw IllegalStateException("Instructions allowed exceeded")
    }
    scope.Z("runtime.counter", g_2(count.toDouble()))
}

@Composable
fun PrivacyPolicyTitle(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp, 16.dp, 16.dp, 8.dp),
    title: String = stringResource(R.string.privacy_policy_title),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    ),
) {
    Text(
        text = title,
        style = textStyle,
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
    )
}

@Composable
fun ProvideEntrySaveableState(
    saveableStateHolder: SaveableStateHolder,
    content: @Composable () -> Unit,
) {
    // Remembered so the same initializer lambda is used on every recomposition.
    val initializer: CreationExtras.() -> l8.a_2 = remember { { l8.a_2(createSavedStateHandle()) } }

    // Fails fast when no owner is in composition, which happens if this is called outside
    // ProvideEntryLocalOwners or another provider.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    val factoryBuilder = InitializerViewModelFactoryBuilder()
    factoryBuilder.addInitializer(l8.a_2::class, initializer)

    val entryIdViewModel = viewModel(
        modelClass = l8.a_2::class,
        viewModelStoreOwner = viewModelStoreOwner,
        factory = factoryBuilder.build(),
        extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        },
    )

    // Reassigned on every recomposition, so the view model always holds a value built from the
    // current holder.
    entryIdViewModel.c = j5.b_2(saveableStateHolder)

    // The view model's b is the save key, so saved state lasts as long as that view model lives in
    // the owner's store.
    saveableStateHolder.SaveableStateProvider(entryIdViewModel.b, content)
}

@Composable
fun SubtitleTextColorItem(
    color: SubtitleTextColor,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    borderWidth: Dp = 1.5.dp,
    borderColor: Color = if (isSelected) AppColors.SelectedSubtitleColor else Color.Transparent,
    contentPadding: PaddingValues = PaddingValues(4.dp, 4.dp, 4.dp, 4.dp),
    textPadding: PaddingValues = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = Color(color.textColor),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 12.sp,
    ),
    maxLines: Int = 1,
    onClick: () -> Unit,
) {
    // The border is always drawn and is transparent when unselected, so selecting an item does not
    // change its size. Clipping first keeps the ripple inside the shape.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .clip(shape)
            .border(width = borderWidth, color = borderColor, shape = shape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppColors.SelectedSubtitleColor),
                role = Role.Button,
                onClick = onClick,
            )
            .padding(contentPadding),
    ) {
        Text(
            text = stringResource(color.titleId),
            maxLines = maxLines,
            style = textStyle,
            modifier = Modifier
                .clip(shape)
                .background(Color(color.backgroundColor))
                .padding(textPadding),
        )
    }
}

@Composable
fun SubtitleTextColorSelector(
    currentSubtitleTextColor: SubtitleTextColor,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    backgroundColor: Color = AppColors.SubtitleSelectorBackground,
    contentPadding: PaddingValues = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp),
    onAction: (VideoPlayerAction) -> Unit,
) {
    // Every enum entry is shown in declaration order; the title's weight takes the spare width,
    // which pushes the color items to the end of the row.
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(backgroundColor)
            .padding(contentPadding),
    ) {
        SubtitleTextColorTitle(modifier = Modifier.weight(1f))

        for (color in SubtitleTextColor.entries) {
            SubtitleTextColorItem(
                color = color,
                isSelected = currentSubtitleTextColor == color,
                onClick = { onAction(VideoPlayerAction.SubtitleTextColorChanged(color)) },
            )
        }
    }
}

@Composable
fun SubtitleTextColorTitle(
    modifier: Modifier,
    title: String = stringResource(R.string.video_player_subtitle_settings_dialog_subtitle_text_color_title),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = AppColors.SubtitleTitleText,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 14.sp,
    ),
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    Text(
        text = title,
        overflow = overflow,
        maxLines = maxLines,
        style = textStyle,
        modifier = modifier,
    )
}

/**
 * Adds the given padding to the receiver side by side, resolving start and end with the current
 * layout direction. Negative values in paddingValues count as zero, but the receiver's own values
 * are not clamped, so 16.dp plus -4.dp gives 16.dp.
 */
@Composable
fun PaddingValues.addPadding(paddingValues: PaddingValues): PaddingValues {
    val layoutDirection = LocalLayoutDirection.current

    val start = calculateStartPadding(layoutDirection) +
        paddingValues.calculateStartPadding(layoutDirection).coerceAtLeast(0.dp)
    val end = calculateEndPadding(layoutDirection) +
        paddingValues.calculateEndPadding(layoutDirection).coerceAtLeast(0.dp)
    val top = calculateTopPadding() + paddingValues.calculateTopPadding().coerceAtLeast(0.dp)
    val bottom = calculateBottomPadding() + paddingValues.calculateBottomPadding().coerceAtLeast(0.dp)

    // Built with relative start and end, so the result still mirrors correctly in right-to-left
    // layouts.
    return PaddingValues(start, top, end, bottom)
}

/**
 * The exhaustive when makes every new error type need a mapping before the code compiles. The
 * captcha errors show their own names as literal text, server-side errors pass their message
 * through, and several network failures share the generic failure string.
 */
fun CartoonCommentError.asUiText(): UiText = when (this) {
    CartoonCommentError.BlankMathCaptcha -> DynamicString("BlankMathCaptcha")
    CartoonCommentError.BlankUserAnswer -> DynamicString("BlankUserAnswer")
    CartoonCommentError.InvalidUserAnswer -> DynamicString("InvalidUserAnswer")
    CartoonCommentError.IncorrectUserAnswer -> DynamicString("IncorrectUserAnswer")
    CartoonCommentError.BlankCommentBody -> StringResource(R.string.cartoon_error_blank_comment_body)
    // 5 and 5000 are supplied as format arguments for the length limits in the message.
    CartoonCommentError.InvalidCommentBody -> StringResource(R.string.cartoon_error_invalid_comment_body, 5, 5000)
    CartoonCommentError.Offline -> StringResource(R.string.error_network_connection_unavailable)
    CartoonCommentError.ConnectTimeout -> StringResource(R.string.error_network_failure)
    CartoonCommentError.HttpRequestTimeout -> StringResource(R.string.error_network_failure)
    CartoonCommentError.UnknownHost -> StringResource(R.string.error_network_failure)
    CartoonCommentError.Serialization -> StringResource(R.string.error_network_serialization)
    CartoonCommentError.JsonConvert -> StringResource(R.string.error_network_json_conversion)
    CartoonCommentError.SslHandshake -> StringResource(R.string.error_network_ssl_handshake)
    CartoonCommentError.CertPathValidator -> StringResource(R.string.error_network_cert_path_validator)
    CartoonCommentError.RedirectResponse -> StringResource(R.string.error_network_failure)
    CartoonCommentError.Unauthorized -> StringResource(R.string.error_network_unauthorized)
    CartoonCommentError.TooManyRequests -> StringResource(R.string.error_network_too_many_requests)
    CartoonCommentError.ClientRequestFailure -> StringResource(R.string.error_network_failure)
    is CartoonCommentError.BadRequest -> DynamicString(message)
    is CartoonCommentError.Conflict -> DynamicString(message)
    is CartoonCommentError.ServerError -> DynamicString(message)
    CartoonCommentError.SocketTimeout -> StringResource(R.string.error_network_failure)
    CartoonCommentError.SomethingWentWrong -> StringResource(R.string.error_something_went_wrong)
}

fun beginTraceSection(sectionName: String) {
    // Names longer than 127 characters are cut to that length because Trace.beginSection rejects
    // longer ones; the section must be closed with Trace.endSection on the same thread.
    Trace.beginSection(if (sectionName.length > 127) sectionName.substring(0, 127) else sectionName)
}

/**
 * After backing.b() runs, the builder is returned only when backing.i is positive; otherwise the
 * static kw.h_2.b is returned in its place.
 */
fun finishSetBuilder(builder: kw.h_2): kw.h_2 {
    val backing = builder.a
    backing.b()
    if (backing.i > 0) {
        return builder
    }
    return kw.h_2.b
}

/**
 * Null is ignored, and only IOException is swallowed; any other exception from close still
 * propagates.
 */
fun closeQuietly(dataSource: d6.f_2?) {
    if (dataSource != null) {
        try {
            dataSource.close()
        } catch (e: IOException) {
            // Close failures are ignored.
        }
    }
}

/**
 * Joins the arrays in argument order; sizes 2 and 3 give length 5, with the second array copied
 * from index 2.
 */
fun concatLongArrays(vararg arrays: LongArray): LongArray {
    // The total is summed as a Long so that a sum above Int.MAX_VALUE is caught by the check
    // instead of wrapping.
    var total = 0L
    for (array in arrays) {
        total += array.size.toLong()
    }
    val length = total.toInt()
    Preconditions.checkArgument(
        total == length.toLong(),
        "the total number of elements (%s) in the arrays must fit in an int",
        total,
    )
    val result = LongArray(length)
    var position = 0
    for (array in arrays) {
        System.arraycopy(array, 0, result, position, array.size)
        position += array.size
    }
    return result
}

/**
 * Mutates and returns the same paint: the color is set to black and o is given 3. Flag bit 8
 * chooses the value passed to x (0 when the bit is set, otherwise 1), and the blur filter is
 * attached to the underlying Paint taken from b.
 */
fun applyBlurMask(paint: b6.i_2, filter: BlurMaskFilter, flags: Int): b6.i_2 {
    val color = Color.Black
    val style = if ((flags and 8) != 0) 0 else 1
    paint.p(color)
    paint.o(3)
    paint.x(style)
    (paint.b as Paint).maskFilter = filter
    return paint
}

/**
 * Returns the first index in [start, limit) whose character is a date character (digit, letter,
 * colon, control other than tab, or non-ASCII) when invert is false, or a delimiter when invert is
 * true; returns limit if none is found.
 */
fun dateCharacterOffset(start: Int, limit: Int, input: String, invert: Boolean): Int {
    for (index in start until limit) {
        val c = input[index]
        val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
            ('0' <= c && c < ':') ||
            ('a' <= c && c < '{') ||
            ('A' <= c && c < '[') ||
            c == ':'
        if (dateCharacter == !invert) {
            return index
        }
    }
    return limit
}

/**
 * Returns only the first run of digits, so "7-10 years" gives "7"; null or digitless input gives
 * "".
 */
fun String?.extractDigits(): String {
    val regex = Regex("(\\d+)")
    val digits = if (this != null) regex.find(this)?.value else null
    return digits ?: ""
}

/**
 * Tries the plain name, then the backtick-quoted name, then on API 25 and below a suffix match.
 * Throws IllegalArgumentException listing the available columns when all three fail.
 */
fun columnIndexOrThrow(c: Cursor, name: String): Int {
    var columnIndex = c.getColumnIndex(name)
    if (columnIndex < 0) {
        columnIndex = c.getColumnIndex("`$name`")
        if (columnIndex < 0) {
            columnIndex = -1
            // Older SQLite versions may prefix column names with the table name.
            if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                val columnNames = c.columnNames
                val suffix = ".$name"
                val backtickSuffix = ".$name`"
                for ((index, columnName) in columnNames.withIndex()) {
                    // The length check leaves room for at least one character before the dot, so
                    // the name "id" matches "user.id" but not ".id".
                    if (columnName.length >= name.length + 2 &&
                        (columnName.endsWith(suffix) || columnName[0] == '`' && columnName.endsWith(backtickSuffix))
                    ) {
                        columnIndex = index
                        break
                    }
                }
            }
        }
    }
    if (columnIndex >= 0) {
        return columnIndex
    }
    // Listing the columns is only for the error message, so a failure here becomes "unknown"
    // instead of hiding the missing-column error.
    val availableColumns = try {
        c.columnNames.joinToString()
    } catch (e: Exception) {
        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
        "unknown"
    }
    throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
}

/**
 * Suspends until the queue calls the registered listener; the caller resumes on whatever thread
 * invokes it. Registration is posted to the queue's executor under queue.lock, so it runs after
 * the lock's holder releases it.
 */
suspend fun awaitFlush(queue: FlushQueue) {
    suspendCoroutine { continuation ->
        val onFlushed = { continuation.resume(Unit) }
        synchronized(queue.lock) {
            queue.executor.execute { queue.addFlushListener(onFlushed) }
        }
    }
}

/**
 * The base class checks the input buffer, then passes decoding to subclasses, which also supply
 * UTF-8 conversion between strings and byte ranges.
 */
abstract class SharedUtils {

    /**
     * Requires non-null data, position 0, an accessible backing array and array offset 0, so
     * subclasses can read buffer.array() from index 0. Any other buffer fails the Assertions check
     * before decode runs.
     */
    fun decodeImpl(inputBuffer: MetadataInputBuffer): Metadata? {
        val buffer = Assertions.checkNotNull(inputBuffer.data)
        Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decode(inputBuffer, buffer)
    }

    /**
     * Called only after decodeImpl's checks, so implementations may assume an array-backed buffer
     * starting at offset 0.
     */
    abstract fun decode(inputBuffer: MetadataInputBuffer, buffer: ByteBuffer): Metadata?

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeUtf8(bytes: ByteArray, index: Int, size: Int): String

    /**
     * Writes input into out starting at offset, within length bytes, and returns an Int whose
     * meaning each subclass defines.
     */
    abstract fun encodeUtf8(input: String, out: ByteArray, offset: Int, length: Int): Int
}
