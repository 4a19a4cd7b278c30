/*
 * Collects unrelated helpers used across the app: a Compose box wrapper, float packing, Ktor
 * type-argument lookup, mapping ticket errors to UI text, a Content-Length check, routing a
 * database block into a transaction, a topological check for cycles among Firebase components,
 * CMCD stripping from URIs, Hilt-backed number formatting, window inset setup and resource string
 * lookup. performInTransaction decides whether a block can run in place and otherwise hands it to
 * startTransaction. rememberDecimalFormat caches its Hilt entry point in the top-level lateinit
 * field, so the first composition to call it fixes the entry point for the whole process.
 */
package app.common

import android.net.Uri
import android.os.Build
import android.view.Window
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import app.di.DecimalFormatEntryPoint
import app.event.DynamicString
import app.event.FormattedString
import app.event.UiText
import c2.i_2
import com.google.firebase.components.Component
import com.google.firebase.components.DependencyCycleException
import com.gartafen.dozabanesho.R
import dagger.hilt.EntryPoints
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo
import java.text.DecimalFormat
import java.util.Arrays
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import sd.g_2
import sd.h_2
import velvezo.BlankBodyError
import velvezo.BlankSupportCategoryError
import velvezo.BlankTitleError
import velvezo.InvalidAttachmentError
import velvezo.InvalidBodyError
import velvezo.InvalidCategoryError
import velvezo.InvalidTitleError
import velvezo.LongTitleError
import velvezo.NetworkCertPathValidatorError
import velvezo.NetworkConnectionError
import velvezo.NetworkFailureError
import velvezo.NetworkGenericError
import velvezo.NetworkJsonConversionError
import velvezo.NetworkRequestError
import velvezo.NetworkResponseError
import velvezo.NetworkSerializationError
import velvezo.NetworkSslHandshakeError
import velvezo.NetworkTooManyRequestsError
import velvezo.NetworkUnauthorizedError
import velvezo.NetworkUnavailableError
import velvezo.NetworkUnknownError
import velvezo.ShortBodyError
import velvezo.ShortTitleError
import velvezo.SomethingWentWrongError
import velvezo.SubmitTicketFailedError
import velvezo.TicketError
import app.util5.s_2
import app.util5.u_2
import app.util5.z_2

/**
 * Lays out the content lambda inside a Box, so the content gets BoxScope alignment and the given
 * modifier.
 */
@Composable
fun ContentNode(
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier) {
        content()
    }
}

// Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
fun packFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()
    // Masking v2 stops sign extension from filling the high half: -1.0f has bits 0xBF800000, which
    // toLong turns into 0xFFFFFFFFBF800000 before the mask keeps only 0xBF800000. Shifting v1 left
    // by 32 drops its extension bits.
    return (v2 and 0xFFFFFFFFL) or (v1 shl 32)
}

fun TypeInfo.argumentTypeInfo(): TypeInfo {
    // Reads the first type argument, so List<String> yields a TypeInfo for String. It throws if
    // kotlinType is null or the argument is a star projection, and the cast fails when the
    // argument is a type parameter rather than a class.
    val elementType = kotlinType!!.arguments[0].type!!
    return TypeInfo(elementType.classifier as KClass<*>, elementType)
}

/**
 * Fixed validation and network errors map to string resources, while the errors handled with is
 * checks carry their own message text, which is shown as it is.
 */
