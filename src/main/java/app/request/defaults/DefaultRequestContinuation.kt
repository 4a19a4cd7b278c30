/*
 * Runs the bodies behind several suspend lambdas: one merges a DefaultRequestPlugin's defaults
 * into an outgoing HttpRequestBuilder, one copies SharedPreferences entries into a
 * SubscriptionsPayload, and the rest remove or reset items in view-model state flows. invoke is
 * the entry point: it builds a new instance with the same label, fills subject and argument from
 * its own fields or from the call's arguments, and then runs invokeSuspend on that instance
 * directly. invokeSuspend casts subject and argument to the types its label expects, so the pair
 * must match the label or a ClassCastException follows. The state-flow bodies loop on
 * compareAndSet, rebuilding from a fresh read until no other writer got in between.
 */
package app.request.defaults

import androidx.lifecycle.ViewModel
import app.cartoon.state.CartoonState
import app.coroutine.Continuation
import app.coroutine.SuspendLambda
import app.coroutine.Transform3
import app.basestate.BaseState
import app.downloads.DownloadsViewModel
import app.event.ResultUtils
import app.helpers2.AppUtils
import app.http.HttpRequestBuilder
import app.subscription.SubscriptionViewModel
import app.ui2.EditorViewModel
import app.util4.SharedUtils
import cartoon.details.CartoonDetails
import cartoon.details.GroupedSeasonFiles
import com.google.android.gms.internal.measurement.a4_2
import downloads.DownloadsState
import notification.Notification2
import notifications2.NotificationsViewModel
import notifications3.NotificationsState
import paths.UrlPaths
import permissions.PermissionViewModel
import pipeline.PipelineContext
import preferences.SubscriptionKey
import preferences.SubscriptionsPayload
import prefs.SharedPrefsHolder
import querystring.QueryStrings
import subscription2.SubscriptionPlan
import subscriptionui.SubscriptionUiState
import urlparams.UrlEncodedParameters
import urls.QueryParametersBuilder
import urls.URLBuilder

// Several coroutine bodies share this class; [label] selects the one that runs.
class DefaultRequestContinuation : SuspendLambda, Transform3 {
    /**
     * Chooses both the argument types that invoke and invokeSuspend expect and the body
     * invokeSuspend runs: 0 applies request defaults, 4 merges preferences, and 1 to 3 and 5 to 7
     * update view-model state; any value outside 0 to 6 takes the last branch.
     */
    @JvmField
    val label: Int

    /**
     * Label 0 holds the PipelineContext, label 4 the SharedPrefsHolder, and every other label the
     * view model whose state is updated.
     */
    @JvmField
    var subject: Any? = null

    /**
     * Label 0 holds the DefaultRequestPlugin, label 4 the SubscriptionsPayload, and every other
     * label the id, name or object to remove or reset.
     */
    @JvmField
    var argument: Any? = null

    /**
     * Used for the preferences body; subject and argument stay null until invoke fills them from
     * its first two arguments.
     */
    constructor(arity: Int, completion: Continuation?) : super(arity, completion) {
        label = 4
    }

    /**
     * Captures the view model and its argument up front, so invoke ignores its first two
     * parameters for these labels.
     */
    constructor(viewModel: ViewModel, argument: Any?, completion: Continuation?, label: Int) : super(3, completion) {
        this.label = label
        this.subject = viewModel
        this.argument = argument
    }

    /**
     * Builds the label 0 body with the plugin; the pipeline context arrives later as invoke's
     * first argument and is stored in subject.
     */
    constructor(plugin: DefaultRequestPlugin, completion: Continuation?) : super(3, completion) {
        this.label = 0
        this.argument = plugin
    }

