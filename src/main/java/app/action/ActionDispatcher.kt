/*
 * Runs one of many small UI, serialization, networking and composition tasks, chosen by an integer
 * id fixed at construction. Each id casts its two stored operands to the types its task expects,
 * so whoever creates an instance must pair the id with matching operands. Some ids only forward an
 * event to a callback or view model. Others build and return a value, such as a descriptor, an
 * item provider, a name map or a stack trace. Id 24 merges HTTP/2 peer settings and queues another
 * instance with id 25, which reports the merged settings to the connection listener.
 */
package app.action

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.text.TextAnnotatorScope
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.State
import androidx.compose.runtime.dataAnchor
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.input.TextFieldValue
import app.article.Article
import app.subscription.BaseViewModel
import app.childlock.ChildLockState
import ui.childlock.NumberKeyPressed
import app.coredata.ConnectivityProvider
import app.coredata.NetworkStateCallback
import app.helpers.AppUtils
import childprofile.LimitedAgesSliderRange
import app.preferences.LimitedAgesSliderChanged
import app.navigation.Next
import app.player.DeselectCommand
import app.player.PlayerViewModel
import app.subscription.CloseAction
import app.subscription.SubscriptionViewModel
import app.catalog.AppUsageLimit
import app.usagelimits.AppUsageLimitItem
import app.usagelimits.AppUsageLimitNone
import bounds.BoundsSource
import builders.DescriptorBuilderActions
import changes.ChangeEvent
import changes.ChangeNotifier
import coordinates.Coordinates
import focus.FocusHandle
import focusactions.FocusActions
import geometry.GeometryUtils
import holders.Pair2
import items.ItemKeys
import items.ItemSource
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.namingStrategy
import layoutkeys.KeyIndexMap
import lazyitems.ItemsIntervalContent
import lazyitems.ItemsProvider
import lazyitems.LazyItemsState
import lazylayout.KeyedItemProvider
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import sinks.ValueSink
import app.io.SourceFactory
import stacktrace.SlotLocation
import stacktrace.StackTraces
import stacktrace.ValueStackTrace
import stacktrace.ValueTraceSource
import textclassification.TextClassificationLauncher
import units.PackedValue
import workids.WorkId
import workprocessing.WorkProcessor
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

/**
 * Holds the task id and two untyped operands. Invoke returns Unit for tasks that only cause
 * effects and the built value otherwise. An operand of the wrong type for its id fails with
 * ClassCastException only when invoke runs.
 */
class ActionDispatcher(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    ) : () -> Any? {

        /**
         * Builds a link-opening dispatcher with id 12 that stores the range and the URI handler;
         * the link scope is not stored.
         */
        constructor(
            linkScope: TextLinkScope?,
            range: AnnotatedString.Range<*>,
            uriHandler: AndroidUriHandler,
        ) : this(12, range, uriHandler)

