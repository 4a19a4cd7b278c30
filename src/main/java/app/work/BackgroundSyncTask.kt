/*
 * Bundles six separate suspend bodies behind one function type. Each secondary constructor fills
 * only its own group of fields and fixes `variant`, and `invoke` dispatches on `variant` to the
 * matching private method, casting the receiver to the type that body needs. Fields of the other
 * groups stay unset, so a body run with another group's fields would fail on the `lateinit`
 * access. The bodies cover these jobs: decoding a fetched source; executing a request and storing
 * it in the memory cache; checking sync preconditions into a flow; re-emitting a value read from
 * snapshot state when that state changes; emitting the animation duration scale on each signal;
 * and running a block under a mutation guard's mutex.
 */
package app.work

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.snapshots.Snapshot
import app.download.DownloadEnvironment
import app.fetch.SourceFetchResult
import app.image.ComponentRegistry
import app.image.EventListener
import app.memory.MemoryCacheKey
import app.mutation.Mutation
import app.mutation.MutationGuard
import app.mutation.MutationPriority
import app.reason.Blocked
import app.reason.Expired
import app.reason.LimitExceeded
import app.reason.NoItems
import app.reason.NotAllowed
import app.reason.NotEnabled
import app.reason.NotReady
import app.request.ImageRequest
import app.request.RequestOptions
import app.catalog.SuccessResult
import app.sync.CheckFailed
import app.sync.CheckPassed
import app.sync.QueuedItem
import app.time.Timestamp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * `variant` picks the body `invoke` runs. Values 0 to 4 map to their own methods, and any other
 * value, including 5, goes to `runExclusive`.
 */
class BackgroundSyncTask private constructor(private val variant: Int) : suspend (Any?) -> Any? {
    private lateinit var engine: ImageEngine
    /**
     * The `ObjectRef` holders are read when `decodeSource` runs, not when they are stored, so the
     * body sees whatever element each holder has at call time.
     */
    private lateinit var fetchResult: Ref.ObjectRef<SourceFetchResult>
    private lateinit var components: Ref.ObjectRef<ComponentRegistry>
    private lateinit var optionsRef: Ref.ObjectRef<RequestOptions>
    private lateinit var request: ImageRequest
    private var mappedData: Any? = null
    private lateinit var requestOptions: RequestOptions
    private lateinit var eventListener: EventListener
    private var cacheKey: MemoryCacheKey? = null
    private var chain: EngineChain? = null

    private lateinit var items: List<QueuedItem>
    /**
     * Only `true` counts for these flags. A null `blocked` lets the check continue, while a null
     * `enabled` fails it with `NotEnabled`.
     */
    private var blocked: Boolean? = null
    private lateinit var environment: DownloadEnvironment
    private var enabled: Boolean? = null
    private var deadline: Timestamp? = null
    /**
     * Compared against the summed item sizes. When it is null, any nonzero total fails the size
     * check.
     */
    private var maxSize: Long? = null

    private lateinit var snapshotBlock: () -> Any?

    private lateinit var resolver: ContentResolver
    private lateinit var uri: Uri
    private lateinit var observer: ContentObserver
    /**
     * Each element received triggers one fresh read of the setting. Collection ends only when this
     * channel is closed or the collector is cancelled.
     */
    private lateinit var changes: Channel<Unit>
    private lateinit var context: Context

    private lateinit var priority: MutationPriority
    private lateinit var guard: MutationGuard
    private lateinit var exclusiveBlock: suspend () -> Any?

    constructor(
        engine: ImageEngine,
        fetchResult: Ref.ObjectRef<SourceFetchResult>,
        components: Ref.ObjectRef<ComponentRegistry>,
        request: ImageRequest,
        mappedData: Any?,
        options: Ref.ObjectRef<RequestOptions>,
        eventListener: EventListener
    ) : this(0) {
        this.engine = engine
        this.fetchResult = fetchResult
        this.components = components
        this.request = request
        this.mappedData = mappedData
        this.optionsRef = options
        this.eventListener = eventListener
    }

