package app.fling

import android.content.res.AssetManager
import android.os.Build
import android.view.ViewConfiguration
import app.support2.AnimationDefaults
import app.support2.SuspendActionLambda
import com.google.android.gms.internal.measurement.a4_2
import config.ViewHolderConfig
import dispatch.PostedMessage
import geometry.PackedOffset
import gestures.AnimatedHost
import gestures.FlingLaunchBlock
import gestures.FlingScope
import gestures.FlingStepAction
import app.ui6.FloatComparisons
import app.ui6.MouseWheelScrollDelta
import app.ui6.Orientation
import gestures.ScrollableState
import gestures.VelocityTrackerPair
import gestures.ViewScrollFactors
import host.FlingHost
import input.WheelChange
import input.WheelEvent
import iteration.IteratorBuilders
import jobs.CoroutineCalls
import jobs.ScopeJob
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import lists.ListUtils
import metrics.ScreenDensity
import packing.FloatPairs
import polling.ChannelPoll
import queues.ChannelClosed
import queues.EventChannel
import sequencing.UntilNullBlock
import startup.UndispatchedStart
import app.sessions.SuspendTask
import velocity.AxisVelocityTracker
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor

/**
 * Controls scroll flinging and fling animations
 */
class FlingController {

    /**
     * The two constructors store different types in these untyped fields: scheduler is a
     * ScrollableState or an Executor, config a ViewHolderConfig or an ErrorSink, data a FlingHost
     * or version bytes, and channel an EventChannel or a File. Each method's casts only succeed on
     * an instance built by the matching constructor.
     */
    val scheduler: Any?
    val config: Any?
    val data: Serializable?
    var density: Any? = null
    /**
     * Set only while runAnimation runs; dispatchFling returns it for events it does not queue.
     */
    var isAnimating = false
    val channel: Any?
    var velocityTracker: Any? = null
    var assetPath: Any? = null

    constructor(scrollable: ScrollableState, viewConfig: ViewHolderConfig, host: FlingHost, density: ScreenDensity) {
        this.scheduler = scrollable
        this.config = viewConfig
        this.data = host
        this.density = density

        // Channel for pending wheel deltas, capacity Int.MAX_VALUE
        this.channel = a4_2.d(Int.MAX_VALUE, 6, null)

        // Initialize velocity tracker
        this.velocityTracker = VelocityTrackerPair().apply {
            this.x = AxisVelocityTracker(0)
            this.y = AxisVelocityTracker(0)
        }
    }

    /**
     * This constructor leaves density and velocityTracker null, so the wheel and fling methods
     * cannot be used on such an instance.
     */
    constructor(assetManager: AssetManager, executor: Executor, config: ErrorSink, path: String, file: File) {
        this.isAnimating = false
        this.scheduler = executor
        this.config = config
        this.assetPath = path
        this.channel = file

        // Select version bytes based on Android version
        val tableVersion = Build.VERSION.SDK_INT
        // SDK levels below 24 store null in data.
        val versionBytes = when {
            // Android 7.0-7.1
            tableVersion >= 24 && tableVersion <= 25 -> VersionBytes.sdk24
            // Android 8.0
            tableVersion == 26 -> VersionBytes.sdk26
            // Android 8.1
            tableVersion == 27 -> VersionBytes.sdk27
            // Android 9.0-11.0
            tableVersion in 28..30 -> VersionBytes.sdk28
            // Android 12+
            tableVersion >= 31 -> VersionBytes.sdk31
            // Older versions: no bytes
            else -> null
        }

        this.data = versionBytes
    }