    /**
     * Runs each call on a new instance, so this one can be invoked again. Every branch returns
     * Unit except label 4, which returns the payload built by invokeSuspend.
     */
    override fun invoke(first: Any?, second: Any?, completion: Any?): Any? {
        val continuation = completion as Continuation?
        return when (label) {
            0 -> {
                // The plugin carries over and first becomes subject, where it must be a
                // PipelineContext; second is ignored.
                val next = DefaultRequestContinuation(argument as DefaultRequestPlugin, continuation)
                next.subject = first
                next.invokeSuspend(Unit)
                Unit
            }
            1 -> {
                val next = DefaultRequestContinuation(subject as DownloadsViewModel, argument as String, continuation, 1)
                next.invokeSuspend(Unit)
                Unit
            }
            2 -> {
                val next = DefaultRequestContinuation(subject as EditorViewModel, argument as GroupedSeasonFiles, continuation, 2)
                next.invokeSuspend(Unit)
                Unit
            }
            3 -> {
                val next = DefaultRequestContinuation(subject as EditorViewModel, argument as String, continuation, 3)
                next.invokeSuspend(Unit)
                Unit
            }
            4 -> {
                // Arity 3 gives label 4 again; first becomes the prefs holder and second the
                // payload.
                val next = DefaultRequestContinuation(3, continuation)
                next.subject = first
                next.argument = second
                next.invokeSuspend(Unit)
            }
            5 -> {
                val next = DefaultRequestContinuation(subject as SubscriptionViewModel, argument as SubscriptionPlan, continuation, 5)
                next.invokeSuspend(Unit)
                Unit
            }
            6 -> {
                val next = DefaultRequestContinuation(subject as PermissionViewModel, argument as String, continuation, 6)
                next.invokeSuspend(Unit)
                Unit
            }
            else -> {
                val next = DefaultRequestContinuation(subject as NotificationsViewModel, argument as String, continuation, 7)
                next.invokeSuspend(Unit)
                Unit
            }
        }
    }

