/*
 * Packs many unrelated suspend blocks into one class and picks the body by caseId each time it
 * runs. Every instance holds three untyped slots, state, payload and callback, and each case casts
 * them to the types it expects, so a wrong slot type fails with a ClassCastException. Callers use
 * it as a two-argument suspend function: invoke builds a fresh instance through create, then runs
 * invokeSuspend once. Most cases are one-shot checks that fire a load-more event or a view-model
 * action; case 9 fills in image bitmaps and case 12 sets up an incremental JSON reader over a
 * channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.downloads2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.runtime.MutableState
import archive.ArchiveUiState
import archiveevent.LoadMoreArchive
import browse.BrowseUiState
import browseevent.LoadMoreBrowse
import catalog.CatalogUiState
import catalogevent.LoadMoreCatalog
import collection.CollectionUiState
import collectionevent.LoadMoreCollection
import com.gartafen.dozabanesho.R
import details.SelectVideo
import details.VideoDetailsViewModel
import feed.FeedSectionUiState
import feed.FeedUiState
import feedevent.LoadMoreFeed
import feedevent.LoadMoreFeedSection
import gallery.GalleryUiState
import galleryevent.LoadMoreGallery
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import listing.ListingUiState
import listingevent.LoadMoreListing
import main.InitializeWithActivity
import main.MainViewModel
import mainstate.MainUiState
import message.showMessage
import playback.PlaybackUiState
import player.DailyLimitMessageShown
import player.VideoPlayerViewModel
import playerstate.VideoDetailsUiState
import playerstate.VideoPlayerUiState
import shelf.ShelfUiState
import shelfevent.LoadMoreShelf
import app.event.StringResourceText
import video.Video

/**
 * The arity 2 passed to SuspendLambda matches Function2. caseId values 0 to 15 select a specific
 * body, and any other value runs the daily-limit branch.
 */
