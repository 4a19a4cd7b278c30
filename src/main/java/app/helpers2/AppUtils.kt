/*
 * Gathers stateless helpers in the companion of an abstract class: Compose pieces for a profile
 * header, an empty-notifications animation and a new-ticket top bar, rounded-rectangle geometry,
 * Firebase Messaging delivery reporting, Lottie loading in coroutines, a space-padded number
 * parser builder, a page-part filter and an auth-error message mapping. The composables nest:
 * NewTicketTopAppBar places BackButton and NewTicketTitle, and ChildrenProfileHeader places
 * UsageLimitText. reportDeliveryMetrics first asks hasAnalyticsFlag whether to call logScionEvent,
 * then asks isBigQueryExportEnabled, builds a MetricsPayload from the message extras and schedules
 * it on a transport. rememberLottieComposition starts a coroutine that calls
 * loadLottieComposition, which awaits the task from lottieTask. spacePaddedNumber builds its
 * branches from numberStructure nodes, and the Firebase helpers all read the app returned by
 * Config.getInstance().
 */
package app.helpers2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.InputEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.tooling.DiagnosticComposeException
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intersect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.google.firebase.messaging.FirebaseMessaging
import com.gartafen.dozabanesho.R
import io.ktor.util.StringValuesBuilder
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.analytics.MessageType
import app.analytics.MetricsEvent
import app.analytics.MetricsPayload
import app.callbacks.Callback5
import app.common.ClientAuthError
import app.concurrent.Config
import app.connector.AnalyticsConnector
import app.connector.AnalyticsLogger
import app.dimens.pxToDp
import app.encoding.MetricsData
import app.event.FormattedString
import app.event.UiText
import app.field.FieldAccessor
import app.installations.RemoteConfig
import app.catalog.AppUsageLimit
import app.parser.LiteralOperation
import app.parser.NumberSpanOperation
import app.parser.ParserNode
import app.parser.UnsignedNumberConsumer
import app.tasks.await
import app.theme.AppColors
import app.transport.Encoding
import app.transport.Event
import app.transport.Priority
import app.transport.ProductData
import app.view.UiColors

/**
 * The four abstract members are left to subclasses, while every helper below sits in the companion
 * object and needs no instance.
 */
abstract class AppUtils {

    abstract fun submitList(list: ArrayList<*>)