    /**
     * Each branch first passes result to ResultUtils.throwOnFailure, then works only with subject
     * and argument.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                val pipelineContext = subject as PipelineContext
                ResultUtils.throwOnFailure(result)
                // Read before anything changes, so the log line can show the URL both before and
                // after.
                val originalUrl = (pipelineContext.context as HttpRequestBuilder).url.toString()
                val defaultRequestBuilder = DefaultRequestBuilder()
                val plugin = argument as DefaultRequestPlugin
                val requestBuilder = pipelineContext.context as HttpRequestBuilder
                val requestHeaders = requestBuilder.headers
                val headers = defaultRequestBuilder.headers
                // headers starts as a copy of the request's headers, so the configure block sees
                // them and can change them.
                AppUtils.copyHeaders(headers, requestHeaders)
                val headerValues = headers.map as MutableMap<Any?, Any?>
                // Snapshot of the request's headers before the configure block runs
                val headersBefore = headers.build()
                // The block edits defaultRequestBuilder; only its headers, url and attributes are
                // read after this.
                plugin.configure.invoke(defaultRequestBuilder)
                // Only keys the request already had are revisited; keys that the block added stay
                // as it set them.
                for (entry in headersBefore.entries() as Set<Map.Entry<*, *>>) {
                    val key = entry.key as String
                    val values = entry.value as List<*>
                    val current = headers.get(key) as Iterable<*>?
                    if (current == null) {
                        headers.set(key, values)
                        continue
                    }
                    if (current != values) {
                        // For Cookie, the block's values are kept and replace the request's.
                        if (key == "Cookie") {
                            continue
                        }
                        // Request values come first, values added by the block follow
                        headerValues.remove(key)
                        headers.set(key, values)
                        val restored = headerValues[key] as List<*>?
                        val restoredSet = restored?.toSet() ?: emptySet()
                        // Example: request Accept [a, b] and block result [c, a] give [a, b, c],
                        // because a is already among the request's values.
                        val added = ArrayList<Any?>(values)
                        for (item in current) {
                            if (!restoredSet.contains(item as String)) {
                                added.add(item)
                            }
                        }
                        headers.set(key, added)
                    }
                }
                // Defaults reach the URL only through this built default URL.
                val defaultUrl = defaultRequestBuilder.url.build()
                val defaultProtocol = defaultUrl.protocolOrNull
                val url = requestBuilder.url
                // A request without a protocol takes the default's, which also feeds
                // merged.protocol below.
                if (url.protocol == null) {
                    url.protocol = defaultProtocol
                }
                // Only a request with an empty host is merged with the default URL; one with a
                // host keeps its own url, apart from the protocol filled in above.
                if (url.host.length <= 0) {
                    val merged = URLBuilder()
                    merged.protocol = defaultProtocol
                    merged.host = defaultUrl.host
                    val defaultPort = defaultUrl.port
                    // A default port of 0 counts as unset, so the default protocol's own default
                    // port is used.
                    merged.updatePort(if (defaultPort != 0) defaultPort else defaultUrl.protocol.defaultPort)
                    UrlPaths.setEncodedPath(merged, defaultUrl.encodedPath.value as String)
                    merged.user = defaultUrl.encodedUser.value as String
                    merged.password = defaultUrl.encodedPassword.value as String
                    val queryParameters = QueryParametersBuilder(8)
                    queryParameters.append(QueryStrings.parse(defaultUrl.encodedQuery.value as String))
                    merged.encodedParameters = queryParameters
                    merged.parameters = UrlEncodedParameters(queryParameters)
                    merged.fragment = defaultUrl.encodedFragment.value as String
                    merged.trailingQuery = defaultUrl.trailingQuery
                    // From here on, parts of the request override the default base built above.
                    merged.protocol = url.protocol
                    val requestPort = url.port
                    // A request port of 0 keeps the default's port.
                    if (requestPort != 0) {
                        merged.updatePort(requestPort)
                    }
                    val defaultSegments = merged.segments
                    var segments = defaultSegments
                    val requestSegments = url.segments
                    if (!requestSegments.isEmpty()) {
                        // A request path whose first segment is empty, or a default with no
                        // segments, replaces the path outright.
                        if (defaultSegments.isEmpty() || (requestSegments.first() as CharSequence).length == 0) {
                            segments = requestSegments
                        } else {
                            // The last default segment is replaced by the request's path
                            segments = buildList(requestSegments.size + defaultSegments.size - 1) {
                                // Example: default segments [api, v1, old] with request [users]
                                // give [api, v1, users]; an empty request path keeps the default
                                // segments.
                                for (i in 0 until defaultSegments.size - 1) {
                                    add(defaultSegments[i])
                                }
                                addAll(requestSegments)
                            }
                        }
                    }
                    merged.segments = segments
                    val requestFragment = url.fragment
                    // An empty request fragment keeps the default's.
                    if (requestFragment.length > 0) {
                        merged.fragment = requestFragment
                    }
                    // defaultParameters keeps the default query while merged switches to the
                    // request's parameters.
                    val defaultParameters = QueryParametersBuilder(8)
                    AppUtils.copyHeaders(defaultParameters, merged.encodedParameters)
                    val requestParameters = url.encodedParameters
                    merged.encodedParameters = requestParameters
                    merged.parameters = UrlEncodedParameters(requestParameters)
                    // Default parameters are added only under names the request lacks, so the
                    // request wins on a shared name: default page=1&lang=en with request page=3
                    // gives page=3 and lang=en.
                    for (entry in defaultParameters.entries() as Set<Map.Entry<*, *>>) {
                        val key = entry.key as String
                        val values = entry.value as List<*>
                        if (!merged.encodedParameters.contains(key)) {
                            merged.encodedParameters.set(key, values)
                        }
                    }
                    a4_2.U(url, merged)
                }
                val defaultAttributes = defaultRequestBuilder.attributes
                // Walks a copied key list; a default attribute is copied only when the request has
                // no value under that key.
                for (key in defaultAttributes.asMap().keys.toList()) {
                    if (!requestBuilder.attributes.contains(key)) {
                        requestBuilder.attributes.put(key, defaultAttributes.get(key))
                    }
                }
                // Clearing first makes the merged headers replace the request's headers rather
                // than being appended to them.
                requestBuilder.headers.clear()
                requestBuilder.headers.appendAll(headers.build())
                DefaultRequestLogging.logger.log("Applied DefaultRequest to $originalUrl. New url: ${requestBuilder.url}")
                Unit
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
                val viewModel = subject as DownloadsViewModel
                val stateFlow = viewModel.searchState
                val query = argument as String
                // Reads, filters and retries with compareAndSet until no concurrent writer changed
                // the value in between; every entry equal to query is dropped, not just the first.
                do {
                    val oldValue = stateFlow.value
                    val state = oldValue as DownloadsState
                    val remaining = (viewModel.searchState.value as DownloadsState).searchHistory.filter { it != query }
                } while (!stateFlow.compareAndSet(oldValue,
                        DownloadsState.copy(state, null, null, false, null, false, 0, remaining, false, false, false, false, null,
                            null, 7999)))
                Unit
            }
            2 -> {
                ResultUtils.throwOnFailure(result)
                val stateFlow = (subject as EditorViewModel).state
                val removed = argument as GroupedSeasonFiles
                do {
                    val oldValue = stateFlow.value
                    val state = oldValue as CartoonState
                    val currentDetails = state.cartoonDetails
                    val details = if (currentDetails != null) {
                        val files = currentDetails.seriesFiles.map { seasonFiles ->
                            if (seasonFiles.season?.id == removed.season?.id) {
                                GroupedSeasonFiles.copy(seasonFiles, null, false, 7)
                            } else {
                                seasonFiles
                            }
                        }
                        // With no cartoon details, details stays null and is passed on as null.
                        CartoonDetails.copy(currentDetails, false, false, null, null, files, false, false, 3670015)
                    } else {
                        null
                    }
                } while (!stateFlow.compareAndSet(oldValue,
                        CartoonState.copy(state, null, details, null, null, null, 0, null, false, false, false, false, null, null,
                            false, null, false, false, 262139)))
                Unit
            }
            3 -> {
                ResultUtils.throwOnFailure(result)
                val viewModel = subject as EditorViewModel
                val stateFlow = viewModel.state
                val header = argument as String
                do {
                    val oldValue = stateFlow.value
                    val state = oldValue as CartoonState
                    val remaining = (viewModel.state.value as CartoonState).headers.filter { it != header }
                } while (!stateFlow.compareAndSet(oldValue,
                        CartoonState.copy(state, null, null, null, null, null, 0, remaining, false, false, false, false, null, null,
                            false, null, false, false, 261759)))
                Unit
            }
            4 -> {
                ResultUtils.throwOnFailure(result)
                val holder = subject as SharedPrefsHolder
                val payload = argument as SubscriptionsPayload
                // Names already present in the payload; preferences under these names are not
                // copied.
                val existingNames = payload.asMap().keys.map { (it as SubscriptionKey).name }
                val all = holder.prefs.all
                val selected = LinkedHashMap<String, Any?>()
                for (entry in all.entries) {
                    val key = entry.key
                    val keys = holder.keys
                    // A null keys set selects every stored preference; otherwise only the listed
                    // names are selected.
                    if (keys?.contains(key) ?: true) {
                        selected[entry.key] = entry.value
                    }
                }
                // Set values are copied into new sets, so the payload does not hold the sets
                // returned by the preferences.
                val copied = selected.mapValues { (_, value) -> if (value is Set<*>) value.toSet() else value }
                // Existing payload entries win: a preference is added only if its name is not
                // already a key.
                val missing = copied.filter { !existingNames.contains(it.key) }
                // Works on a mutable copy of the payload's map.
                val updated = SubscriptionsPayload(payload.asMap().toMutableMap(), false)
                for (entry in missing.entries) {
                    val key = entry.key
                    val value = entry.value
                    // Sets go under a key from SharedUtils.createKey, the other listed types under
                    // SubscriptionKey, and values of any other type are left out.
                    when (value) {
                        is Boolean -> updated.set(SubscriptionKey(key), value)
                        is Float -> updated.set(SubscriptionKey(key), value)
                        is Int -> updated.set(SubscriptionKey(key), value)
                        is Long -> updated.set(SubscriptionKey(key), value)
                        is String -> updated.set(SubscriptionKey(key), value)
                        is Set<*> -> updated.set(SharedUtils.createKey(key), value)
                    }
                }
                // The result is a new payload over a copy of the updated map, built with true as
                // the second argument where the working copy used false.
                SubscriptionsPayload(updated.asMap().toMutableMap(), true)
            }
            5 -> {
                ResultUtils.throwOnFailure(result)
                val stateFlow = (subject as SubscriptionViewModel).state
                val plan = argument as SubscriptionPlan
                do {
                    val oldValue = stateFlow.value
                    val state = oldValue as SubscriptionUiState
                    // A null plans list stays null; only the plan with a matching id is replaced
                    // by its copy.
                    val plans = state.plans?.map { item ->
                        if (item.id == plan.id) SubscriptionPlan.copy(item, null, 0, null, false, 4095) else item
                    }
                } while (!stateFlow.compareAndSet(oldValue,
                        SubscriptionUiState.copy(state, plans, false, null, false, null, false, false, false, false, 2045)))
                Unit
            }
            6 -> {
                ResultUtils.throwOnFailure(result)
                val viewModel = subject as PermissionViewModel
                val stateFlow = viewModel.uiState
                val permission = argument as String
                do {
                    val oldValue = stateFlow.value
                    val state = oldValue as BaseState
                    // Drops every queued entry equal to permission, so duplicates leave together.
                    val remaining = (viewModel.uiState.value as BaseState).permissionDialogQueue.filter { it != permission }
                } while (!stateFlow.compareAndSet(oldValue, BaseState.copy(state, 0, remaining, false, null, false, 25)))
                Unit
            }
            else -> {
                ResultUtils.throwOnFailure(result)
                val stateFlow = (subject as NotificationsViewModel).uiState
                val notificationId = argument as String
                do {
                    val oldValue = stateFlow.value
                    val state = oldValue as NotificationsState
                    // Only the notification with a matching id is rebuilt; a null list stays null.
                    val notifications = state.notifications?.map { item ->
                        if (item.id == notificationId) Notification2.copy(item, false, 31) else item
                    }
                } while (!stateFlow.compareAndSet(oldValue,
                        NotificationsState.copy(state, notifications, false, false, 0, null, false, false, false, null, false,
                            false, 2046)))
                Unit
            }
        }
    }
}
