/*
 * Runs one deferred action, picked by an integer kind, on three untyped arguments that are stored
 * at construction and cast back to the types each branch expects in run. Each branch reads its own
 * meaning from first, second and third, so the caller must pair each kind with matching argument
 * types or the casts throw ClassCastException. The branches cover audio track release,
 * personalization logging, event uploads, queue state updates, action modes, emoji font loading,
 * crash attributes and intent handling. Two larger branches live in private helpers, and the rest
 * run inline in run.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.SurfaceView
import app.analytics.MessageBridgeOnClick
import app.audio.AudioTrackPool
import app.collect.ArmBundle
import app.collect.ItemUtils
import app.dispatch3.TaggedHolder
import app.compose.ComposeUtils
import app.connector.AnalyticsConnector
import app.connector.AnalyticsLogger
import app.coroutine.DownloadsUpdateTask
import app.crash.CrashlyticsLogger
import app.emoji.EmojiFontRequest
import app.emoji.FontCallbackHolder
import app.emoji.FontLoadListener
import app.emoji.FontLoader
import app.inject.ProviderHolder
import app.media.ConfigListener
import app.media.ExperimentConfig
import app.metrics.EventMessage
import app.metrics.NetworkEvent
import app.metrics.PerformanceEvent
import app.metrics.SessionEvent
import app.metrics.UploadCallback
import app.network.pipeline.Interceptor
import app.personalization.PersonalizationHolder
import app.player.listener.AudioTrackHolder
import app.player.listener.Constants
import app.remoteconfig.PersonalizationConfig
import app.selection.ActionCallbackHolder
import app.selection.ActionModeCallback
import app.selection.ActionModeHolder
import app.selection.Closeable2
import app.service.ServiceBinder
import app.session.SessionCallback
import app.source.ExperimentItem
import app.tasks.ResultCallback
import app.tracking.ExperimentState
import app.transport.SettingsUploader
import app.util.CrashlyticsController
import app.video.SurfaceRenderer
import com.google.android.gms.internal.measurement.f5_2
import com.google.firebase.perf.session.SessionManager
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig
import io.appmetrica.analytics.impl.L0
import io.appmetrica.analytics.impl.b0_2
import io.appmetrica.analytics.impl.u1_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import java.util.concurrent.ThreadPoolExecutor

// Runs one of several deferred actions, chosen by kind, on the three stored arguments.
class DispatchTask(first: Any, second: Any, third: Any, kind: Int) : Runnable {
    val first: Any
    val second: Any
    val third: Any
    /**
     * Selects the branch in run: 0 through 15 each have a branch, and any other value falls to the
     * intent-handling default.
     */
    val kind: Int

    init {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    // Releases the track, notifies the holder and shuts the shared executor down once no release is pending.
    private fun releaseAudioTrack() {
        val track = first as AudioTrack
        val handler = second as Handler
        val holder = third as AudioTrackHolder
        try {
            track.flush()
            track.release()
        } finally {
            // This runs even when flush or release throws, so the pending count still drops. The
            // post is skipped once the handler's looper thread has died, because nothing would run
            // the posted task.
            if (handler.looper.thread.isAlive) {
                handler.post(DownloadsUpdateTask(15, holder))
            }
            // The count is shared by all releases, so it is guarded by releaseLock. For example,
            // with two releases pending, the first brings it to 1 and keeps the executor. The
            // second brings it to 0, shuts the executor down and clears the field.
            synchronized(AudioTrackPool.releaseLock) {
                --AudioTrackPool.pendingReleaseCount
                if (AudioTrackPool.pendingReleaseCount == 0) {
                    val executor = AudioTrackPool.releaseExecutor
                    executor!!.shutdown()
                    AudioTrackPool.releaseExecutor = null
                }
            }
        }
    }

    // Logs the personalization assignment for the key, once per choice id.
    private fun applyPersonalizationAssignment() {
        val holder = first as PersonalizationHolder
        val key = second as String
        val config = third as PersonalizationConfig

        val taggedHolder = holder.store
        // The method returns without logging if no connector is available, if metadata or values
        // is empty, if the key has no choice object, or if that choice has an empty choiceId.
        val connector = (taggedHolder.primary as ProviderHolder).get() as AnalyticsConnector? ?: return
        if (config.metadata.length() < 1 || config.values.length() < 1) return

        val choice = config.metadata.optJSONObject(key) ?: return
        val choiceId = choice.optString("choiceId").takeIf { it.isNotEmpty() } ?: return

        // The map from key to last choiceId is checked and updated under its own lock, so
        // concurrent runs log a change once. For example, if the map holds "a" for the key, a
        // choiceId of "a" returns here, while "b" replaces it and goes on to log.
        synchronized(taggedHolder.secondary as Map<String, String>) {
            @Suppress("UNCHECKED_CAST")
            val m = taggedHolder.secondary as MutableMap<String, String>
            if (choiceId == m[key]) return
            m[key] = choiceId
        }

        val logger = connector as AnalyticsLogger
        // Two events are logged: the full assignment, with arm_index set to -1 when the choice has
        // no armIndex, and a short one carrying only the choiceId.
        logger.logEvent("fp", "personalization_assignment", Bundle().apply {
            putString("arm_key", key)
            putString("arm_value", config.values.optString(key))
            putString("personalization_id", choice.optString("personalizationId"))
            putInt("arm_index", choice.optInt("armIndex", -1))
            putString("group", choice.optString("group"))
        })
        logger.logEvent("fp", "_fpc", Bundle().apply {
            putString("_fpid", choiceId)
        })
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val changeTask = first as ChangeTask
                val armBundle = second as ArmBundle
                val item = third as ExperimentItem

                val eventSink = changeTask.eventSink
                val items = armBundle.build()
                val state = eventSink.queueTracker
                val tracker = eventSink.player
                // The tracker's queue is replaced with a copy of the built items. The playing and
                // reading items are set only when that list is non-empty, so an empty build leaves
                // them as they were.
                state.queue = ItemUtils.copyOf(items)
                if (!items.isEmpty()) {
                    state.playingItem = items[0] as ExperimentItem
                    state.readingItem = item
                }
                // The current item is computed from the new queue only when none is set yet, so an
                // existing current item survives a queue rebuild.
                if (state.currentItem == null) {
                    state.currentItem = ExperimentState.findCurrentItem(
                        tracker,
                        state.queue as ItemUtils,
                        state.playingItem as ExperimentItem?,
                        state.period as ExperimentConfig?
                    )
                }
                // Timelines are refreshed on every run of this branch, including when the item
                // list is empty.
                state.updateTimelines((tracker as DismissEvent).currentTimeline())
                return
            }
            14 -> {
                val holder = first as Interceptor
                val configListener = second as ConfigListener
                val crashContext = third as CrashContext

                // This is the same flow as kind 2, except that the factory comes from
                // holder.factory and the event code and final constructor argument differ. The
                // event time made by createEventTime serves as both the event id and the message's
                // id.
                val reflectionFactory = holder.factory as ReflectionFactory
                val constants = Constants.label
                val eventSink = reflectionFactory.host.eventSink
                val crashId = eventSink.createEventTime()
                eventSink.sendEvent(crashId, 1017, MessageBridgeOnClick(crashId, configListener, crashContext, 0))
                return
            }
            13 -> {
                this.applyPersonalizationAssignment()
                return
            }
            12 -> {
                val holder = first as ActionModeHolder
                val callbackHolder = second as ActionCallbackHolder
                val closeable = third as Closeable2

                // If no action mode starts, the closeable is closed at once, so it does not stay
                // open with nothing to end it.
                val mode = holder.view.startActionMode(ActionModeCallback(callbackHolder), 1)
                kotlin.jvm.internal.l_2.b(holder.actionMode, mode)
                if (mode == null) {
                    closeable.close()
                }
                return
            }
            2 -> {
                val holder = first as TaggedHolder
                val configListener = second as ConfigListener
                val crashContext = third as CrashContext

                // This mirrors kind 14, but reads the factory from the holder's secondary slot and
                // sends a different event code with a final argument of 1.
                val reflectionFactory = holder.secondary as ReflectionFactory
                val constants = Constants.label
                val eventSink = reflectionFactory.host.eventSink
                val crashId = eventSink.createEventTime()
                eventSink.sendEvent(crashId, 1009, MessageBridgeOnClick(crashId, configListener, crashContext, 1))
                return
            }
            11 -> {
                val settingsUploader = first as SettingsUploader
                val networkEvent = second as NetworkEvent
                val callback = third as UploadCallback

                val builder = EventMessage.newBuilder()
                // copyOnWrite runs before the set so the event is written into the builder's own
                // mutable message and not into a shared instance. Kinds 9 to 11 differ only in
                // which event field they set.
                builder.copyOnWrite()
                EventMessage.setNetworkEvent(builder.instance as EventMessage, networkEvent)
                settingsUploader.dispatch(builder, callback)
                return
            }
            10 -> {
                val settingsUploader = first as SettingsUploader
                val performanceEvent = second as PerformanceEvent
                val callback = third as UploadCallback

                val builder = EventMessage.newBuilder()
                builder.copyOnWrite()
                EventMessage.setPerformanceEvent(builder.instance as EventMessage, performanceEvent)
                settingsUploader.dispatch(builder, callback)
                return
            }
            9 -> {
                val settingsUploader = first as SettingsUploader
                val sessionEvent = second as SessionEvent
                val callback = third as UploadCallback

                val builder = EventMessage.newBuilder()
                builder.copyOnWrite()
                EventMessage.setSessionEvent(builder.instance as EventMessage, sessionEvent)
                settingsUploader.dispatch(builder, callback)
                return
            }
            8 -> {
                val sessionManager = first as SessionManager
                val context = second as Context
                val callback = third as SessionCallback

                SessionManager.b(sessionManager, context, callback)
                return
            }
            7 -> {
                val renderer = first as SurfaceRenderer
                val surfaceView = second as SurfaceView
                val signalHolder = third as DownloadsUpdateTask

                SurfaceRenderer.bindSurface(renderer, surfaceView, signalHolder)
                return
            }
            6 -> {
                val client = first as u1_2
                val context = second as Context
                val config = third as AppMetricaConfig

                client.b(context, config)
                return
            }
            5 -> {
                val adapter = first as b0_2
                val context = second as Context
                val libConfig = third as AppMetricaLibraryAdapterConfig

                b0_2.a(adapter, context, libConfig)
                return
            }
            4 -> {
                val l0 = first as L0
                val details = second as PluginErrorDetails
                val message = third as String

                L0.a(l0, details, message)
                return
            }
            3 -> {
                this.releaseAudioTrack()
                return
            }
            1 -> {
                val emojiRequest = first as EmojiFontRequest
                val metadataRepoLoader = second as ComposeUtils
                val threadPoolExecutor = third as ThreadPoolExecutor

                try {
                    // When no provider result comes back, the RuntimeException below is caught by
                    // this same try. The missing provider is then reported like any other load
                    // failure.
                    val providerResult = f5_2.m(emojiRequest.context)
                    if (providerResult != null) {
                        val fontLoader = providerResult.loader as FontLoader
                        // The executor is assigned under the loader's lock, so the loader sees it
                        // consistently with its other state before loading starts.
                        synchronized(fontLoader.lock) {
                            fontLoader.executor = threadPoolExecutor
                        }
                        val callbackHolder = providerResult.loader as FontCallbackHolder
                        val fontLoadListener = FontLoadListener(
                            metadataRepoLoader as ComposeUtils,
                            threadPoolExecutor as ThreadPoolExecutor
                        )
                        callbackHolder.load(fontLoadListener)
                    } else {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                } catch (exception: Throwable) {
                    // On any failure the loader is told, and the executor is shut down because no
                    // load will use it.
                    metadataRepoLoader.onFailed(exception)
                    threadPoolExecutor.shutdown()
                }
                return
            }
            15 -> {
                val logger = first as CrashlyticsLogger
                val key = second as String
                val value = third as String

                val report = logger.reporter
                try {
                    (report.userMetadata.attributes as CrashlyticsController).setAttribute(key, value)
                } catch (e: IllegalArgumentException) {
                    // An IllegalArgumentException from setAttribute is rethrown only when a
                    // context exists and bit value 2 is set in its application flags. Otherwise it
                    // is logged and ignored.
                    val context = report.context
                    if (context != null) {
                        val isErrorOnFlags = (
                            context.applicationInfo.flags and 2
                        ) != 0
                        if (isErrorOnFlags) throw e
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
                return
            }
            else -> {
                val serviceConnection = first as ServiceBinder
                val intent = second as Intent
                val doneSignal = third as ResultCallback

                // setResult runs in finally, so whoever waits on the callback is released even
                // when handleIntent throws.
                try {
                    serviceConnection.handleIntent(intent)
                } finally {
                    doneSignal.setResult(null)
                }
                return
            }
        }
    }
}