    /**
     * Dispatch fling from pointer wheel event
     * Called when mouse wheel scroll event occurs
     */
    fun dispatchFling(pointerEvent: WheelEvent): Boolean {
        val holderConfig = this.config as ViewHolderConfig
        val viewConfig = holderConfig.viewConfiguration as ViewConfiguration

        // Get scroll factor based on Android SDK level
        val sdkVersion = Build.VERSION.SDK_INT
        val factorX: Float
        val factorY: Float

        // Both factors are negated, so the wheel delta's sign is inverted before it becomes a
        // scroll offset.
        if (sdkVersion <= 26) {
            // API 26 and below: use a fixed 64 dp scroll factor
            val density = this.density as ScreenDensity
            factorY = -density.toPxFromDp(64)
            factorX = -density.toPxFromDp(64)
        } else {
            // Newer APIs: use the view configuration's scroll factors
            factorY = -ViewScrollFactors.vertical(viewConfig)
            factorX = -ViewScrollFactors.horizontal(viewConfig)
        }

        // Calculate total scroll offset from all pointer changes
        val changes = pointerEvent.changes as List<WheelChange>
        // Offsets pack two floats: X's raw bits in the high 32 bits and Y's in the low 32. For
        // example, (1f, 2f) packs as 0x3F800000_40000000. An empty change list leaves the offset
        // at +0f, +0f.
        var totalOffset = PackedOffset(0L)
        for (i in changes.indices) {
            totalOffset = PackedOffset(PackedOffset.add(totalOffset.packed, changes[i].scrollDelta))
        }

        // Apply scroll factors to get final offset
        val offsetX = Float.fromBits((totalOffset.packed shr 32).toInt()) * factorX
        val offsetY = Float.fromBits((totalOffset.packed and 0xFFFFFFFFL).toInt()) * factorY
        // Y is masked because Long conversion sign-extends, so a negative Y would otherwise fill
        // the high word and overwrite X.
        val packedOffset = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xFFFFFFFFL)

        // Convert to the scroll axis value
        val scrollable = this.scheduler as ScrollableState
        val pixelDelta = scrollable.toPixels(packedOffset)
        val velocity = scrollable.axisValue(pixelDelta)

        // Check if the state can scroll in the delta's direction
        val isValidDirection = if (velocity != 0.0f) {
            if (velocity > 0.0f) {
                scrollable.state.canScrollForward()
            } else {
                scrollable.state.canScrollBackward()
            }
        } else {
            false
        }

        // Queue the wheel delta if valid
        if (isValidDirection) {
            val scrollDelta = MouseWheelScrollDelta(
                packedOffset,
                (ListUtils.elementOf(pointerEvent.changes as List<*>) as WheelChange).uptimeMillis,
                false
            )
            val channel = this.channel as EventChannel
            // A queued delta reports the event consumed unless the channel is closed.
            return channel.trySend(scrollDelta) !is ChannelClosed
        }