    abstract suspend fun getStatus(): Any?

    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?): Any?

    abstract suspend fun registerTrigger(uri: Uri): Any?

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_OFFSET = 0

        // Draws a tappable back icon; iconSize sizes only the drawn icon, so the clickable area
        // comes from IconButton and the caller's modifier.
        @Composable
        fun BackButton(
            modifier: Modifier,
            painter: Painter = painterResource(R.drawable.ic_core_back),
            iconSize: Dp = 20.dp,
            tint: Color = Color.Black,
            onClick: () -> Unit
        ) {
            IconButton(onClick = onClick, modifier = modifier) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services give it no label of its own.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = tint
                )
            }
        }

        // Shows a title row with a usage badge; the badge and the default title alignment both
        // depend on whether currentAppUsageLimit is UNLIMITED.
        @Composable
        fun ChildrenProfileHeader(
            currentAppUsageLimit: AppUsageLimit,
            usageText: UiText,
            modifier: Modifier = Modifier,
            backgroundColor: Color = AppColors.headerBackground,
            contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
            title: String = stringResource(R.string.children_profile_title),
            titleStyle: TextStyle = LocalTextStyle.current.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = when (currentAppUsageLimit) {
                    // With no limit the badge is hidden, so the title is centred across the whole
                    // row; otherwise it starts at the left beside the badge. A caller who passes
                    // its own titleStyle loses this switch.
                    AppUsageLimit.UNLIMITED -> TextAlign.Center
                    else -> TextAlign.Start
                },
                lineHeight = 16.sp
            )
        ) {
            // The caller's modifier comes first, so full width, background and padding are added
            // after whatever it already holds.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(backgroundColor, RectangleShape)
                    .padding(contentPadding),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f lets the badge keep its natural width while the title takes the rest
                // of the row.
                Text(text = title, modifier = Modifier.weight(1f), style = titleStyle)
                // Visibility is the inverse of the title's centring rule, so an UNLIMITED profile
                // shows only the centred title once the fade-out ends.
                UsageLimitText(
                    visible = currentAppUsageLimit != AppUsageLimit.UNLIMITED,
                    text = usageText
                )
            }
        }

        // Fills the available space with a centred looping animation above a message; iterations
        // defaults to Int.MAX_VALUE, the value Lottie treats as repeat forever.
        @Composable
        fun EmptyNotificationsContent(
            modifier: Modifier = Modifier,
            iterations: Int = Int.MAX_VALUE,
            speed: Float = 1f,
            message: String = stringResource(R.string.notifications_error_empty_notifications),
            messageStyle: TextStyle = LocalTextStyle.current.copy(
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp
            )
        ) {
            // The result is remembered per spec, so recompositions reuse one load instead of
            // starting a new one.
            val compositionResult =
                rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_notifications_empty))
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // value stays null until the load completes, so only the message shows at first;
                // if the load fails, the animation never appears.
                LottieAnimation(
                    composition = compositionResult.value,
                    modifier = Modifier.size(150.dp),
                    speed = speed,
                    iterations = iterations
                )
                Text(text = message, style = messageStyle)
            }
        }

        // Lays out a back button, a centred title and a trailing spacer of the back button's
        // measured width.
        @Composable
        fun NewTicketTopAppBar(
            modifier: Modifier = Modifier,
            contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp),
            onNavigateUp: () -> Unit
        ) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The trailing spacer mirrors the back button so the title stays centered
                var backButtonWidth by remember { mutableIntStateOf(0) }
                // onSizeChanged reports pixels after layout, so on the first frame the width is
                // still 0 and the title sits slightly off centre until the measured width triggers
                // a recomposition.
                BackButton(
                    modifier = Modifier.onSizeChanged { backButtonWidth = it.width },
                    onClick = onNavigateUp
                )
                NewTicketTitle(modifier = Modifier.weight(1f))
                // pxToDp turns the pixel width back into Dp; with spacedBy(16.dp) on both sides of
                // the title, the gaps match as well.
                Spacer(modifier = Modifier.width(pxToDp(backButtonWidth)))
            }
        }

        // Fades a badge text in and out instead of removing it at once; while hidden,
        // AnimatedVisibility takes no space after the exit transition ends.
        @Composable
        fun UsageLimitText(
            visible: Boolean,
            text: UiText,
            modifier: Modifier = Modifier,
            enter: EnterTransition = fadeIn(),
            exit: ExitTransition = fadeOut(),
            textStyle: TextStyle = LocalTextStyle.current.copy(
                color = AppColors.badgeText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            )
        ) {
            AnimatedVisibility(
                visible = visible,
                modifier = modifier,
                enter = enter,
                exit = exit
            ) {
                Text(text = text.asString(), modifier = modifier, style = textStyle)
            }
        }

        // Copies the rect's four edges and takes the corner radii clockwise from top-left, the
        // same order the RoundRect constructor expects.
        fun roundRectOf(
            rect: Rect,
            topLeft: CornerRadius,
            topRight: CornerRadius,
            bottomRight: CornerRadius,
            bottomLeft: CornerRadius
        ): RoundRect {
            return RoundRect(rect.left, rect.top, rect.right, rect.bottom, topLeft, topRight, bottomRight, bottomLeft)
        }

        // One corner value is built from the radius's x and y and shared by all four corners, so
        // the result always passes isSimpleRoundRect unless x and y differ.
        fun uniformRoundRect(left: Float, top: Float, right: Float, bottom: Float, radius: CornerRadius): RoundRect {
            val corner = CornerRadius(radius.x, radius.y)
            return RoundRect(left, top, right, bottom, corner, corner, corner, corner)
        }

        // fillMaxWidth is added after the caller's modifier so the centred text spans the weighted
        // slot it is given; maxLines defaults to a single line.
        @Composable
        fun NewTicketTitle(
            modifier: Modifier,
            title: String = stringResource(R.string.new_ticket_title),
            style: TextStyle = LocalTextStyle.current.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            ),
            maxLines: Int = 1
        ) {
            Text(
                text = title,
                modifier = modifier.fillMaxWidth(),
                maxLines = maxLines,
                style = style
            )
        }

        // Appends every value of the given builder to this builder
        fun StringValuesBuilder.putAllEntries(builder: StringValuesBuilder) {
            for ((name, values) in builder.entries()) {
                // appendAll adds to any values already stored under the same name instead of
                // replacing them, so duplicate names end up with both sets.
                appendAll(name, values)
            }
        }

        // Entries with the ignored types are skipped; a 100 entry drops the last kept entry,
        // unless the entry two places after it is 1000, which ends the list
        fun filterDisplayItems(parts: PagePart): ArrayList<PagePartItem> {
            // Items whose type is in this set are skipped without touching the result; 100 and
            // 1000 are not in it, so they reach the checks below.
            val ignoredTypes = intArrayOf(201, 202, 204, 206, 207, 125, -127, 126665345, 200)
            val items = parts.items
            val size = items.size
            val result = ArrayList<PagePartItem>()
            var i = 0
            while (i < size) {
                // next is captured before i may move, so the loop always advances by one; the
                // entry right after a 100 entry is still visited.
                val next = i + 1
                val item = items[i]
                if (item.type !in ignoredTypes) {
                    if (item.type == 100) {
                        // The jump by two serves only as a lookahead index for the 1000 check and
                        // does not skip any entries.
                        i += 2
                        // The bound check keeps a 100 entry near the end from reading past the
                        // list; in that case it falls through to the removal.
                        if (i < size && items[i].type == 1000) {
                            return result
                        }
                        // With no kept entry before a 100 entry, removeLastOrNull drops nothing.
                        result.removeLastOrNull()
                    } else {
                        result.add(item)
                    }
                }
                // Trace with types [5, 100, 7, 8]: 5 is kept, 100 finds 8 at index 3 and drops 5,
                // then 7 and 8 are kept, giving [7, 8]; with [5, 100, 7, 1000], the result [5] is
                // returned at the 100 entry.
                i = next
            }
            return result
        }

        // Returns true as soon as one annotation is a LinkAnnotation whose range intersects the
        // whole text, from 0 to its length; with no annotation list, or none matching, it returns
        // false.
        fun hasLinkAnnotation(text: AnnotatedString): Boolean {
            val length = text.text.length
            val annotations = text.annotations
            if (annotations != null) {
                for (i in annotations.indices) {
                    val range = annotations[i]
                    if (range.item is LinkAnnotation && intersect(0, length, range.start, range.end)) {
                        return true
                    }
                }
            }
            return false
        }

        // A round rect counts as simple only when all four corners share one radius whose x and y
        // are equal.
        fun isSimpleRoundRect(roundRect: RoundRect): Boolean {
            val radius = roundRect.topLeftCornerRadius
            // x and y are compared bit for bit, so 0f and -0f count as different, while two
            // identical NaN values count as equal; the other three corners must equal the top-left
            // one.
            return radius.x.toRawBits() == radius.y.toRawBits() &&
                radius == roundRect.topRightCornerRadius &&
                radius == roundRect.bottomRightCornerRadius &&
                radius == roundRect.bottomLeftCornerRadius
        }

        // Logs an analytics event for flagged messages, then, if export is enabled, builds a
        // delivery-metrics payload from the intent extras and schedules it on a transport.
        fun reportDeliveryMetrics(intent: Intent?) {
            // hasAnalyticsFlag returns false for a null intent, so the !! here only ever runs on a
            // non-null one.
            if (hasAnalyticsFlag(intent)) logScionEvent(intent!!.extras, "_nr")
            // Null intents, direct-boot deliveries and disabled export stop here, so none of them
            // reach the transport lookup or payload building.
            if (intent == null || intent.action == "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" || !isBigQueryExportEnabled()) return

            // Send metrics to BigQuery
            val transportFactory = FirebaseMessaging.transportFactory.get()
            // Without a transport factory, nothing can be sent, so the method logs and gives up
            // before reading any extras.
            if (transportFactory == null) {
                Log.e("FirebaseMessaging", "TransportFactory is null. Skip exporting message delivery metrics to Big Query")
                return
            }
            var analyticsPayload = null as MetricsPayload?
            if (intent != null) {
                // Missing extras become an empty Bundle, so every lookup below yields null or its
                // default instead of failing.
                val extras: Bundle = intent.extras ?: Bundle.EMPTY
                val ttlValue = extras.get("google.ttl")
                val ttl: Int
                // The TTL may arrive as an Int or as a String; "3600" becomes 3600, "abc" is
                // logged and becomes 0, and any other type becomes 0.
                if (ttlValue is Int) {
                    ttl = ttlValue
                } else if (ttlValue is String) {
                    ttl = try {
                        Integer.parseInt(ttlValue)
                    } catch (e: NumberFormatException) {
                        Log.w("FirebaseMessaging", "Invalid TTL: $ttlValue")
                        0
                    }
                } else {
                    ttl = 0
                }
                // When the message carries no destination, the Firebase installation id is fetched
                // and used instead.
                var fcmDestination = extras.getString("google.to")
                if (TextUtils.isEmpty(fcmDestination)) {
                    fcmDestination = try {
                        val companion = Config.getInstance()
                        val await = await(companion.get(RemoteConfig::class.java).id())
                        await as String?
                    } catch (e: ExecutionException) {
                        // Failures of that fetch are rethrown as RuntimeException; they escape to
                        // the caller, because the try block that catches RuntimeException starts
                        // only at the scheduling step.
                        throw RuntimeException(e)
                    } catch (e: InterruptedException) {
                        throw RuntimeException(e)
                    }
                }
                val companion = Config.getInstance()
                companion.checkNotDeleted()
                val str = companion.applicationContext.packageName
                val messageType = if (UiColors.hasDisplayNotification(extras)) MessageType.DISPLAY_NOTIFICATION else MessageType.DATA_MESSAGE
                var priorityCode = 0
                // A delivered priority wins; otherwise a reduced-priority flag of "1" means
                // normal, and only then is the requested priority read. For example,
                // priority_reduced "1" with priority "high" gives code 2.
                var str2 = extras.getString("google.delivered_priority")
                if (str2 == null) {
                    priorityCode = if ("1" == extras.getString("google.priority_reduced")) {
                        2
                    } else {
                        str2 = extras.getString("google.priority")
                        if ("high" == str2) {
                            1
                        } else if ("normal" == str2) {
                            2
                        } else {
                            0
                        }
                    }
                } else if ("normal" == str2) {
                    priorityCode = 2
                } else if ("high" == str2) {
                    priorityCode = 1
                }
                // Codes map to levels: high (1) gives 10, normal (2) gives 5, and unknown (0)
                // gives 0.
                val priorityLevel = if (priorityCode == 2) 5 else if (priorityCode == 1) 10 else 0
                // The message id falls back from "google.message_id" to "message_id" and then to
                // an empty string.
                var messageId = extras.getString("google.message_id")
                if (messageId == null) messageId = extras.getString("message_id")
                val str6 = messageId ?: ""
                val from = extras.getString("from")
                // The sender is kept only when it is a topic path starting with "/topics/"; any
                // other sender becomes an empty string.
                val str7 = if (from != null && from.startsWith("/topics/")) from else ""
                val string4 = extras.getString("collapse_key")
                val str8 = string4 ?: ""
                val str9 = extras.getString("google.c.a.m_l") ?: ""
                val str10 = extras.getString("google.c.a.c_l") ?: ""
                // Tries in turn the sender id extra, the configured GCM sender id, and finally the
                // number inside the app id; each parse failure is logged and moves on to the next
                // source.
                var senderId = run {
                    if (extras.containsKey("google.c.sender.id")) {
                        try {
                            // getString returns null for a missing or non-string value, and
                            // Long.parseLong(null) throws NumberFormatException, so that case also
                            // falls through.
                            return@run java.lang.Long.parseLong(extras.getString("google.c.sender.id"))
                        } catch (e: NumberFormatException) {
                            Log.w("FirebaseMessaging", "error parsing project number", e)
                        }
                    }
                    val firebaseApp = Config.getInstance()
                    val options = firebaseApp.options
                    firebaseApp.checkNotDeleted()
                    val gcmSenderId = options.gcmSenderId
                    if (gcmSenderId != null) {
                        try {
                            return@run java.lang.Long.parseLong(gcmSenderId)
                        } catch (e: NumberFormatException) {
                            Log.w("FirebaseMessaging", "error parsing sender ID", e)
                        }
                    }
                    firebaseApp.checkNotDeleted()
                    val appId = options.applicationId
                    if (!appId.startsWith("1:")) {
                        try {
                            java.lang.Long.parseLong(appId)
                        } catch (e: NumberFormatException) {
                            Log.w("FirebaseMessaging", "error parsing app ID", e)
                            0L
                        }
                    } else {
                        // An app id such as "1:12345:android:abc" splits into four parts, and part
                        // 1 gives 12345; an empty or missing part gives 0.
                        val appIdParts = appId.split(":")
                        if (appIdParts.size >= 2) {
                            val projectNumber = appIdParts[1]
                            if (projectNumber.isNotEmpty()) {
                                try {
                                    java.lang.Long.parseLong(projectNumber)
                                } catch (e: NumberFormatException) {
                                    Log.w("FirebaseMessaging", "error parsing app ID", e)
                                    0L
                                }
                            } else {
                                0L
                            }
                        } else {
                            0L
                        }
                    }
                }
                // Zero and negative results from any source are all reported as 0.
                if (senderId <= 0) senderId = 0L
                analyticsPayload = MetricsPayload(senderId, str6, fcmDestination, messageType, str, str8, priorityLevel, ttl, str7, str9, str10)
            }
            if (analyticsPayload != null) {
                try {
                    // The product id comes from the intent, with a fixed default when the extra is
                    // absent.
                    val productData = ProductData(intent.getIntExtra("google.product_id", 111881503))
                    val transport = transportFactory.get("FCM_CLIENT_EVENT_LOGGING", Encoding("proto"), MetricsData(6))
                    // Any RuntimeException thrown while getting the transport or scheduling the
                    // event is caught below and logged, so delivery reporting never throws from
                    // here.
                    transport.schedule(Event(MetricsEvent(analyticsPayload), Priority.DEFAULT, productData), Callback5(5))
                } catch (e2: RuntimeException) {
                    Log.w("FirebaseMessaging", "Failed to send big query analytics payload.", e2)
                }
            }
        }

        // Maps campaign extras of a message bundle onto short event parameters and logs the named
        // event through the analytics connector, when one is present.
        fun logScionEvent(intent: Bundle?, str: String) {
            try {
                // This call is only a probe: an uninitialized default app throws
                // IllegalStateException, and the method then skips logging.
                Config.getInstance()
            } catch (e: IllegalStateException) {
                Log.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.")
                return
            }
            // A null bundle is treated as empty, so the event is still logged, just without
            // parameters.
            val extras = intent ?: Bundle()
            val bundle = Bundle()
            val string = extras.getString("google.c.a.c_id")
            // Campaign id and name are copied whenever present, even if empty, while label and
            // channel below are copied only when non-empty.
            if (string != null) {
                bundle.putString("_nmid", string)
            }
            val string2 = extras.getString("google.c.a.c_l")
            if (string2 != null) {
                bundle.putString("_nmn", string2)
            }
            val string3 = extras.getString("google.c.a.m_l")
            if (!TextUtils.isEmpty(string3)) {
                bundle.putString("label", string3)
            }
            val string4 = extras.getString("google.c.a.m_c")
            if (!TextUtils.isEmpty(string4)) {
                bundle.putString("message_channel", string4)
            }
            val topic = extras.getString("from")
            // Only topic senders are reported; a plain sender id leaves the parameter out.
            if (topic != null && topic.startsWith("/topics/")) {
                bundle.putString("_nt", topic)
            }
            val string5 = extras.getString("google.c.a.ts")
            if (string5 != null) {
                // Timestamp and device-time flags must be integer strings; unparsable values are
                // logged and omitted, while the rest of the event is still sent.
                try {
                    bundle.putInt("_nmt", Integer.parseInt(string5))
                } catch (e2: NumberFormatException) {
                    Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e2)
                }
            }
            val string6 = if (extras.containsKey("google.c.a.udt")) extras.getString("google.c.a.udt") else null
            if (string6 != null) {
                try {
                    bundle.putInt("_ndt", Integer.parseInt(string6))
                } catch (e3: NumberFormatException) {
                    Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e3)
                }
            }
            val messageArg = if (UiColors.hasDisplayNotification(extras)) "display" else "data"
            // The message-type parameter is added only for the "_nr" and "_nf" events.
            if (str == "_nr" || str == "_nf") {
                bundle.putString("_nmc", messageArg)
            }
            // Level 3 is Log.DEBUG, so the payload is built into a string only when debug logging
            // is enabled for this tag.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Logging to scion event=" + str + " scionPayload=" + bundle)
            }
            val connector = Config.getInstance().get(AnalyticsConnector::class.java)
            if (connector != null) {
                // The connector must also implement AnalyticsLogger, or this cast throws
                // ClassCastException.
                val logger = connector as AnalyticsLogger
                logger.logEvent("fcm", str, bundle)
            } else {
                Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
            }
        }

        // Suspends until the raw-resource task succeeds or fails, then loads any referenced images
        // and fonts from assets on the IO dispatcher before returning.
        suspend fun loadLottieComposition(
            context: Context,
            spec: LottieCompositionSpec.RawRes,
            imageAssetsFolder: String?,
            fontAssetsFolder: String?,
            fontFileExtension: String?,
            cacheKey: String?
        ): LottieComposition {
            val task = lottieTask(context, spec, cacheKey)
            // The isCompleted checks keep a second callback from resuming the continuation again,
            // which would throw.
            val composition = suspendCancellableCoroutine<LottieComposition> { continuation ->
                task.addListener { result ->
                    if (!continuation.isCompleted) continuation.resume(result)
                }
                task.addFailureListener { error ->
                    if (!continuation.isCompleted) continuation.resumeWithException(error)
                }
            }
            // Image and font loading run only when the composition declares them, so plain
            // animations skip both dispatcher switches.
            if (composition.images.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    loadImagesFromAssets(context, composition, imageAssetsFolder)
                }
            }
            if (composition.fonts.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    loadFontsFromAssets(context, composition, fontAssetsFolder, fontFileExtension)
                }
            }
            return composition
        }

        // Chooses between Lottie's default caching and an explicit cache key for a raw-resource
        // composition task.
        fun lottieTask(
            context: Context,
            spec: LottieCompositionSpec.RawRes,
            cacheKey: String?
        ): LottieTask<LottieComposition> {
            // The sentinel key selects the overload without a key, letting Lottie derive one from
            // the resource; any other value, null included, is passed on as given.
            return if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                LottieCompositionFactory.fromRawRes(context, spec.resId)
            } else {
                LottieCompositionFactory.fromRawRes(context, spec.resId, cacheKey)
            }
        }

        // Returns a remembered result that fills in once a background load for the spec completes
        // or fails.
        @Composable
        fun rememberLottieComposition(spec: LottieCompositionSpec.RawRes): LottieCompositionResult {
            // onRetry always answers false, so the first failure ends loading instead of retrying.
            val onRetry: suspend (Int, Throwable) -> Boolean = { _, _ -> false }
            val context = LocalContext.current
            // A new result object is created only when the spec changes, which also restarts the
            // LaunchedEffect keyed on the same spec.
            val result by remember(spec) { mutableStateOf(LottieCompositionResultImpl()) }
            remember(spec, "__LottieInternalDefaultCacheKey__") {
                lottieTask(context, spec, "__LottieInternalDefaultCacheKey__")
            }
            LaunchedEffect(spec, "__LottieInternalDefaultCacheKey__") {
                var failedCount = 0
                // The loop runs until the result completes, either successfully or exceptionally;
                // with no retries that means a single attempt.
                while (!result.isComplete) {
                    try {
                        val composition = loadLottieComposition(
                            context, spec, null, null, null, "__LottieInternalDefaultCacheKey__"
                        )
                        result.complete(composition)
                    } catch (e: Throwable) {
                        // failedCount is passed to onRetry so a retry policy could limit attempts;
                        // the current one stops at the first failure.
                        failedCount++
                        if (!onRetry(failedCount, e)) result.completeExceptionally(e)
                    }
                }
            }
            return result
        }

        // Decides whether delivery metrics go to BigQuery: an uninitialized app gives false, a
        // stored preference wins next, then the manifest meta-data flag, and otherwise false.
        fun isBigQueryExportEnabled(): Boolean {
            try {
                Config.getInstance()
            } catch (e: IllegalStateException) {
                Log.i("FirebaseMessaging", "FirebaseApp has not being initialized. Device might be in direct boot mode. Skip exporting delivery metrics to Big Query")
                return false
            }
            val firebaseApp = Config.getInstance()
            firebaseApp.checkNotDeleted()
            val context = firebaseApp.applicationContext
            val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
            // contains is checked first, so an explicit false in preferences overrides a true
            // manifest flag.
            if (sharedPreferences.contains("export_to_big_query")) {
                return sharedPreferences.getBoolean("export_to_big_query", false)
            }
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    // A missing package is caught below and treated as disabled.
                    val applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        if (applicationInfo.metaData.containsKey("delivery_metrics_exported_to_big_query_enabled")) {
                            return applicationInfo.metaData.getBoolean("delivery_metrics_exported_to_big_query_enabled", false)
                        }
                    }
                }
            } catch (e2: PackageManager.NameNotFoundException) {
                // Ignore
            }
            return false
        }

        // True only when a non-direct-boot intent has extras whose "google.c.a.e" value is the
        // string "1".
        fun hasAnalyticsFlag(intent: Intent?): Boolean {
            if (intent == null || intent.action == "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT") return false
            val extras = intent.extras
            if (extras == null) return false
            return "1" == extras.getString("google.c.a.e")
        }

        // Builds alternatives for every digit count up to the padding width, each preceded by enough spaces
        fun spacePaddedNumber(
            minDigits: Int?,
            maxDigits: Int?,
            spacePadding: Int?,
            accessor: FieldAccessor,
            name: String,
            withMinus: Boolean
        ): ParserNode {
            // Lengths include the minus sign, so with withMinus and no minDigits the shortest
            // match is 2 characters, such as "-5".
            var minLength = (minDigits ?: 1) + (if (withMinus) 1 else 0)
            val maxLength = if (maxDigits != null) {
                if (withMinus) maxDigits + 1 else maxDigits
            } else {
                Int.MAX_VALUE
            }
            val padding = spacePadding ?: 0
            // Padding can never widen a field past maxLength, so the padded width is the smaller
            // of the two.
            val limit = minOf(maxLength, padding)
            // When the minimum already reaches the padded width, no space alternatives are needed
            // and one node covers the whole range.
            if (minLength >= limit) {
                return numberStructure(withMinus, accessor, name, minLength, maxLength)
            }
            var result = numberStructure(withMinus, accessor, name, minLength, minLength)
            // Each pass offers either a number exactly one character longer or a space followed by
            // the previous node. With minDigits 1 and padding 3, the node matches "123", " 12" and
            // "  1".
            while (minLength < limit) {
                minLength++
                val longer = numberStructure(withMinus, accessor, name, minLength, minLength)
                val spaced = SharedHelpers.concat(
                    listOf(ParserNode(listOf(LiteralOperation(" ")), emptyList()), result)
                )
                result = ParserNode(emptyList(), listOf(longer, spaced))
            }
            // When padding exceeds maxLength, the surplus is a fixed run of spaces; with maxDigits
            // 2 and padding 4, two literal spaces come before the two-character node.
            if (padding > maxLength) {
                return SharedHelpers.concat(
                    listOf(ParserNode(listOf(LiteralOperation(" ".repeat(padding - maxLength))), emptyList()), result)
                )
            }
            // When padding equals maxLength, every allowed width is already covered by the padded
            // node.
            if (padding == maxLength) {
                return result
            }
            // Otherwise numbers longer than the padding are accepted unpadded; with no maxDigits,
            // that means from padding + 1 up to Int.MAX_VALUE characters.
            return ParserNode(
                emptyList(),
                listOf(numberStructure(withMinus, accessor, name, padding + 1, maxLength), result)
            )
        }

        // Builds a single node that parses an optional literal minus followed by digits, with
        // lengths given including the sign.
        fun numberStructure(
            withMinus: Boolean,
            accessor: FieldAccessor,
            name: String,
            minLength: Int,
            maxLength: Int
        ): ParserNode {
            val signLength = if (withMinus) 1 else 0
            // The sign must leave room for at least one digit; otherwise check throws
            // IllegalStateException.
            check(maxLength >= signLength + 1)
            val operations = buildList<Any> {
                if (withMinus) {
                    add(LiteralOperation("-"))
                }
                add(
                    NumberSpanOperation(
                        listOf(
                            UnsignedNumberConsumer(
                                minLength - signLength,
                                maxLength - signLength,
                                accessor,
                                name,
                                withMinus
                            )
                        )
                    )
                )
            }
            return ParserNode(operations, emptyList())
        }

        // Adds a diagnostic composition trace to a throwable as a suppressed exception and reports
        // whether it did.
        fun attachComposeStackTrace(throwable: Throwable, stackTrace: () -> PagePart?): Boolean {
            // A throwable that already carries a diagnostic trace is left as it is
            for (suppressed in throwable.suppressedExceptions) {
                if (suppressed is DiagnosticComposeException) {
                    return false
                }
            }
            var attached = false
            var extra: Throwable? = null
            try {
                // Only a non-null trace with at least one item counts; a null or empty trace adds
                // nothing and returns false.
                val trace = stackTrace()
                if (trace != null && trace.items.isNotEmpty()) {
                    attached = true
                }
                if (attached) {
                    extra = DiagnosticComposeException(trace!!)
                }
            } catch (e: Throwable) {
                // If building the trace throws, that error is attached as suppressed instead, so
                // it is not lost, but the method still returns false.
                extra = e
            }
            if (extra != null) {
                throwable.addSuppressed(extra)
            }
            return attached
        }
    }
}