fun TicketError.toErrorMessage(): UiText = when (this) {
    BlankSupportCategoryError -> FormattedString(R.string.new_ticket_error_blank_support_category)
    BlankTitleError -> FormattedString(R.string.new_ticket_error_blank_title)
    // The number is the format argument filling the message's placeholder; the same holds for the
    // long title and short body cases.
    ShortTitleError -> FormattedString(R.string.new_ticket_error_short_title, 10)
    LongTitleError -> FormattedString(R.string.new_ticket_error_long_title, 100)
    BlankBodyError -> FormattedString(R.string.new_ticket_error_blank_body)
    ShortBodyError -> FormattedString(R.string.new_ticket_error_short_body, 15)
    NetworkUnavailableError -> FormattedString(R.string.error_network_connection_unavailable)
    NetworkFailureError, NetworkRequestError, NetworkResponseError, NetworkConnectionError, NetworkUnknownError, NetworkGenericError -> FormattedString(R.string.error_network_failure)
    NetworkSerializationError -> FormattedString(R.string.error_network_serialization)
    NetworkJsonConversionError -> FormattedString(R.string.error_network_json_conversion)
    NetworkSslHandshakeError -> FormattedString(R.string.error_network_ssl_handshake)
    NetworkCertPathValidatorError -> FormattedString(R.string.error_network_cert_path_validator)
    NetworkUnauthorizedError -> FormattedString(R.string.error_network_unauthorized)
    NetworkTooManyRequestsError -> FormattedString(R.string.error_network_too_many_requests)
    is InvalidCategoryError -> DynamicString(message)
    is InvalidTitleError -> DynamicString(message)
    is InvalidBodyError -> DynamicString(message)
    is InvalidAttachmentError -> DynamicString(message)
    is SubmitTicketFailedError -> DynamicString(message)
    SomethingWentWrongError -> FormattedString(R.string.error_something_went_wrong)
}

fun checkContentLength(contentLength: Long?, bodySize: Long, method: HttpMethod) {
    // With no header, a negative length or a HEAD request, nothing is compared. Otherwise a header
    // of 100 with an 80-byte body throws IllegalStateException.
    if (contentLength == null || contentLength < 0 || method == HttpMethod.Head) return
    check(contentLength == bodySize) {
        "Content-Length mismatch: expected $contentLength bytes, but received $bodySize bytes"
    }
}

suspend fun <R> performInTransaction(block: suspend () -> R, database: s_2): R {
    // When all three checks on the database pass, the block runs directly in the caller's context
    // with no transaction handling.
    if (database.p() && database.s() && database.q()) {
        return block()
    }
    // The block also runs in place when the coroutine context has no element under u_2.a; only
    // when that element is present does the work go to startTransaction.
    if (coroutineContext[u_2.a] == null) {
        return block()
    }
    return startTransaction(block, database)
}

// Orders the components topologically and throws when some of them depend on each other in a cycle.
fun detectDependencyCycles(components: ArrayList<Component<*>>) {
    val nodesByKey = HashMap<h_2, MutableSet<g_2>>(components.size)
    for (component in components) {
        val node = g_2(component)
        for (anInterface in component.providedInterfaces) {
            val isValue = component.isValue
            // The key pairs the interface with the negated isValue flag, so value providers and
            // set contributions of the same interface fall under different keys.
            val key = h_2(anInterface, !isValue)
            if (!nodesByKey.containsKey(key)) {
                nodesByKey[key] = HashSet()
            }
            val nodes = nodesByKey[key]!!
            // Only value providers must be unique per key: a second value component for an
            // interface throws, while any number of set contributions may share a key.
            if (nodes.isNotEmpty() && isValue) {
                throw IllegalArgumentException("Multiple components provide $anInterface.")
            }
            nodes.add(node)
        }
    }
    for (nodes in nodesByKey.values) {
        for (node in nodes) {
            for (dependency in node.a.dependencies) {
                if (dependency.isDirectInjection) {
                    // Only direct injections make edges, looked up by the dependency's interface
                    // and isSet flag. Each node's b set receives the matching nodes, and each of
                    // those nodes' c set receives the node, so c counts how many nodes still point
                    // at it.
                    val dependencyNodes = nodesByKey[h_2(dependency.`interface`, dependency.isSet)] ?: continue
                    for (dependencyNode in dependencyNodes) {
                        node.b.add(dependencyNode)
                        dependencyNode.c.add(node)
                    }
                }
            }
        }
    }
    val allNodes = HashSet<g_2>()
    for (nodes in nodesByKey.values) {
        allNodes.addAll(nodes)
    }
    // Nodes that nothing depends on.
    val roots = HashSet<g_2>()
    for (node in allNodes) {
        if (node.c.isEmpty()) {
            roots.add(node)
        }
    }
    // Kahn's algorithm: removing a processed node from its dependencies' c sets frees those with
    // no remaining dependents to become roots.
    var processedCount = 0
    while (roots.isNotEmpty()) {
        val node = roots.iterator().next()
        roots.remove(node)
        processedCount++
        for (dependencyNode in node.b) {
            dependencyNode.c.remove(node)
            if (dependencyNode.c.isEmpty()) {
                roots.add(dependencyNode)
            }
        }
    }
    // Every component was processed, so no cycle remains.
    if (processedCount == components.size) {
        return
    }
    val componentsInCycle = ArrayList<Component<*>>()
    for (node in allNodes) {
        // Nodes left with both kinds of edge after the sweep are reported as part of the cycle.
        if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
            componentsInCycle.add(node.a)
        }
    }
    throw DependencyCycleException("Dependency cycle detected: " + Arrays.toString(componentsInCycle.toArray()))
}

