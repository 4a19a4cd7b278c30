/*
 * Implements a family of small suspend lambdas in one class, with caseId choosing which body runs.
 * invoke takes three arguments and casts them by caseId, then builds a fresh instance with the
 * same caseId, stores the arguments in state, payload and label, and starts it with invokeSuspend.
 * Cases 0, 1, 4, 5, 6 and 14 are HTTP pipeline steps: they read the Action2Holder's context, then
 * rewrite a request body, wrap a response channel as an InputStream, run a registered handler or
 * receive, and resume at label 1 or 2 after a suspension. The other cases update a view model's
 * state flow in a compareAndSet retry loop, either appending a page of items or copying one int
 * into a field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.request.defaults

import app.cartoon.CartoonViewModel
import app.downloads.DownloadsViewModel
import app.http.HttpRequestBuilder
import app.http.TypeKey
import app.paging.CartoonsFilterViewModel
import app.state2.ProfileFormViewModel
import call.HttpClientCall
import content.OutgoingContent
import content.TextContent
import contenttype.Text
import events.ClientEvents
import functions.Action3
import functions.Action3Holder
import functions.Action4Holder
import functions.SuspendAction
import handlers.EventHandlers
import home.HomeContent
import home2.HomeData
import homeui.HomeHeaderState
import homeui.HomeListState
import hooks.RequestContext
import hooks.TransformBodyContext
import io.ktor.utils.io.ByteReadChannel
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.Job
import network.response.HttpResponseContainer
import permissions.PermissionViewModel
import notifications2.NotificationsViewModel
import app.pagination.ArticlesViewModel
import app.playback.LanguageCartoonsViewModel
import app.http.HttpClient
import app.favorites.ui.FavoritesViewModel
import app.basestate.BaseState
import app.content.empty.PermissionUiState
import app.cartoon.state.CartoonState
import pipeline.Action2Holder
import requestutil.getRequestContentType

// Several suspend lambdas share this class; caseId selects which body runs.
class BodyTransformContinuation(arity: Int, completion: Continuation<Any?>?, @JvmField val caseId: Int) : SuspendLambda(arity, completion), Action3 {
    /**
     * Resume point for the pipeline cases: 0 before the first run, then 1 or 2 after a suspension.
     * For the state-update cases it carries the int argument instead, such as a page number.
     */
    @JvmField
    var label: Int = 0
    /**
     * First argument, held across a suspension. It is the Action2Holder for pipeline cases, or the
     * list or state object for update cases, and is set to null before suspending wherever it is
     * no longer needed.
     */
    @JvmField
    var state: Any? = null
    /**
     * For cases 0 and 1 this is the body or response container passed per call. For the other
     * cases it is the object captured at construction, such as a view model, handler or
     * HttpClient, which invokeSuspend casts according to caseId.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Used by invoke: fixes the arity at 3 and stores the captured object in payload before the
     * suspend body runs.
     */
    constructor(payload: Any?, completion: Continuation<Any?>?, caseId: Int) : this(3, completion, caseId) {
        this.payload = payload
    }

    /**
     * Each call builds a fresh instance, so concurrent invocations never share label or state, and
     * runs it at once. Branches whose bodies never suspend discard the invokeSuspend result and
     * return Unit.
     */
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? = when (caseId) {
        0 -> {
            val f = a as Action2Holder
            val cont = c as Continuation<Any?>
            // Case 0 stores the per-call argument b as payload in place of the captured one,
            // because the body to transform arrives with each call.
            BodyTransformContinuation(3, cont, 0).also { it.state = f; it.payload = b }.invokeSuspend(Result.success(kotlin.Unit))
        }
        1 -> {
            val f = a as Action2Holder
            val d = b as HttpResponseContainer
            val cont = c as Continuation<Any?>
            // Case 1 likewise takes the response container from b.
            BodyTransformContinuation(3, cont, 1).also { it.state = f; it.payload = d }.invokeSuspend(Result.success(kotlin.Unit))
        }
        2 -> {
            val list = a as List<*>
            val intValue = (b as Number).toInt()
            val cont = c as Continuation<Any?>
            // Page-append cases keep the captured view model in payload, put the new items in
            // state and reuse label for the page number. For example, invoke(items, 3, cont)
            // appends items as page 3.
            val m = BodyTransformContinuation(payload, cont, 2)
            m.state = list
            m.label = intValue
            m.invokeSuspend(Result.success(kotlin.Unit))
            kotlin.Unit
        }
        3 -> {
            // invokeSuspend copies the int b into the state's favoritesState field.
            val s = a as PermissionUiState
            val intValue = (b as Number).toInt()
            val cont = c as Continuation<Any?>
            BodyTransformContinuation(payload, cont, 3).also { it.state = s; it.label = intValue }.invokeSuspend(Result.success(kotlin.Unit))
        }
        4 -> {
            val f = a as Action2Holder
            val cont = c as Continuation<Any?>
            BodyTransformContinuation(payload, cont, 4).also { it.state = f }.invokeSuspend(Result.success(kotlin.Unit))
        }
        5 -> {
            val f = a as Action2Holder
            val cont = c as Continuation<Any?>
            BodyTransformContinuation(payload, cont, 5).also { it.state = f }.invokeSuspend(Result.success(kotlin.Unit))
        }
        6 -> {
            val f = a as Action2Holder
            val cont = c as Continuation<Any?>
            BodyTransformContinuation(payload, cont, 6).also { it.state = f }.invokeSuspend(Result.success(kotlin.Unit))
        }
        7 -> {
            // invokeSuspend copies b into the CartoonState as inEditMode.
            val s = a as CartoonState
            val intValue = (b as Number).toInt()
            val cont = c as Continuation<Any?>
            BodyTransformContinuation(payload, cont, 7).also { it.state = s; it.label = intValue }.invokeSuspend(Result.success(kotlin.Unit))
        }
        8 -> {
            val list = a as List<*>
            val intValue = (b as Number).toInt()
            val cont = c as Continuation<Any?>
            val m = BodyTransformContinuation(payload, cont, 8)
            m.state = list
            m.label = intValue
            m.invokeSuspend(Result.success(kotlin.Unit))
            kotlin.Unit
        }
        9 -> {
            // HomeData carries both the page items and the header lists, and b is the page number.
            val s = a as HomeData
            val intValue = (b as Number).toInt()
            val cont = c as Continuation<Any?>
            val m = BodyTransformContinuation(payload, cont, 9)
            m.state = s
            m.label = intValue
            m.invokeSuspend(Result.success(kotlin.Unit))
            kotlin.Unit
        }
        10 -> {
            // invokeSuspend copies b into the state as activePermissionsCount.
            val s = a as BaseState
            val intValue = (b as Number).toInt()
            val cont = c as Continuation<Any?>
            BodyTransformContinuation(payload, cont, 10).also { it.state = s; it.label = intValue }.invokeSuspend(Result.success(kotlin.Unit))
        }
        11 -> {
            val list = a as List<*>
            val intValue = (b as Number).toInt()
            val cont = c as Continuation<Any?>
            val m = BodyTransformContinuation(payload, cont, 11)
            m.state = list
            m.label = intValue
            m.invokeSuspend(Result.success(kotlin.Unit))
            kotlin.Unit
        }
        12 -> {
            val list = a as List<*>
            val intValue = (b as Number).toInt()
            val cont = c as Continuation<Any?>
            val m = BodyTransformContinuation(payload, cont, 12)
            m.state = list
            m.label = intValue
            m.invokeSuspend(Result.success(kotlin.Unit))
            kotlin.Unit
        }
        13 -> {
            val list = a as List<*>
            val intValue = (b as Number).toInt()
            val cont = c as Continuation<Any?>
            val m = BodyTransformContinuation(payload, cont, 13)
            m.state = list
            m.label = intValue
            m.invokeSuspend(Result.success(kotlin.Unit))
            kotlin.Unit
        }
        14 -> {
            // Only the holder is stored here. The captured payload is cast to HttpClient, and its
            // monitor is used when receive fails.
            val f = a as Action2Holder
            val cont = c as Continuation<Any?>
            BodyTransformContinuation(payload, cont, 14).also { it.state = f }.invokeSuspend(Result.success(kotlin.Unit))
        }
        else -> {
            // Any caseId above 14 lands here and runs as case 15, the favorites page append.
            val list = a as List<*>
            val intValue = (b as Number).toInt()
            val cont = c as Continuation<Any?>
            val m = BodyTransformContinuation(payload, cont, 15)
            m.state = list
            m.label = intValue
            m.invokeSuspend(Result.success(kotlin.Unit))
            kotlin.Unit
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A suspending callee returns this marker. Comparing against it with === detects a
        // suspension, after which this instance is resumed with label already set to the next
        // step.
        val suspended = COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                val f = state as Action2Holder?
                val body = payload
                when (label) {
                    0 -> {
                        // Rethrows a failure passed in at start. On a successful result getOrThrow
                        // does nothing.
                        result.getOrThrow()
                        val client = f!!.context as HttpRequestBuilder
                        if (client.headers["Accept"] == null) client.headers["Accept"] = "*/*"

                        // The content type may be null, in which case a String body falls back to
                        // plain text.
                        val content = getRequestContentType(client)
                        // Maps each supported body type to OutgoingContent. A String "abc" with no
                        // content type becomes TextContent with Text.Plain, and an OutgoingContent
                        // passes through unchanged. Any other type gives null.
                        val transformed: OutgoingContent? = when (body) {
                            is String -> TextContent(body, content ?: Text.Plain)
                            is ByteArray -> ByteArrayContent(content, body)
                            is io.ktor.utils.io.ByteReadChannel -> ReadChannelContent(f, content, body)
                            is OutgoingContent -> body
                            is InputStream -> ReadChannelContent(client, content, body)
                            else -> null
                        }
                        // An unsupported body ends the step without calling transform, so the body
                        // stays as it was for later pipeline stages.
                        if (transformed?.content == null) return kotlin.Unit

                        // Content-Type is removed from the request headers after the content has
                        // been built from it.
                        client.headers.remove("Content-Type")
                        // body is not null at this point, since only a matched non-null body
                        // produces content.
                        logger.trace("Transformed with default transformers request body for ${client.url} from ${body!!::class}")
                        // Fields are cleared before the suspending call so the instance holds no
                        // references while suspended. Label 1 marks where a resume continues.
                        state = null; payload = null; label = 1
                        // transform passes the new content on through the pipeline. If it
                        // suspends, resumption re-enters this case at label 1.
                        if (f.transform(transformed, this) === suspended) return suspended
                        return kotlin.Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return kotlin.Unit
                    }
                }
                // Reached only when label is neither 0 nor 1.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            1 -> {
                val f = state as Action2Holder?
                val h = payload as HttpResponseContainer?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Converts only a response that is a ByteReadChannel and was requested as
                        // InputStream. Any other response is left untouched.
                        if (h!!.response !is ByteReadChannel || h.expectedType.type != InputStream::class) return kotlin.Unit
                        // Creates a child of the call's Job. It stays active until the returned
                        // stream is closed, and closing it completes the child.
                        val jobHolder = Job((f!!.context as HttpClientCall).coroutineContext[Job])
                        val stream = ByteReadChannelInputStream(3, h.response as ByteReadChannel)
                        val wrapped = ByteReadChannelInputStream(0, stream)
                        // This delegating stream makes close() also close the inner stream and
                        // complete jobHolder, so the child job ends with the stream.
                        val bound = object : InputStream() {
                            override fun read(): Int = wrapped.read()
                            override fun read(b: ByteArray, off: Int, len: Int): Int = wrapped.read(b, off, len)
                            override fun available(): Int = wrapped.available()
                            override fun close() {
                                super.close()
                                wrapped.close()
                                jobHolder.complete()
                            }
                        }
                        // Keeps the same expected type but uses the InputStream as the response,
                        // so downstream stages see the requested type.
                        val container = HttpResponseContainer(h.expectedType, bound)
                        state = null; payload = null; label = 1
                        if (f.transform(container, this) === suspended) return suspended
                        return kotlin.Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return kotlin.Unit
                    }
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            2 -> {
                val list = state as List<*>
                val f1 = label
                result.getOrThrow()
                val flow = (payload as DownloadsViewModel).state
                // Retry loop: each pass recomputes from the latest value and tries again until
                // compareAndSet succeeds, so a concurrent update is not overwritten.
                while (true) {
                    val cur = flow.value
                    val listState = cur.listState
                    // An empty first page marks the list empty and final; otherwise the items are
                    // appended. Example: items [a,b] plus list [c] at page 2 gives [a,b,c], page
                    // 2, isLastPage false. An empty list on page 3 keeps the items and sets
                    // isLastPage true.
                    val v = if (listState.page == 1 && list.isEmpty()) {
                        listState.copy(items = null, isEmpty = true, isLastPage = true)
                    } else {
                        val current = listState.items
                        listState.copy(items = if (current != null) current + list else list, page = f1, isLastPage = list.isEmpty())
                    }
                    if (flow.compareAndSet(cur, cur.copy(listState = v))) return kotlin.Unit
                }
            }
            3 -> {
                val s = state as PermissionUiState
                val f1 = label
                result.getOrThrow()
                val flow = (payload as DownloadsViewModel).state
                // Builds the new value from the captured s rather than from the current flow
                // value. The method returns the flow value read after the successful swap.
                while (true) if (flow.compareAndSet(flow.value, s.copy(favoritesState = f1))) return flow.value
            }
            4 -> {
                val f = state as Action2Holder?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val h = payload as Action4Holder
                        // A fresh RequestContext is made for each call. The handler receives it
                        // together with the pipeline's context and payload.
                        val ctx = RequestContext()
                        val a2 = f!!.context
                        val o1 = f.payload
                        // state is cleared and label set to 1 before the handler runs, so a resume
                        // simply returns Unit.
                        state = null; label = 1
                        if (h.invoke(ctx, a2, o1, this) === suspended) return suspended
                        return kotlin.Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return kotlin.Unit
                    }
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            5 -> {
                val f = state as Action2Holder?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val h = payload as SuspendAction
                        val a2 = f!!.context
                        state = null; label = 1
                        // The SuspendAction receives only the pipeline context, not the payload.
                        if (h.invoke(a2, this) === suspended) return suspended
                        return kotlin.Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return kotlin.Unit
                    }
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            6 -> {
                val f = state as Action2Holder?
                val o1: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val h = payload as Action3Holder
                        val ctx = TransformBodyContext()
                        val a2 = f!!.context
                        val o2 = f.payload
                        // Reads the expected type stored in the request attributes under TypeKey.
                        // It goes to the handler as the last argument before the continuation.
                        val a1 = (f.context as HttpRequestBuilder).attributes[TypeKey]
                        // Unlike cases 0 and 4, state keeps the holder here, because transform
                        // still needs it after the handler returns.
                        state = f; label = 1
                        o1 = h.invoke(ctx, a2, o2, a1, this)
                        if (o1 === suspended) return suspended
                    }
                    // Resumed after the handler suspended, so its result arrives in result, and f
                    // has been restored from state.
                    1 -> o1 = result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return kotlin.Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null result means the handler produced no content, so the step ends without
                // calling transform.
                val holder = o1 as OutgoingContent? ?: return kotlin.Unit
                // The holder is dropped and label set to 2, so a resume after transform just
                // returns.
                state = null; label = 2
                if (f!!.transform(holder, this) === suspended) return suspended
                return kotlin.Unit
            }
            7 -> {
                val s = state as CartoonState
                val f1 = label
                result.getOrThrow()
                val vm = payload as CartoonViewModel
                val flow = vm.uiState
                while (true) if (flow.compareAndSet(flow.value, s.copy(inEditMode = f1))) return flow.value
            }
            8 -> {
                val list = state as List<*>
                val f1 = label
                result.getOrThrow()
                val flow = (payload as CartoonsFilterViewModel).uiState
                while (true) {
                    val cur = flow.value
                    // Same paging rule as case 2, but applied to the whole ui state rather than to
                    // a nested listState.
                    val next = if (cur.page == 1 && list.isEmpty()) {
                        cur.copy(items = null, isEmpty = true, isLastPage = true)
                    } else {
                        val current = cur.items
                        cur.copy(items = if (current != null) current + list else list, page = f1, isLastPage = list.isEmpty())
                    }
                    if (flow.compareAndSet(cur, next)) return kotlin.Unit
                }
            }
            9 -> {
                val s = state as HomeData
                val f1 = label
                result.getOrThrow()
                val flow = (payload as ProfileFormViewModel).state
                while (true) {
                    val cur = flow.value
                    // An empty first page fills the header from HomeData's four lists, stops
                    // loading and replaces listState with a fresh one marked as the last page.
                    // Otherwise the page's items are appended and the title is replaced.
                    val next = if (cur.listState.page == 1 && (s.items as List<*>).isEmpty()) {
                        val content = HomeContent(s.primaryList as List<*>, s.secondaryList as List<*>, s.tertiaryList as List<*>, s.extraList as List<*>)
                        cur.copy(
                            header = HomeHeaderState(content, isLoading = false),
                            listState = HomeListState().copy(isLastPage = true)
                        )
                    } else {
                        val listState = cur.listState
                        val items = s.items as List<*>
                        val current = listState.items
                        cur.copy(
                            listState = listState.copy(
                                title = s.title,
                                items = if (current != null) current + items else items,
                                page = f1,
                                isLastPage = items.isEmpty()
                            )
                        )
                    }
                    if (flow.compareAndSet(cur, next)) return kotlin.Unit
                }
            }
            10 -> {
                val s = state as BaseState
                val f1 = label
                result.getOrThrow()
                val flow = (payload as PermissionViewModel).state
                while (true) if (flow.compareAndSet(flow.value, s.copy(activePermissionsCount = f1))) return flow.value
            }
            11 -> {
                val list = state as List<*>
                val f1 = label
                result.getOrThrow()
                val flow = (payload as NotificationsViewModel).state
                while (true) {
                    val cur = flow.value
                    val next = if (cur.page == 1 && list.isEmpty()) {
                        cur.copy(items = null, isEmpty = true, isLastPage = true)
                    } else {
                        val current = cur.items
                        cur.copy(items = if (current != null) current + list else list, page = f1, isLastPage = list.isEmpty())
                    }
                    if (flow.compareAndSet(cur, next)) return kotlin.Unit
                }
            }
            12 -> {
                val list = state as List<*>
                val f1 = label
                result.getOrThrow()
                val flow = (payload as ArticlesViewModel).uiState
                while (true) {
                    val cur = flow.value
                    val next = if (cur.page == 1 && list.isEmpty()) {
                        // Unlike the other paging cases, an empty first page clears items and
                        // isLoading instead of setting isEmpty.
                        cur.copy(items = null, isLoading = false, isLastPage = true)
                    } else {
                        val current = cur.items
                        cur.copy(items = if (current != null) current + list else list, page = f1, isLastPage = list.isEmpty())
                    }
                    if (flow.compareAndSet(cur, next)) return kotlin.Unit
                }
            }
            13 -> {
                val list = state as List<*>
                val f1 = label
                result.getOrThrow()
                val flow = (payload as LanguageCartoonsViewModel).mutableState
                while (true) {
                    val cur = flow.value
                    val next = if (cur.page == 1 && list.isEmpty()) {
                        cur.copy(items = null, isEmpty = true, isLastPage = true)
                    } else {
                        val current = cur.items
                        cur.copy(items = if (current != null) current + list else list, page = f1, isLastPage = list.isEmpty())
                    }
                    if (flow.compareAndSet(cur, next)) return kotlin.Unit
                }
            }
            14 -> {
                val f = state as Action2Holder?
                val f1 = label
                // Label 0 starts the step and label 1 is a resume after receive suspended. Any
                // other value is rejected.
                if (f1 == 0) {
                    result.getOrThrow()
                } else if (f1 != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The try covers both the first receive call and the rethrow on resume, so a
                // failure from either path reaches the listeners.
                try {
                    if (f1 == 0) {
                        state = f
                        label = 1
                        // state keeps the holder across the suspension because the catch block
                        // needs its context after a resume.
                        if (f!!.receive(this) === suspended) return suspended
                    } else {
                        // On resume, a failure from receive is rethrown here and lands in the
                        // catch block.
                        result.getOrThrow()
                    }
                    return kotlin.Unit
                } catch (e2: Throwable) {
                    // Notify the client's receive-failure listeners before rethrowing.
                    val monitor = (payload as HttpClient).monitor
                    (f!!.context as HttpClientCall).response
                    // Listeners are looked up in the client monitor under the receiveFailed key.
                    EventHandlers.runAll(monitor.handlers.get(ClientEvents.receiveFailed))
                    throw e2
                }
            }
            else -> {
                // Case 15, which also covers any caseId above 14, applies the same paging rule as
                // case 2 to the favorites ui state.
                val list = state as List<*>
                val f1 = label
                result.getOrThrow()
                val flow = (payload as FavoritesViewModel).uiState
                while (true) {
                    val cur = flow.value
                    val next = if (cur.page == 1 && list.isEmpty()) {
                        cur.copy(items = null, isEmpty = true, isLastPage = true)
                    } else {
                        val current = cur.items
                        cur.copy(items = if (current != null) current + list else list, page = f1, isLastPage = list.isEmpty())
                    }
                    if (flow.compareAndSet(cur, next)) return kotlin.Unit
                }
            }
        }
    }
}