    constructor(
        engine: ImageEngine,
        request: ImageRequest,
        mappedData: Any?,
        options: RequestOptions,
        eventListener: EventListener,
        cacheKey: MemoryCacheKey?,
        chain: EngineChain?
    ) : this(1) {
        this.engine = engine
        this.request = request
        this.mappedData = mappedData
        this.requestOptions = options
        this.eventListener = eventListener
        this.cacheKey = cacheKey
        this.chain = chain
    }

    constructor(
        items: List<QueuedItem>,
        blocked: Boolean?,
        environment: DownloadEnvironment,
        enabled: Boolean?,
        deadline: Timestamp?,
        maxSize: Long?
    ) : this(2) {
        this.items = items
        this.blocked = blocked
        this.environment = environment
        this.enabled = enabled
        this.deadline = deadline
        this.maxSize = maxSize
    }

    constructor(block: () -> Any?) : this(3) {
        this.snapshotBlock = block
    }

    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: ContentObserver,
        changes: Channel<Unit>,
        context: Context
    ) : this(4) {
        this.resolver = resolver
        this.uri = uri
        this.observer = observer
        this.changes = changes
        this.context = context
    }

    constructor(
        priority: MutationPriority,
        guard: MutationGuard,
        block: suspend () -> Any?
    ) : this(5) {
        this.priority = priority
        this.guard = guard
        this.exclusiveBlock = block
    }

    /**
     * The receiver's type depends on the variant: a `FlowCollector` for variants 2 to 4, a
     * `CoroutineScope` for 5, and unused for 0 and 1.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        return when (variant) {
            0 -> decodeSource()
            1 -> executeAndCache()
            2 -> checkConditions(receiver as FlowCollector<Any?>)
            3 -> observeSnapshots(receiver as FlowCollector<Any?>)
            4 -> emitAnimationScale(receiver as FlowCollector<Float>)
            else -> runExclusive(receiver as CoroutineScope)
        }
    }

    private suspend fun decodeSource(): Any? {
        return engine.decode(
            fetchResult.element,
            components.element,
            request,
            mappedData,
            optionsRef.element,
            eventListener
        )
    }

    /**
     * Runs the request, makes sure system callbacks are wired up, stores the result in the memory
     * cache and wraps everything in a `SuccessResult`.
     */
    private suspend fun executeAndCache(): SuccessResult {
        val result = engine.execute(request, mappedData, requestOptions, eventListener)

        // Register memory callbacks on first use, or shut down once the loader is gone.
        val callbacks = engine.systemCallbacks
        // Holding the callbacks' lock means the null check and the registration happen together,
        // so concurrent calls register the component callbacks at most once.
        synchronized(callbacks) {
            val imageLoader = callbacks.imageLoader.get()
            if (imageLoader != null) {
                if (callbacks.application == null) {
                    val application = imageLoader.options.application
                    callbacks.application = application
                    application.registerComponentCallbacks(callbacks.componentCallbacks)
                }
            } else {
                // When the loader reference yields nothing, the callbacks are shut down instead of
                // registered.
                callbacks.shutdown()
            }
        }

        // The cache key is reported in the result only when the value was actually stored;
        // otherwise the result carries null.
        val isCached = engine.memoryCacheService.setCacheValue(cacheKey, request, result)
        return SuccessResult(
            result.image,
            request,
            result.dataSource,
            if (isCached) cacheKey else null,
            result.diskCacheKey,
            result.isSampled,
            chain != null && chain!!.isPlaceholderCached
        )
    }

    /**
     * Emits exactly one value per call. The checks run in a fixed order (items, blocked,
     * permission, readiness, enabled, deadline, size), and the first failing check decides the
     * reason.
     */
    private suspend fun checkConditions(collector: FlowCollector<Any?>) {
        val checker = environment.permissionsChecker
        if (items.isEmpty()) {
            collector.emit(CheckFailed(NoItems))
            return
        }
        if (blocked == true) {
            collector.emit(CheckFailed(Blocked))
            return
        }
        if (!checker.isAllowed()) {
            collector.emit(CheckFailed(NotAllowed))
            return
        }
        if (!checker.isReady()) {
            collector.emit(CheckFailed(NotReady))
        } else if (enabled != true) {
            collector.emit(CheckFailed(NotEnabled))
        } else {
            val deadline = deadline
            if (deadline != null) {
                val now = Timestamp().value
                val end = deadline.value
                // A missing end time gives 0, which leads to `Expired`. For example, end 5000 with
                // now 3000 gives 2000 remaining, so the size check runs. `now!!` throws if the
                // current timestamp has no value.
                val remaining = if (end != null) end - now!! else 0L
                if (remaining > 0L) {
                    var total = 0
                    for (item in items) {
                        total += item.size()
                    }
                    val limit = maxSize
                    // An empty total passes with or without a limit. For example, a total of 300
                    // passes with `maxSize` 500, but fails as `LimitExceeded` with `maxSize` 200
                    // or with a null limit.
                    if (total == 0 || limit != null && total <= limit) {
                        collector.emit(CheckPassed(total))
                        return
                    }
                    collector.emit(CheckFailed(LimitExceeded))
                    return
                }
            }
            collector.emit(CheckFailed(Expired))
        }
    }

    // Emits the block's value, then re-evaluates it whenever a state it read is changed by an applied snapshot.
    private suspend fun observeSnapshots(collector: FlowCollector<Any?>): Nothing {
        // Collects every state object the block reads, so later applied changes can be matched
        // against it.
        val readSet = MutableScatterSet<Any>()
        val readObserver: (Any) -> Unit = { readSet.add(it) }
        val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
        // `trySend` on an unlimited channel does not suspend, so the apply callback never blocks
        // the thread that applies the snapshot.
        val observerHandle = Snapshot.registerApplyObserver { changed, _ ->
            appliedChanges.trySend(changed)
        }
        try {
            // A read-only snapshot records the block's reads through `readObserver`, and disposing
            // it in `finally` releases it even if the block throws.
            var lastValue = Snapshot.takeSnapshot(readObserver).run {
                try {
                    enter(snapshotBlock)
                } finally {
                    dispose()
                }
            }
            collector.emit(lastValue)

            while (true) {
                var found = false
                // Waits for one batch of changes, then drains any batches already queued without
                // suspending, so a burst of applies leads to a single re-evaluation.
                var changedObjects = appliedChanges.receive()
                while (true) {
                    found = found || readSet.any { changedObjects.contains(it) }
                    changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
                }

                if (found) {
                    // Clearing the set first means only reads from the latest run decide what
                    // triggers the next re-evaluation.
                    readSet.clear()
                    val newValue = Snapshot.takeSnapshot(readObserver).run {
                        try {
                            enter(snapshotBlock)
                        } finally {
                            dispose()
                        }
                    }
                    // A value equal to the last one emitted is skipped, so collectors see only
                    // distinct consecutive values.
                    if (newValue != lastValue) {
                        lastValue = newValue
                        collector.emit(newValue)
                    }
                }
            }
        } finally {
            // Unregistering in `finally` also runs when collection is cancelled, since this loop
            // otherwise never returns.
            observerHandle.dispose()
        }
    }

    /**
     * Nothing is emitted on registration, only after each element arrives on `changes`. When the
     * global setting is absent, 1.0 is emitted.
     */
    private suspend fun emitAnimationScale(collector: FlowCollector<Float>) {
        resolver.registerContentObserver(uri, false, observer)
        try {
            for (change in changes) {
                val scale = Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0F)
                collector.emit(scale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }

    /**
     * The scope must carry a `Job`; otherwise the `!!` throws before anything is guarded.
     */
    private suspend fun runExclusive(scope: CoroutineScope): Any? {
        val mutation = Mutation(priority, scope.coroutineContext[Job]!!)
        guard.tryMutateOrCancel(mutation)
        return guard.mutex.withLock {
            try {
                exclusiveBlock()
            } finally {
                // `compareAndSet` clears the current mutation only if it is still this one, so it
                // leaves a newer mutation set by another caller in place.
                guard.currentMutation.compareAndSet(mutation, null)
            }
        }
    }
}