/**
 * Turns each auth error into a string-resource message; the when is exhaustive, so a new
 * ClientAuthError case will not compile until it is mapped here.
 */
fun ClientAuthError.toErrorMessage(): FormattedString {
    return when (this) {
        ClientAuthError.NetworkConnectionUnavailable -> FormattedString(R.string.error_network_connection_unavailable)
        ClientAuthError.TooManyRequests -> FormattedString(R.string.error_network_too_many_requests)
        // These six transport and server failures all share one generic network-failure message.
        ClientAuthError.HttpFailure, ClientAuthError.NetworkFailure, ClientAuthError.UnknownFailure, ClientAuthError.TimeoutFailure, ClientAuthError.Timeout, ClientAuthError.ServerFailure -> FormattedString(R.string.error_network_failure)
        ClientAuthError.SerializationFailure -> FormattedString(R.string.error_network_serialization)
        ClientAuthError.JsonConversionFailure -> FormattedString(R.string.error_network_json_conversion)
        ClientAuthError.CertPathValidatorFailure -> FormattedString(R.string.error_network_cert_path_validator)
        ClientAuthError.SslHandshakeFailure -> FormattedString(R.string.error_network_ssl_handshake)
        ClientAuthError.SomethingWentWrong -> FormattedString(R.string.error_something_went_wrong)
    }
}