internal class KClassHolder(var state: Any?, val payload: Any?, val callback: Any?, completion: Continuation<*>?, val caseId: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Leaves state null. For cases 4 and 7, create later fills state from the invocation value;
     * every other case keeps whatever state was given here.
     */
    constructor(payload: Any?, callback: Any?, completion: Continuation<*>?, caseId: Int) :
        this(null, payload, callback, completion, caseId)

    /**
     * Never reads result and has no suspension point, so each case runs to completion in a single
     * call and returns its value directly.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                // This is the load-more rule shared by cases 0, 3, 6, 8, 10, 11, 13, 14 and 15.
                // The event fires only when c() on state returns false and the UI state is idle,
                // not at its end and without an error. For example, isLoading true blocks it, so
                // no second load is queued while one is running.
                val canScrollFurther = (state as f0.s_2).c()
                val uiState = payload as CatalogUiState
                if (!canScrollFurther && !uiState.isLoading && !uiState.isRefreshing && !uiState.isEndReached && uiState.error == null) {
                    (callback as (Any?) -> Unit).invoke(LoadMoreCatalog)
                }
                return Unit
            }
            1 -> {
                // Returns early when the details or their video list is null, so no SelectVideo is
                // sent in that case.
                val details = ((state as MutableState<*>).value as VideoDetailsUiState).details ?: return Unit
                val list = details.videos ?: return Unit
                // found stays null when no video id matches the current playback id, and
                // SelectVideo(null) is still sent.
                var found: Video? = null
                // Stops at the first match, so with duplicate ids the earliest video wins. The
                // playback id is read again from callback on each pass.
                for (item in list) {
                    if (item.id == ((callback as MutableState<*>).value as PlaybackUiState).videoId) {
                        found = item
                        break
                    }
                }
                (payload as VideoDetailsViewModel).onAction(SelectVideo(found))
                return Unit
            }
            2 -> {
                val isInitialized = ((callback as MutableState<*>).value as MainUiState).isInitialized
                // Initialization is requested only while isInitialized is false, and payload must
                // be the Activity.
                if (!isInitialized) (state as MainViewModel).onAction(InitializeWithActivity(payload as Activity))
                return Unit
            }
            3 -> {
                val canScrollFurther = (state as f0.s_2).c()
                val uiState = payload as GalleryUiState
                if (!canScrollFurther && !uiState.isLoading && !uiState.isRefreshing && !uiState.isEndReached && uiState.error == null) {
                    (callback as (Any?) -> Unit).invoke(LoadMoreGallery)
                }
                return Unit
            }
            // Here state is the invocation value set by create. callback is unboxed as Long and
            // passed to d together with payload.
            4 -> {
                (state as g5.a_2).d(payload as g5.c_2<Long>, callback as Long)
                return Unit
            }
            5 -> {
                // Each entry in the set is passed to c on navigator.b() unless it is already in
                // the list read from navigator.b().e.a or in inProgress.
                val entries = (state as MutableState<*>).value as Set<k8.k_2>
                val navigator = payload as l8.o_2
                val inProgress = callback as q1.p_2<k8.k_2>
                for (entry in entries) {
                    // The list is read again on every pass, so an entry that c adds is seen by
                    // later checks.
                    if (!(navigator.b().e.a.value as List<*>).contains(entry) && !inProgress.contains(entry)) {
                        navigator.b().c(entry)
                    }
                }
                return Unit
            }
            6 -> {
                val canScrollFurther = (state as f0.s_2).c()
                val uiState = payload as CollectionUiState
                if (!canScrollFurther && !uiState.isLoading && !uiState.isRefreshing && !uiState.isEndReached && uiState.error == null) {
                    (callback as (Any?) -> Unit).invoke(LoadMoreCollection)
                }
                return Unit
            }
            7 -> {
                // The scope is the invocation value. Both launches are UNDISPATCHED, so each runs
                // on the caller's thread up to its first suspension, mode 1 before mode 2. Only
                // the second Job is returned.
                val scope = state as CoroutineScope
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = m0.g0_2(payload as n2.z_2, callback as m0.c1_2, null, 1) as suspend CoroutineScope.() -> Unit
                )
                return scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = m0.g0_2(payload, callback, null, 2) as suspend CoroutineScope.() -> Unit
                )
            }
            8 -> {
                val canScrollFurther = (state as f0.s_2).c()
                val uiState = payload as ArchiveUiState
                if (!canScrollFurther && !uiState.isLoading && !uiState.isRefreshing && !uiState.isEndReached && uiState.error == null) {
                    (callback as (Any?) -> Unit).invoke(LoadMoreArchive)
                }
                return Unit
            }
            9 -> {
                // An asset whose f is already set is skipped by both attempts below.
                for (asset in ((state as ra.a_2).c() as HashMap<String, ra.l_2>).values) {
                    val fileName = asset.d
                    // Inline images are stored as base64 data URLs
                    if (asset.f == null && fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
                        try {
                            // Flag 0 is Base64.DEFAULT.
                            val data = Base64.decode(fileName.substring(fileName.indexOf(',') + 1), 0)
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            // With inScaled true, a source density of 160, the Android baseline
                            // density, lets BitmapFactory scale the image to the device density.
                            options.inDensity = 160
                            asset.f = BitmapFactory.decodeByteArray(data, 0, data.size, options)
                        } catch (e: IllegalArgumentException) {
                            // If the base64 is malformed, the error is logged and f stays null, so
                            // the asset-folder attempt below can still run.
                            db.d_2.b("data URL did not have correct base64 format.", e)
                        }
                    }
                    val context = payload as Context
                    val assetFolder = callback as String?
                    if (asset.f == null && assetFolder != null) {
                        val stream: InputStream = try {
                            context.assets.open(assetFolder + fileName)
                        } catch (e: IOException) {
                            db.d_2.b("Unable to open asset.", e)
                            // Skips to the next asset and leaves f null.
                            continue
                        }
                        val bitmap: Bitmap? = try {
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            options.inDensity = 160
                            BitmapFactory.decodeStream(stream, null, options)
                        } catch (e: IllegalArgumentException) {
                            db.d_2.b("Unable to decode image.", e)
                            null
                        }
                        if (bitmap != null) {
                            // Only a successfully decoded bitmap is stored, after passing through
                            // db.i_2.d with the asset's a and b.
                            asset.f = db.i_2.d(bitmap, asset.a, asset.b)
                        }
                    }
                }
                return Unit
            }
            10 -> {
                val canScrollFurther = (state as f0.s_2).c()
                val uiState = payload as FeedUiState
                if (!canScrollFurther && !uiState.isLoading && !uiState.isRefreshing && !uiState.isEndReached && uiState.error == null) {
                    (callback as (Any?) -> Unit).invoke(LoadMoreFeed)
                }
                return Unit
            }
            11 -> {
                val canScrollFurther = (state as f0.s_2).c()
                val uiState = payload as FeedSectionUiState
                if (!canScrollFurther && !uiState.isLoading && !uiState.isRefreshing && !uiState.isEndReached && uiState.error == null) {
                    (callback as (Any?) -> Unit).invoke(LoadMoreFeedSection)
                }
                return Unit
            }
            12 -> {
                // The channel comes from state, payload supplies the element type and callback the
                // Json whose b resolves the serializer. Characters are read through a 16384-char
                // buffer.
                val channel = state as io.ktor.utils.io.u_2
                val inputStream = bv.p_2(3, channel)
                val elementType = qt.m_2.c(payload as bw.a_2)
                val json = callback as ky.d_2
                val deserializer = r1.l_2.u(json.b, elementType) as kotlinx.serialization.KSerializer<Any?>
                val reader = j8.g_2(inputStream)
                val buffer = CharArray(16384)
                val lexer = ly.y_2(reader, buffer)
                // A leading '[' means the elements are wrapped in a JSON array
                val mode: ky.b_2
                // The token is consumed only in the wrapped case, so the whitespace-separated
                // reader starts directly at the first element.
                if (lexer.x() == 8.toByte()) {
                    lexer.g(8)
                    mode = ky.b_2.ARRAY_WRAPPED
                } else {
                    mode = ky.b_2.WHITESPACE_SEPARATED
                }
                // The assignment above always sets mode to one of two values first, so the
                // ordinal-2 branch that demands an earlier format check is not reached from here.
                val iterator: Any = when (mode.ordinal) {
                    0 -> ly.p_2(json, lexer, deserializer)
                    1 -> ly.o_2(json, lexer, deserializer)
                    2 -> throw IllegalStateException("AbstractJsonLexer.determineFormat must be called beforehand.")
                    else -> throw NoWhenBranchMatchedException()
                }
                // The reader is wrapped by fx.m_2 and fx.a_2, and their result is returned as-is.
                return fx.a_2(fx.m_2(3, iterator))
            }
            13 -> {
                val canScrollFurther = (state as f0.s_2).c()
                val uiState = payload as ShelfUiState
                if (!canScrollFurther && !uiState.isLoading && !uiState.isRefreshing && !uiState.isEndReached && uiState.error == null) {
                    (callback as (Any?) -> Unit).invoke(LoadMoreShelf)
                }
                return Unit
            }
            14 -> {
                val canScrollFurther = (state as f0.s_2).c()
                val uiState = payload as BrowseUiState
                if (!canScrollFurther && !uiState.isLoading && !uiState.isRefreshing && !uiState.isEndReached && uiState.error == null) {
                    (callback as (Any?) -> Unit).invoke(LoadMoreBrowse)
                }
                return Unit
            }
            15 -> {
                val canScrollFurther = (state as f0.s_2).c()
                val uiState = payload as ListingUiState
                if (!canScrollFurther && !uiState.isLoading && !uiState.isRefreshing && !uiState.isEndReached && uiState.error == null) {
                    (callback as (Any?) -> Unit).invoke(LoadMoreListing)
                }
                return Unit
            }
            else -> {
                // Any caseId not listed above lands here. The message shows only when
                // isDailyLimitReached is exactly true, with null treated as false, and
                // DailyLimitMessageShown is sent right after it.
                if (((callback as MutableState<*>).value as VideoPlayerUiState).isDailyLimitReached == true) {
                    showMessage(state as Context, StringResourceText(R.string.video_player_daily_limit_reached_message))
                    (payload as VideoPlayerViewModel).onAction(DailyLimitMessageShown)
                }
                return Unit
            }
        }
    }

    /**
     * Builds the instance that invoke runs. Cases 4 and 7 take value as state, while every other
     * case copies this instance's state and ignores value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseId) {
            // These cases run with the invocation value as their receiver
            4, 7 -> KClassHolder(value, payload, callback, completion, caseId)
            else -> KClassHolder(state, payload, callback, completion, caseId)
        }
    }

    /**
     * p1 becomes the state for cases 4 and 7, and p2 must be the continuation. Because nothing
     * suspends, the returned value is the case's final result.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as KClassHolder).invokeSuspend(Result.success(Unit))
    }
}
