/*
 * Runs one of several unrelated UI and download actions from a single invoke call, with kind
 * choosing the branch and how the four untyped slots target, scope, holder and callback are cast.
 * Each branch reads only the slots it needs, so a caller must pair a kind with values of exactly
 * the types that branch casts to, or invoke throws ClassCastException.
 */
package app.ui2

import app.state.UserState
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui2.k4
import app.ui2.o8_2
import app.ui2.p8_2
import app.ui2.q4_2
import app.ui2.rc_2
import com.tonyodev.fetch2.exception.FetchException
import app.cartoon.CheckDownloadSeasonRequirements
import files.FileAccess
import app.introvideo.IntroVideoState
import navigation.NavigationEvent
import player.IntroVideoAction
import player.PlayerViewModel
import routes.Subscription
import cartoon.details.GroupedSeasonFiles
import util.ActivityErrors

class ActionRunner(val target: Any?, val scope: Any?, val holder: Any?, val callback: Any?, val kind: Int) : xw.a_2<Unit> {

    /**
     * Takes callback second and scope third, then puts them back into the primary constructor's
     * slot order.
     */
    constructor(target: Any?, callback: xw.a_2<*>, scope: xw.a_2<*>, holder: Any?, kind: Int) : this(target, scope, holder, callback, kind)

    /**
     * Always builds a kind 1 runner with a nullable callback.
     */
    constructor(callback: xw.a_2<*>?, target: rc_2, scope: jx.a0_2, holder: e1.z0_2<*>) : this(target, scope, holder, callback, 1)