        override fun invoke(): Any? {

            when (id) {

            0 -> {
                val onAction = this.first as (Any?) -> Any?
                val childSliderRange = this.second as LimitedAgesSliderRange
                // Wraps the chosen slider range in a change event and passes it to the action
                // callback.
                onAction.invoke(LimitedAgesSliderChanged(childSliderRange))
                return Unit
            }


            1 -> {
                val viewModel = this.first as SubscriptionViewModel
                val onDismiss = this.second as () -> Any?
                viewModel.onAction(CloseAction)
                // The close action reaches the view model before the dismiss callback runs.
                onDismiss.invoke()
                return Unit
            }


            2 -> {
                val context = this.first as Context
                val viewModel = this.second as BaseViewModel
                // Opens the view model's deep link through the shared helper, using the given
                // context.
                AppUtils.openExternalLink(context, viewModel.getDeeplink())
                return Unit
            }


            3 -> {
                val itemSource = this.first as ItemSource
                val itemKeys = this.second as ItemKeys
                // Builds a keyed provider with an empty map as its second argument.
                return KeyedItemProvider(itemSource, emptyMap(), itemKeys)
            }


            4 -> {
                val intervalContentState = this.first as State<*>
                val state = this.second as LazyItemsState
                val intervalContent = intervalContentState.value as ItemsIntervalContent
                val nearestRange = state.scrollPosition.nearestRangeState.value as IntRange
                // Reads the current interval content and the nearest scroll range, then maps keys
                // to indices only within that range.
                val keyIndexMap = KeyIndexMap(nearestRange, intervalContent)
                return ItemsProvider(state, intervalContent, keyIndexMap)
            }


            5 -> {
                val enumSerializer = this.first as EnumSerializer<*>
                val serialName = this.second as String
                val values = enumSerializer.values
                // Declares one element per enum constant, named after the constant, in declaration
                // order and none optional; an enum with three constants yields a descriptor with
                // three elements.
                val serialDescriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(serialName, values.size)
                for (value in values) {
                    serialDescriptor.addElement(value.name, false)
                }
                return serialDescriptor
            }


            6 -> {
                val serialName = this.first as String
                val objectSerializer = this.second as ObjectSerializer<*>
                // Builds an object-kind descriptor with no type parameters, delegating its element
                // setup to a builder action of id 10 that receives the object serializer.
                return buildSerialDescriptor(
                    serialName,
                    StructureKind.OBJECT,
                    emptyArray(),
                    DescriptorBuilderActions(10, objectSerializer)
                )
            }


            7 -> {
                val processor = this.first as WorkProcessor
                val workId = this.second as WorkId
                // Stops the work item, passing false as the second flag.
                processor.stopWork(workId, false)
                return Unit
            }


            8 -> {
                val onFinish = this.first as () -> Any?
                val activity = this.second as Activity
                // The finish callback runs before the activity is finished.
                onFinish.invoke()
                activity.finish()
                return Unit
            }


            9 -> {
                val descriptor = this.first as SerialDescriptor
                val json = this.second as Json
                // Maps every alternative JSON name to the index of the element that declares it,
                // keeping insertion order.
                val namesMap = LinkedHashMap<String, Int>()
                val configuration = json.configuration
                descriptor.namingStrategy(json)
                val elementsCount = descriptor.elementsCount
                for (index in 0 until elementsCount) {
                    val annotations = descriptor.getElementAnnotations(index)
                    val jsonNamesAnnotations = ArrayList<JsonNames>()
                    for (annotation in annotations) {
                        if (annotation is JsonNames) {
                            jsonNamesAnnotations.add(annotation)
                        }
                    }
                    // An element counts only when it carries exactly one JsonNames annotation;
                    // with zero or several it gets no alternative names.
                    val alternativeNamesAnnotation: JsonNames? =
                        if (jsonNamesAnnotations.size == 1) jsonNamesAnnotations[0] else null
                    if (alternativeNamesAnnotation != null) {
                        val alternativeNames = alternativeNamesAnnotation.names
                        if (alternativeNames != null) {
                            for (name in alternativeNames) {
                                val entity = if (descriptor.kind == SerialKind.ENUM) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // Two elements claiming the same alternative name fail the whole
                                // lookup. For example, if elements 0 and 2 both list 'id', the
                                // exception names both elements.
                                if (namesMap.containsKey(name)) {
                                    throw JsonException("The suggested name '$name' for $entity ${descriptor.getElementName(index)} is already one of the names for $entity " + descriptor.getElementName(namesMap.getValue(name)) + " in $descriptor")
                                }
                                namesMap[name] = index
                            }
                        }
                    }
                }
                // An empty result is returned as the shared empty map rather than the mutable one.
                return if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }


            10 -> {
                val value = this.first as TextFieldValue
                val state = this.second as MutableState<TextFieldValue>
                // Only a change in selection or composition writes the state. A caret move from 3
                // to 5 updates it, but a text edit that keeps the same selection and composition
                // does not.
                if (value.selection != state.value.selection || value.composition != state.value.composition) {
                    state.value = value
                }
                return Unit
            }


            11 -> {
                // Applies the pending annotators of the link scope, falling back to the plain text
                val linkScope = this.first as TextLinkScope?
                var text = this.second as AnnotatedString
                // With no link scope, the original text is returned unchanged.
                if (linkScope != null) {
                    val annotators = linkScope.annotators
                    val styledText: AnnotatedString?
                    if (annotators.isEmpty()) {
                        styledText = linkScope.text
                    } else {
                        val scope = TextAnnotatorScope(linkScope.text)
                        val size = annotators.size
                        // Annotators run in list order against one scope, so later ones see the
                        // styling applied by earlier ones.
                        for (index in 0 until size) {
                            annotators[index].invoke(scope)
                        }
                        styledText = scope.styledText
                    }
                    // The scope's text is replaced with the result even when it is null; in that
                    // case the returned text falls back to the input.
                    linkScope.text = styledText
                    if (styledText != null) {
                        text = styledText
                    }
                }
                return text
            }


            12 -> {
                val range = this.first as AnnotatedString.Range<*>
                val uriHandler = this.second as AndroidUriHandler
                // Only URL annotations are opened; other link kinds fall through with no effect.
                val link = range.item as LinkAnnotation
                if (link is LinkAnnotation.Url) {
                    try {
                        val url = link.url
                        try {
                            val context = uriHandler.context
                            val uri = Uri.parse(url)
                            // Sends a VIEW intent for the parsed URL from the handler's context.
                            context.startActivity(Intent("android.intent.action.VIEW", uri))
                        } catch (e: ActivityNotFoundException) {
                            // A missing activity is rethrown as IllegalArgumentException, which
                            // the outer handler catches and drops, so the click ends with no
                            // effect.
                            throw IllegalArgumentException("Can't open $url.", e)
                        }
                    } catch (e: IllegalArgumentException) {
                    }
                }
                return Unit
            }


            13 -> {
                val dispatcher = this.first as (Any?) -> Any?
                val number = (this.second as ChildLockState).number
                // Sends the digit held by the child-lock state as a key press.
                dispatcher.invoke(NumberKeyPressed(number))
                return Unit
            }


            14 -> {
                // Extracts the encoded path between the host and the query or fragment
                val pathSegments = this.first as ArrayList<*>
                val url = this.second as ArticleUrl
                val urlString = url.urlString
                var encodedPath = ""
                // With no path segments, the path stays empty.
                if (pathSegments.isNotEmpty()) {
                    val pathStart = urlString.indexOf('/', url.protocol.name.length + 3)
                    if (pathStart != -1) {
                        // The path ends at the first query or fragment marker. In the example the
                        // '?' at 16 gives /a/b; with neither marker, the path runs to the end of
                        // the string.
                        val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart, false)
                        encodedPath = if (pathEnd == -1) {
                            urlString.substring(pathStart)
                        } else {
                            urlString.substring(pathStart, pathEnd)
                        }
                    }
                }
                return encodedPath
            }


            15 -> {
                val networkStateCallback = this.first as NetworkStateCallback
                val connectivityProvider = this.second as ConnectivityProvider
                // Unregisters the provider as a network callback, using the manager held by the
                // callback object.
                networkStateCallback.connectivityManager.unregisterNetworkCallback(connectivityProvider)
                return Unit
            }


            16 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as () -> Any?).invoke()
                return Unit
            }


            17 -> {
                val boundsSource = this.first as BoundsSource
                val coordinates = (this.second as () -> Any?).invoke() as Coordinates
                // Resolves the coordinates lazily, measures their bounds through the source, and
                // packs the bounds into one value.
                val packed = GeometryUtils.pack(boundsSource.boundsOf(coordinates))
                return PackedValue(packed)
            }


            18 -> {
                val notifier = this.first as ChangeNotifier
                val event = this.second as ChangeEvent
                // Forwards the event to the notifier's change handler.
                notifier.onChange.invoke(event)
                return Unit
            }


            19 -> {
                val context = this.first as Context
                val classification = this.second as TextClassification
                // Launches the classification's action with the given context.
                TextClassificationLauncher.launch(context, classification)
                return Unit
            }


            20 -> {
                // Searches the slot table for the group key or slot holding the value
                val traceSource = this.first as ValueTraceSource
                val value = this.second
                val composer = traceSource.composer
                val slotTable = composer.slotTable
                var location: SlotLocation? = null
                // The reader is closed in finally, so an exception during the search does not
                // leave it open.
                val reader = slotTable.openReader()
                try {
                    var group = 0
                    // Walks the groups in index order and stops at the first match, checking each
                    // group's object key before its slots.
                    search@ while (group < slotTable.groupsSize) {
                        if (reader.hasObjectKey(group)) {
                            val key = reader.groupObjectKey(group)
                            // A match is either the value itself or a remember holder that wraps
                            // it; both are compared by identity.
                            if (key === value || (key as? RememberObserverHolder)?.wrapped === value) {
                                // A key match records the group with no slot index.
                                location = SlotLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val anchor = groups.dataAnchor(group)
                        val next = group + 1
                        // The slot count is the entry read for the following group minus this
                        // group's data anchor, or the table's slot size minus the anchor for the
                        // last group. With an anchor of 10 and a following entry of 13, slots 0 to
                        // 2 are searched.
                        val slotCount = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - anchor
                        for (slot in 0 until slotCount) {
                            val slotValue = reader.groupGet(group, slot)
                            if (slotValue === value || (slotValue as? RememberObserverHolder)?.wrapped === value) {
                                location = SlotLocation(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    reader.close()
                }
                val frames: List<Any?>
                if (location != null) {
                    val groupIndex = location.group
                    val slotIndex = location.slot
                    // A second reader is opened because the first one was closed after the search.
                    val frameReader = slotTable.openReader()
                    val collected: ArrayList<*>
                    try {
                        collected = StackTraces.framesFor(frameReader, groupIndex, slotIndex)
                    } finally {
                        frameReader.close()
                    }
                    // Frames from the slot table come first, followed by the composer's parent
                    // frames.
                    frames = collected + composer.parentStackTrace()
                } else {
                    // A value that is not found yields an empty trace.
                    frames = emptyList()
                }
                return ValueStackTrace(frames)
            }


            21 -> {
                val onNext = this.first as (Any?) -> Any?
                val next = this.second as Next
                // Unwraps the value held by Next and passes it to the callback.
                onNext.invoke(next.value)
                return Unit
            }


            22 -> {
                val sourceFactory = this.first as SourceFactory
                val sourceClass = this.second as KClass<*>
                // Returns a one-entry map from the factory to the class.
                return mapOf(Pair(sourceFactory, sourceClass))
            }


            23 -> {
                val connection = this.first as Http2Connection
                val stream = this.second as Http2Stream
                try {
                    // Hands the new stream to the connection listener.
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    // A listener I/O failure is logged at info level and the stream is closed with
                    // PROTOCOL_ERROR; a failure while closing is ignored.
                    Platform.get().log("Http2Connection.Listener failure for ${connection.connectionName}", Platform.INFO, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }


            24 -> {
                val holder = this.first as Pair2
                val settings = this.second as Settings
                val newSettings = Ref.ObjectRef<Settings>()
                val connection = holder.owner as Http2Connection
                var streamsToNotify: Array<Http2Stream>? = null
                val delta: Long
                // Locks the writer before the connection, so the merged settings are applied and
                // acknowledged under the same writer lock in which they were published.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val previousSettings = connection.peerSettings
                        val mergedSettings = Settings()
                        // Starts from the previous peer settings and overlays the received ones,
                        // so values absent from the new frame keep their earlier setting.
                        mergedSettings.merge(previousSettings)
                        mergedSettings.merge(settings)
                        newSettings.element = mergedSettings
                        // Computes the change in initial window size; for example, 65535 before
                        // and 131071 after gives 65536.
                        delta = mergedSettings.initialWindowSize.toLong() - previousSettings.initialWindowSize
                        // Streams are captured only when the window size changed and at least one
                        // stream exists.
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            streamsToNotify = connection.streams.values.toTypedArray()
                        }
                        connection.peerSettings = newSettings.element
                        // Queues the listener notification through a dispatcher with id 25, which
                        // reads the merged settings from the shared reference.
                        connection.settingsListenerQueue.execute(
                            "${connection.connectionName} onSettings",
                            0L,
                            block = ActionDispatcher(25, connection, newSettings) as () -> Unit
                        )
                    }
                    try {
                        // Applies the merged settings on the writer and acknowledges them; a write
                        // failure closes the connection with PROTOCOL_ERROR.
                        connection.writer.applyAndAckSettings(newSettings.element)
                    } catch (e: IOException) {
                        val errorCode = ErrorCode.PROTOCOL_ERROR
                        connection.close(errorCode, errorCode, e)
                    }
                }
                val streams = streamsToNotify
                if (streams != null) {
                    // Each stream's window is adjusted after both connection locks are released,
                    // under that stream's own lock.
                    for (stream in streams) {
                        synchronized(stream) {
                            stream.writeBytesMaximum += delta
                            // Only a grown window wakes threads waiting on the stream; a shrink
                            // just lowers the limit.
                            if (delta > 0L) {
                                (stream as Object).notifyAll()
                            }
                        }
                    }
                }
                return Unit
            }


            25 -> {
                val connection = this.first as Http2Connection
                val settingsRef = this.second as Ref.ObjectRef<*>
                // Reports the merged settings stored by id 24 to the listener.
                connection.listener.onSettings(connection, settingsRef.element as Settings)
                return Unit
            }


            26 -> {
                val sink = this.first as ValueSink
                val value = this.second
                // Passes the value to the sink.
                sink.accept(value)
                return Unit
            }


            27 -> {
                val focusHandle = this.first as FocusHandle
                val playerViewModel = this.second as PlayerViewModel
                // Focus is released before the player view model receives the deselect command.
                FocusActions.release(focusHandle)
                playerViewModel.onAction(DeselectCommand)
                return Unit
            }


            28 -> {
                val onAction = this.first as (Any?) -> Any?
                val limit = this.second as AppUsageLimit
                // Sends the chosen limit and then the none event, in that order.
                onAction.invoke(AppUsageLimitItem(limit))
                onAction.invoke(AppUsageLimitNone)
                return Unit
            }


            else -> {
                // Any id outside 0 to 28 treats the operands as a context and an article, and
                // opens the article's URL.
                val context = this.first as Context
                val article = this.second as Article
                AppUtils.openInAppBrowser(context, article.url)
                return Unit
            }

            }
        }

    }