        // A delta that is not queued still counts as consumed while a fling animation is running.
        return isAnimating
    }

    /**
     * Open asset stream
     * Returns null if the asset cannot be opened as a file descriptor
     */
    @Throws(IOException::class)
    fun openAssetStream(assets: AssetManager, path: String): FileInputStream? {
        // Only a FileNotFoundException is caught here; other IOExceptions propagate to the caller.
        return try {
            assets.openFd(path).createInputStream()
        } catch (e: FileNotFoundException) {
            val errorMsg = e.message
            // It is reported to the error sink only when the message mentions "compressed"; any
            // other missing asset just yields null.
            if (errorMsg != null && errorMsg.contains("compressed")) {
                // Asset is stored compressed - report it
                val errorHandler = this.config as ErrorSink
                errorHandler.reportCompressed()
            }
            null
        }
    }

    /**
     * Post message to executor
     */
    fun postMessage(aKey: Int, message: Serializable) {
        // Requires the Executor-based constructor; the message runs asynchronously on that
        // executor.
        val executor = scheduler as Executor
        val task = PostedMessage(this, aKey, message, 3)
        executor.execute(task)
    }

    /**
     * Record a wheel delta in the velocity tracker
     */
    fun recordVelocity(delta: MouseWheelScrollDelta) {
        val tracker = this.velocityTracker as VelocityTrackerPair
        val timestamp = delta.timestamp
        val offset = delta.offset

        // Unpack X and Y components
        val xVelocity = Float.fromBits((offset shr 32).toInt())
        // Uses the same high/low packing as dispatchFling: X comes from the high word and Y from
        // the low word.
        val yVelocity = Float.fromBits((offset and 0xFFFFFFFFL).toInt())

        // Track velocity
        tracker.x.addPoint(timestamp, xVelocity)
        tracker.y.addPoint(timestamp, yVelocity)
    }

    /**
     * Run animation step action while marking the controller as animating
     */
    suspend fun runAnimation(
        scrollable: ScrollableState,
        action: FlingStepAction
    ) {
        // The flag brackets the suspended task so that wheel events arriving during the animation
        // are reported as consumed.
        isAnimating = true
        try {
            val task = SuspendTask(scrollable, action, null, 19)
            // Run the task in a child scope of the calling coroutine
            suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
                val scope = ScopeJob(uCont.context, uCont, 0)
                // This either completes the task without suspending and returns its result, or returns
                // the suspension marker so the caller resumes later.
                UndispatchedStart.startOrReturn(scope, true, scope, task)
            }
        } finally {
            isAnimating = false
        }
    }

    /**
     * Convert delta through the scope's scroll and back to an axis value
     */
    fun convertDelta(scope: FlingScope, deltaY: Float): Float {
        val flingHost = this.scheduler as ScrollableState
        val scaledY = flingHost.scaleDelta(deltaY)

        // Convert to an offset
        val pixelDelta = flingHost.toOffset(scaledY)

        // Scroll through the scope's logic
        val axisContext = scope.scrollable
        // The value returned is the delta the scope actually consumed, which is converted back to
        // a velocity along the axis.
        val selectedDelta = axisContext.performScroll(axisContext.scrollSource, pixelDelta, 1)

        return flingHost.toVelocity(flingHost.toPixels(selectedDelta))
    }

    companion object {
        /**
         * Accumulate pending scroll deltas from the channel
         */
        @JvmStatic
        fun sumOffsets(channel: EventChannel): MouseWheelScrollDelta? {
            // Drain pending deltas from the channel and add them up
            val poll = ChannelPoll(6, channel)
            // Returns null when nothing is pending; otherwise it drains every queued delta and
            // folds them together with plus.
            var sum: MouseWheelScrollDelta? = null
            val iterator = IteratorBuilders.buildIterator(UntilNullBlock(poll, null, 3))
            while (iterator.hasNext()) {
                var next = iterator.next() as MouseWheelScrollDelta
                if (sum != null) {
                    next = sum.plus(next)
                }
                sum = next
            }
            return sum
        }

        /**
         * Run a fling from a wheel delta, then launch the residual velocity
         */
        @JvmStatic
        suspend fun runFling(
            owner: FlingController,
            scrollable: ScrollableState,
            delta: MouseWheelScrollDelta,
            tension: Float,
            animationSpec: Float
        ) {
            // Refs are shared with FlingStepAction, so the delta, velocity and animation state it
            // replaces are visible here after runAnimation.
            val flingDelta = Ref.ObjectRef<MouseWheelScrollDelta>()
            flingDelta.element = delta
            // Each sample is recorded separately, before merging, so the tracker sees every
            // timestamp.
            owner.recordVelocity(delta)

            // Add pending deltas from the channel
            val pendingDeltas = sumOffsets(owner.channel as EventChannel)
            if (pendingDeltas != null) {
                owner.recordVelocity(pendingDeltas)
                flingDelta.element = flingDelta.element.plus(pendingDeltas)
            }

            // Convert to velocity
            val velocity = Ref.FloatRef()
            velocity.element = scrollable.toVelocity(scrollable.toPixels(flingDelta.element.offset))

            // Check if velocity is near zero
            if (FloatComparisons.isNearZero(velocity.element)) {
                return
            }

            val animationState = Ref.ObjectRef<Any?>()
            animationState.element = AnimationDefaults.createState(0.0f, 0.0f, 30)

            // Create fling action with configuration
            val flingAction = FlingStepAction(
                velocity,
                animationState,
                flingDelta,
                tension,
                owner,
                animationSpec,
                scrollable,
                null
            )
            owner.runAnimation(scrollable, flingAction)

            // Residual velocity from the velocity tracker
            val tracker = owner.velocityTracker as VelocityTrackerPair
            val xVelocity = tracker.x.computeVelocity(3.4028235E38f) // Float.MAX_VALUE
            val yVelocity = tracker.y.computeVelocity(3.4028235E38f)
            var finalVelocity = FloatPairs.pack(xVelocity, yVelocity)

            // This falls back only when both tracked components pack to +0f bits; a -0f component
            // does not match 0L.
            if (finalVelocity == 0L) {
                // Fallback: derive velocity from the accumulated delta
                val absVelocity = Math.abs(velocity.element)
                // With a velocity of -2500 and an animationSpec of 40, the speed is min(25, 40) =
                // 25 and the sign is -1, giving scaleDelta(-1) * 25000.
                val clampedVelocity = Math.min(absVelocity / 100, animationSpec)
                val signedVelocity = Math.signum(velocity.element)
                val finalValue = scrollable.scaleDelta(signedVelocity) * clampedVelocity * 1000

                // The fallback value goes only on the scroll orientation's axis; the other axis
                // stays 0.
                finalVelocity = when {
                    finalValue != 0.0f -> {
                        if (scrollable.orientation == Orientation.Horizontal) {
                            FloatPairs.pack(finalValue, 0.0f)
                        } else {
                            FloatPairs.pack(0.0f, finalValue)
                        }
                    }
                    else -> 0L
                }
            }

            // Launch the residual fling on the host's scope
            val animatedHost = (owner.data as FlingHost).target as AnimatedHost
            // Launched on the host's own scope without being awaited, so runFling returns while
            // the residual fling may still be running.
            CoroutineCalls.launchDefault(
                animatedHost.scopeProvider.scope(),
                null,
                null,
                FlingLaunchBlock(animatedHost, finalVelocity, null, 1),
                3
            )
        }

        /**
         * Wait up to the given duration for the next wheel delta and merge it into the fling
         */
        @JvmStatic
        suspend fun checkFlingTimeout(
            owner: FlingController,
            flingDelta: Ref.ObjectRef<MouseWheelScrollDelta>,
            velocity: Ref.FloatRef,
            scrollable: ScrollableState,
            timeout: Ref.ObjectRef<Any?>,
            duration: Long
        ): Boolean {
            // Check if duration is valid
            if (duration < 0L) {
                // A negative duration never waits.
                return false
            }

            // Wait for the next delta with timeout
            val timeoutAction = SuspendActionLambda(owner, null, 10)
            val result = CoroutineCalls.runWithTimeout(duration, timeoutAction) as MouseWheelScrollDelta?

            // A new wheel delta arrived in time
            if (result != null) {
                val isFromWheel = flingDelta.element.isFromWheel
                val offset = result.offset
                val timestamp = result.timestamp
                // The new delta replaces the old one instead of being summed with it; only the
                // isFromWheel flag carries over.
                flingDelta.element = MouseWheelScrollDelta(offset, timestamp, isFromWheel)

                velocity.element = scrollable.axisValue(scrollable.toPixels(offset))

                // Reset the animation state
                timeout.element = AnimationDefaults.createState(0.0f, 0.0f, 30)

                // Track velocity for next fling
                owner.recordVelocity(result)

                // Return whether to continue fling
                return !FloatComparisons.isNearZero(velocity.element)
            }

            // A timeout, seen as a null result, ends the fling.
            return false
        }
    }
}