    override fun invoke() {
        when (kind) {
            0 -> {
                val state = target as o8_2
                val scope = scope as jx.a0_2
                val offset = holder as v.c_2<*, *>
                val onHidden = callback as xw.a_2<*>

                // Two coroutines start together only when the sheet is Expanded and its anchors
                // include PartiallyExpanded: one is built from the offset, the other runs q4_2 in
                // mode 0. Otherwise a single q4_2 runs in mode 1, and onHidden, wrapped in k4, is
                // passed to t0 on that job rather than called here.
                if (state.c() == p8_2.Expanded && state.e.h().c(p8_2.PartiallyExpanded)) {
                    jx.d0_2.z(scope, null, null, a9.d0_2(offset, null, 5), 3)
                    jx.d0_2.z(scope, null, null, q4_2(state, null, 0), 3)
                } else {
                    jx.d0_2.z(scope, null, null, q4_2(state, null, 1), 3).t0(
                        k4(0, onHidden)
                    )
                }
            }

            1 -> {
                val onShow = callback as xw.a_2<*>?
                val sheetState = target as rc_2
                val scope = scope as jx.a0_2
                val isSheetVisible = holder as e1.z0_2<Boolean>

                // A null onShow means hide, and only a visible sheet is hidden. A non-null onShow
                // is simply called, and the sheet is left alone.
                if (onShow == null) {
                    if (sheetState.isVisible()) {
                        jx.d0_2.z(
                            scope,
                            null,
                            null,
                            c1.i_2(sheetState, null, 0),
                            3
                        )
                        // The flag is cleared right after the launch, without waiting for the hide
                        // coroutine to finish.
                        isSheetVisible.value = false
                    }
                } else {
                    onShow.invoke()
                }
            }

            2 -> {
                val requests = target as List<ag.o_2>
                val downloadManager = scope as eg.k_2
                val handler = downloadManager.c
                val logger = downloadManager.e
                val onDuplicate = holder as com.tonyodev.fetch2core.Func<Any?>
                val callback = callback as eg.g_2

                try {
                    // set.add returns false for a repeated l, so filter keeps only the first of
                    // each. For example, with three requests where two share l, results has size 2
                    // and the check throws.
                    val set = hashSetOf<Any?>()
                    // check distinct
                    val results = requests.filter {
                        set.add(it.l)
                    }

                    if (results.size != requests.size) {
                        throw FetchException("request_list_not_distinct", 0)
                    }

                    val repository = downloadManager.d
                    val fetchDownloader = downloadManager.f
                    val queuingSet = fetchDownloader.i as eg.s_2

                    val downloadPairs = repository.l(requests)
                    for (pair in downloadPairs) {
                        val download = (pair as iw.j<*, *>).a as bg.e_2
                        // Only status ordinals 1, 4 and 9 do any work. Other pairs are skipped
                        // without logging but still reach the callback.
                        when (download.j.ordinal) {
                            1 -> {
                                // A fresh download is filled from the stored one by V, marked
                                // ADDED and registered with e. The original is then queued with
                                // false as the second argument.
                                val queuedDownload = bg.e_2().also {
                                    com.google.android.gms.internal.measurement.a4_2.V(download, it)
                                    it.j = ag.p_2.ADDED
                                }
                                queuingSet.e(queuedDownload)
                                logger.b("Added $download")
                                queuingSet.k(download, false)
                                logger.b("Queued $download for download")
                            }

                            4 -> {
                                queuingSet.m(download)
                                logger.b("Completed download $download")
                            }

                            9 -> {
                                queuingSet.e(download)
                                logger.b("Added $download")
                            }

                            else -> {}
                        }
                    }
                    // On success, code 10 and the full pair list are posted through the handler.
                    handler.post(ae.s_2(10, callback, downloadPairs))
                } catch (e: Exception) {
                    // Any exception, including the duplicate FetchException, becomes an error
                    // built from its message with the exception kept in b. It is posted with code
                    // 11, and nothing is thrown to the caller.
                    val error = hz.i_2.B(e.message)
                    error.b = e

                    handler.post(ae.s_2(11, onDuplicate, error))
                }
            }

            3 -> {
                val runnable = target as x1.l_2
                val onAction = scope as xw.c_2<Any?, *>
                val func = holder
                val shouldShowForm = callback as e1.z0_2<Boolean>

                // The form flag is cleared before the runnable and onAction run, so it stays
                // cleared even if either of them throws.
                shouldShowForm.value = false
                v8.d_2.i(runnable)
                onAction.invoke(func)
            }

            4 -> {
                val onAction = this.target as xw.c_2<Any?, *>
                val isSeasonDownloading = this.scope as Boolean?
                val userState = this.holder as UserState
                val season = this.callback as GroupedSeasonFiles
                // A null profile gives a null expiry date and a null watch time, and both are
                // passed on as they are.
                val isUserLoggedIn = userState.isUserLoggedIn
                val subscription = userState.userProfile
                val x = subscription?.subscriptionExpiryDate
                val y = subscription?.subscriptionWatchTimeInSeconds
                onAction.invoke(
                    CheckDownloadSeasonRequirements(
                        isSeasonDownloading, isUserLoggedIn, x, y, season
                    )
                )
            }

            5 -> {
                val model = this.target as PlayerViewModel
                val onSkipAttempt = this.callback as xw.a_2<*>
                val onSkipNo = this.scope as xw.a_2<*>
                val introVideoState = this.holder as e1.w2<*>
                when (IntroVideoAction) {
                    IntroVideoAction -> {
                        // Stopping the player is best effort: a failure is logged, and the skip
                        // choice below still runs.
                        try {
                            // stop the intro video
                            val player = model.player as f6.e0_2
                            player.I0()
                            player.D0(null)
                            player.y0 = a6.c_2(gd.x0_2.e)
                        } catch (e: Exception) {
                            app.logging.AppLogger.error("Stop playing intro video Exception:")
                            e.printStackTrace()
                        }

                        // Only an explicit true child lock leads to onSkipAttempt. False or null
                        // go to onSkipNo.
                        if ((introVideoState.value as IntroVideoState).isChildLockEnabled == true) {
                            onSkipAttempt.invoke()
                        } else {
                            onSkipNo.invoke()
                        }
                    }
                }
            }

            6 -> {
                val event = this.target as NavigationEvent
                val onAction = this.callback as xw.a_2<*>
                val navigateToSubscription = this.scope as xw.a_2<*>
                val safeToPopBackstack = this.holder as xw.c_2<Any?, *>
                // A Subscription route only calls onAction. Any other route first calls the scope
                // callback when shouldNavigate is set, then always passes the route to the holder
                // callback.
                when (val route = event.route) {
                    is Subscription -> onAction.invoke()
                    else -> {
                        if (event.shouldNavigate) {
                            navigateToSubscription.invoke()
                        }
                        safeToPopBackstack.invoke(route)
                    }
                }
            }

            7 -> {
                val uri = this.target as Uri?
                val url = this.scope as String?
                val context = this.holder as Context
                val appLauncher = this.callback as dagger.Lazy<*>

                // uri and url are handled independently, so when both are non-null the file is
                // opened and the url is passed on as well.
                if (uri != null) {
                    val fileAccess = appLauncher.get() as FileAccess
                    try {
                        val intent = Intent()
                        intent.setAction(Intent.ACTION_VIEW)
                        intent.setData(uri)
                        val type = fileAccess.context.contentResolver.getType(uri)
                        intent.setDataAndType(uri, type ?: "*/*")
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        app.logging.AppLogger.error("Open file URI Exception:")
                        e.printStackTrace()
                        ActivityErrors.onActivityNotFound(context)
                    }
                }
                if (url != null) {
                    hz.i_2.M(context, url)
                }
            }

            else -> {
                val x = this.target as Float
                val y = this.holder as Float
                val o1 = this.scope as v.f0_2
                val spec = this.callback as v.e0_2
                // Nothing changes when both values already match. For example, if the stored
                // values are 0 and 1, then x 0 and y 1 leave o1 untouched, while y 2 rebuilds d
                // from spec, sets h's value true, e false and f true.
                if (x != o1.a || y != o1.b) {
                    o1.a = x
                    o1.b = y
                    o1.d = v.l1_2(
                        spec, v.d_2.j_2, x, y, null
                    )
                    o1.h.b.setValue(true)
                    o1.e = false
                    o1.f = true
                }
            }
        }
    }
}