// Drops the CMCD query parameter and keeps all the others.
fun removeCmcdQueryParameter(uri: Uri): Uri {
    var result = uri
    // Opaque URIs and URIs without the parameter come back as the same instance.
    if (uri.isHierarchical && uri.getQueryParameter("CMCD") != null) {
        val builder = uri.buildUpon()
        builder.clearQuery()
        // Values are regrouped by name in first-seen order, so a=1&CMCD=x&b=2&a=3 becomes
        // a=1&a=3&b=2.
        for (name in uri.queryParameterNames) {
            if (name != "CMCD") {
                for (value in uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value)
                }
            }
        }
        result = builder.build()
    }
    return result
}

lateinit var decimalFormatEntryPoint: DecimalFormatEntryPoint

@Composable
fun rememberDecimalFormat(): DecimalFormat {
    // The entry point is looked up from the application context once and then reused by every
    // later call, whatever composition makes it.
    if (!::decimalFormatEntryPoint.isInitialized) {
        decimalFormatEntryPoint = EntryPoints.get(
            LocalContext.current.applicationContext,
            DecimalFormatEntryPoint::class.java
        )
    }
    return decimalFormatEntryPoint.getDecimalFormat()
}

@Suppress("DEPRECATION")
fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
    val sdkInt = Build.VERSION.SDK_INT
    // From API 30 the work goes to i_2; only older releases fall through to the view flags below.
    if (sdkInt >= 35) {
        i_2.h(window, decorFitsSystemWindows)
        return
    }
    if (sdkInt >= 30) {
        i_2.g(window, decorFitsSystemWindows)
        return
    }
    // Passing true clears the three flags and false sets them, so a visibility of 0x704 with true
    // becomes 0x004.
    val decorView = window.decorView
    val systemUiVisibility = decorView.systemUiVisibility
    // 0x700: layout stable, layout hide navigation and layout fullscreen flags.
    decorView.systemUiVisibility =
        if (decorFitsSystemWindows) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
}

/**
 * Reading LocalResources ties the lookup to the resources supplied to this composition.
 */
@Composable
fun stringResource(id: Int): String = LocalResources.current.getString(id)

/**
 * The formatting arguments are spread into getString's format arguments.
 */
@Composable
fun formatStringResource(id: Int, vararg formatting: Any): String = LocalResources.current.getString(id, *formatting)

suspend fun <R> startTransaction(block: suspend () -> R, database: s_2): R {
    val transactionBlock: suspend CoroutineScope.() -> R = { block() }
    // When the context already holds a z_2.b element, its dispatcher runs the block through
    // withContext, with no thread taken from the executor.
    val transactionDispatcher = coroutineContext[z_2.b]?.a
    if (transactionDispatcher != null) {
        return withContext(transactionDispatcher, transactionBlock)
    }
    return suspendCancellableCoroutine { continuation ->
        try {
            // The block runs under runBlocking on an executor thread, which stays occupied until
            // the block finishes. Its result resumes the caller, and any throwable cancels the
            // caller with that throwable.
            database.internalTransactionExecutor.execute {
                try {
                    continuation.resume(runBlocking(block = transactionBlock))
                } catch (e: Throwable) {
                    continuation.cancel(e)
                }
            }
        } catch (e: RejectedExecutionException) {
            // A rejected task cancels the caller instead of leaving it suspended forever.
            continuation.cancel(
                IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
            )
        }
    }
}
