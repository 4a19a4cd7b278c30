/*
 * Bundles many unrelated roles into one class: an integer tag and two untyped slots, first and
 * second, are set by each constructor, and each method casts those slots to the types its role
 * expects. Calling a method on an instance built for another role therefore fails at the first
 * cast. Shared state is limited to the two slots, the lazily created sInstance, and the monitors
 * taken around the callback map, the pending-result maps and the wake lock. The roles include
 * wake-lock control, mapping a point to window coordinates, a keyed cache with attribute
 * filtering, trigger-registration retry with doubling backoff, action-mode delegation, serializer
 * caching, writing settings to a cache file, and whitespace-skipping text boundaries.
 */
package app.dispatch3

import app.util.f1_2
import app.util.g3_2
import app.util.i0_2
import app.util.p4_2
import app.util.s2_2
import app.util.x1_2
import app.util.z0_2

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.util.Log
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import app.player.listener.g0_2

import be.t1_2

import cc.o_2

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult

import d6.i_2

import app.profile.i1_2

import ed.n_2

import download.t_2

import gd.x0_2

import h6.p_2

import i.c0_2

import j6.u_2

import jw.w_2

import jy.k_2
import jy.n1_2

import n.b0_2
import n.m_2

import org.json.JSONException
import org.json.JSONObject

import pv.j0_2

import r2.q0_2

import s.s0_2

import u2.d1_2

import u4.p0_2

import app.support2.s_2

import yd.h_2

import z1.a0_2
import z1.f0_2

import java.io.File
import java.io.FileWriter
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds two values whose meaning depends on [tag]; each constructor sets up one variant.
 */
class TaggedHolder : kd.d_2, d6.e_2, ev.a_2, g3.d_2, ed.f_2, n1_2, d1_2 {

    companion object {
        /**
         * Written in this class only inside the class-level synchronized block of the tag-1
         * constructor, which fills it once with a tag-0 holder built on the application context.
         */
        @JvmField
        var sInstance: TaggedHolder? = null

        @JvmStatic
        fun getAppSetIdPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)

        /**
         * commit writes synchronously and reports success, so a failed write is seen here; it is
         * logged and rethrown as d_2, which callers must handle.
         */
        @JvmStatic
        @Throws(d_2::class)
        fun storeLastUsedTime(context: Context) {
            val sharedPreferences = getAppSetIdPreferences(context)
            val currentTimeMs = System.currentTimeMillis()
            val success: Boolean =
                sharedPreferences.edit().putLong("app_set_id_last_used_time", currentTimeMs)
                    .commit()
            if (!success) {
                val appID: String = context.packageName.toString()
                Log.e(
                    "AppSet",
                    "Failed to store app set ID last used time for App ${appID.ifEmpty { appID }}"
                )
                throw d_2("Failed to store the app set ID last used time.")
            }
        }

        /**
         * Holds the monitor of the given holder so that lazy creation and the acquire or release
         * step cannot interleave between threads; first must be a Context and second holds the
         * wake lock once one exists.
         */
        @JvmStatic
        fun updateWakeLock(e_: TaggedHolder, z2: Boolean, z3: Boolean) {
            synchronized(e_) {
                var wakeLock = e_.second as PowerManager.WakeLock?
                val b = z2 && z3
                // A lock is created only when z2 is true; with z2 false and no lock yet, the
                // method falls through to the null check and does nothing.
                if (z2 && wakeLock == null) {
                    // Zero is PackageManager.PERMISSION_GRANTED; when the permission is missing,
                    // second stays null, so a later call checks again.
                    if ((e_.first as Context).checkSelfPermission(Manifest.permission.WAKE_LOCK) != 0) {
                        b6.a_2.v(
                            "WakeLockManager",
                            "WAKE_LOCK permission not granted, can't acquire wake lock for playback"
                        )
                        return
                    }
                    val powerManager =
                        (e_.first as Context).getSystemService(Context.POWER_SERVICE) as PowerManager?
                    if (powerManager == null) {
                        b6.a_2.v(
                            "WakeLockManager",
                            "PowerManager is null, therefore not creating the WakeLock."
                        )
                        return
                    }
                    wakeLock =
                        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager")
                    e_.second = wakeLock
                    // With reference counting off, one release ends any number of earlier
                    // acquires, so repeated calls with both flags true do not pile up holds.
                    wakeLock!!.setReferenceCounted(false)
                }
                if (wakeLock == null) return
                // The lock is held only when both flags are true; for example (true, false) keeps
                // the lock object in second but releases it.
                if (b) wakeLock.acquire() else wakeLock.release()
            }
        }

        /**
         * Counts how many times a counter stepping from 1 to i1 reaches i2. For positive i2, i3
         * ends as i1 mod i2 and the result is i1 divided by i2: (5, 2) counts at steps 2 and 4 and
         * returns 2, and (3, 3) returns 1. For i2 of zero or below and positive i1, every step
         * takes the i3 > i2 branch, so (2, 0) gives 2 before the final check.
         */
        @JvmStatic
        fun countWraps(i1: Int, i2: Int): Int {
            var i3 = 0
            var i4 = 0
            for (i5 in 0 until i1) {
                i3++
                if (i3 == i2) {
                    i4++
                    i3 = 0
                } else if (i3 > i2) {
                    i4++
                    i3 = 1
                }
            }
            // For positive i2 the loop never leaves i3 at i2 or above, so this adds one only when
            // i2 is zero or negative; (2, 0) returns 3, and (0, 0) returns 1.
            return if (i3 + 1 > i2) i4 + 1 else i4
        }
    }

    /** Selects which of the variants this instance is. */
    @JvmField
    val tag: Int

    /**
     * Cast by each method to the type its role needs; see the constructor that sets the tag in
     * use.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Note the order: o goes to second and o1 to first, the reverse of the four-argument
     * constructor.
     */
    constructor(i1: Int, o: Any?, o1: Any?) {
        tag = i1
        first = o1
        second = o
    }

    constructor(i1: Int, z2: Boolean) {
        tag = i1
    }

    constructor(o: Any?, z2: Boolean, o1: Any?, i1: Int) {
        tag = i1
        first = o
        second = o1
    }

    /**
     * Tag 1 pairs a new g_2 with the shared tag-0 singleton; tags 3 and 5 keep a context; any
     * other tag starts background executors.
     */
    constructor(b1: Context, i1: Int) {
        tag = i1
        when (i1) {
            1 -> {
                val b2 = dc.f_2.b
                first = g_2(b1, b2)
                var instance: TaggedHolder?
                synchronized(TaggedHolder::class.java) {
                    // Checked inside the class lock, so concurrent tag-1 constructions share one
                    // tag-0 holder instead of each starting its own executors.
                    if (sInstance == null) {
                        sInstance = TaggedHolder(b1.applicationContext, 0)
                    }
                    instance = sInstance
                }
                second = instance
            }
            3 -> first = b1
            5 -> {
                val factory = o_2(1)
                first = b1.applicationContext
                second = factory
            }
            else -> {
                val service = Executors.newSingleThreadScheduledExecutor()
                // second gets a separate single-thread executor that is kept, while the scheduler
                // runs the daily task.
                second = Executors.newSingleThreadExecutor()
                first = b1
                // Runs once right away and then once a day.
                service.scheduleAtFixedRate(f1_2(23, this), 0L, 86400L, TimeUnit.SECONDS)
            }
        }
    }

    constructor(i1: Int) {
        tag = i1
        when (i1) {
            9 -> {
                // Weak keys let entries vanish once a key is no longer referenced elsewhere; the
                // maps are synchronized wrappers, and notifyPendingResults copies them while
                // holding their monitors.
                first = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                second = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
            11 -> {
                first = null
                second = null
            }
            27 -> {
                first = SparseIntArray()
                second = SparseIntArray()
            }
            else -> {
                // first is a plain lock object that the callback-map methods synchronize on, and
                // second is the insertion-ordered map they guard.
                first = Any()
                second = LinkedHashMap<Any, Any>()
            }
        }
    }

    constructor(b1: t2.f0_2, q0_: q0_2) {
        tag = 23
        first = b1
        second = e1.j.A(q0_)
    }

    constructor(b1: cv.c_2) {
        tag = 7
        first = b1
        second = xv.b_2()
    }

    constructor(b1: te.b_2) {
        tag = 22
        second = Collections.synchronizedMap(HashMap<Any, Any>())
        first = b1
    }

    /**
     * Index 0 maps to "top" and 1 to "bottom"; any other index is logged and keeps "top", which
     * buildAnchorJson later uses as the name to write under.
     */
    constructor(i1: Int, b1: b4.g_2) {
        tag = 26
        first = b1
        var s1 = "top"
        when (i1) {
            0 -> s1 = "top"
            1 -> s1 = "bottom"
            else -> Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
        }
        second = s1
    }

    constructor(s1: String, e_: kotlin.jvm.internal.e_2) {
        tag = 17
        first = aw.h_2(5)
        // An empty base path is rejected before second is built, so a holder is never made with
        // one.
        if (s1.length <= 0) {
            throw IllegalArgumentException("The basePath for NavDeepLink from KClass cannot be empty")
        }
        second = o8.h_2.d(t1_2.T(e_), jw.s_2.a, s1)
    }

    constructor(b1: xw.c_2) {
        tag = 16
        first = b1
        second = ConcurrentHashMap<Any, Any>()
    }

    constructor(x0_: x0_2, c: IntArray) {
        tag = 4
        first = gd.g0_2.q(x0_)
        second = c
    }

    /**
     * first is scratch space rewritten during each step of mapPointToWindow, and second is the
     * two-int buffer that receives the window location.
     */
    constructor(b1: FloatArray) {
        tag = 24
        first = b1
        second = IntArray(2)
    }

    /**
     * Events without a "name" extra are ignored after logging; named events go to one of two
     * handlers chosen by the "_o" entry of the params bundle.
     */
    fun onAnalyticsEvent(i1: Int, bundle: Bundle) {
        val locale = Locale.US
        val s1 = "Analytics listener received message. ID: $i1, Extras: $bundle"
        // Level 2 is Log.VERBOSE, so the message is built but only written when verbose logging is
        // enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", s1, null)
        }

        val string = bundle.getString("name")
        if (string != null) {
            var bundle1 = bundle.getBundle("params")
            if (bundle1 == null) {
                // A missing params bundle is replaced by an empty one, whose "_o" is null, so such
                // events go to second.
                bundle1 = Bundle()
            }
            val b1: wd.b_2?
            val string1 = bundle1.getString("_o")
            // For example an origin of "clx" goes to first; any other origin, including none, goes
            // to second.
            b1 = if ("clx" == string1) {
                first as u_2?
            } else {
                second as s_2?
            }
            b1?.o(bundle1, string)
        }
    }

    fun notifyListener(c_: f6.c_2) {
        // Enters and leaves the listener's monitor before posting.
        synchronized(c_) {}
        // Without a handler in first nothing is posted.
        val b1 = first as Handler?
        b1?.post(p_2(this, c_, 0))
    }

    /**
     * If z2 is true every tracked result is completed; otherwise only entries whose Boolean value
     * is true are completed.
     */
    fun notifyPendingResults(z2: Boolean, status: Status) {
        val hashMap: HashMap<*, *>
        // A synchronized map must be locked by hand while it is copied; the callbacks then run on
        // the copies outside the locks, so they may change the maps without disturbing this
        // iteration.
        synchronized(first as Map<*, *>) {
            hashMap = HashMap(first as Map<*, *>)
        }
        val hashMap1: HashMap<*, *>
        synchronized(second as Map<*, *>) {
            hashMap1 = HashMap(second as Map<*, *>)
        }
        for (entry in hashMap.entries) {
            if (!z2 && !(entry.value as Boolean)) {
                continue
            }
            (entry.key as BasePendingResult<*>).Q(status)
        }
        for (entry in hashMap1.entries) {
            if (!z2 && !(entry.value as Boolean)) {
                continue
            }
            (entry.key as ed.g_2).c(ApiException(status))
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (tag) {
            28 -> {
                if (other !is t4.b_2) {
                    false
                } else {
                    // A non-null component fails with a NullPointerException.
                    if ((first as String?) != null) {
                        throw NullPointerException()
                    }
                    if ((second as String?) != null) {
                        throw NullPointerException()
                    }
                    true
                }
            }
            else -> super.equals(other)
        }
    }

    /**
     * Prepares fs via f0_2.d and then maps it through the whole view hierarchy.
     */
    override fun a(view: View, fs: FloatArray) {
        f0_2.d(fs)
        mapPointToWindow(view, fs)
    }

    /**
     * Recurses to the topmost View ancestor first, so the root's window position is applied to fs
     * before each child's scroll offset and left and top position, working back down to this view.
     */
    fun mapPointToWindow(view: View, fs: FloatArray) {
        val b1 = first as FloatArray
        val parent: ViewParent? = view.getParent()
        // first is shared scratch across the recursion; each step rebuilds it before applying it,
        // so the order of calls matters.
        if (parent is View) {
            mapPointToWindow(parent, fs)
            val f1 = -view.getScrollX().toFloat()
            val f2 = -view.getScrollY().toFloat()
            f0_2.d(b1)
            f0_2.f(b1, f1, f2)
            u2.j0_2.p(fs, b1)
            val f3 = view.getLeft().toFloat()
            val f4 = view.getTop().toFloat()
            f0_2.d(b1)
            f0_2.f(b1, f3, f4)
            u2.j0_2.p(fs, b1)
        } else {
            // At the top of the hierarchy the view's position comes from getLocationInWindow,
            // written into the two-int buffer in second.
            val c = second as IntArray
            view.getLocationInWindow(c)
            val f1 = -view.getScrollX().toFloat()
            val f2 = -view.getScrollY().toFloat()
            f0_2.d(b1)
            f0_2.f(b1, f1, f2)
            u2.j0_2.p(fs, b1)
            val f3 = c[0].toFloat()
            val f4 = c[1].toFloat()
            f0_2.d(b1)
            f0_2.f(b1, f3, f4)
            u2.j0_2.p(fs, b1)
        }
        val matrix: Matrix = view.getMatrix()
        // An identity matrix would not change the point, so the extra multiply is skipped.
        if (!matrix.isIdentity) {
            a0_2.u(matrix, b1)
            u2.j0_2.p(fs, b1)
        }
    }

    fun getCachedValue(): q0_2 {
        return (second as i1_2).value as q0_2
    }

    /**
     * Forwards the write, then replaces the cached entry for d with a fresh read so later u and s
     * calls see the new state.
     */
    override suspend fun o(d: j0_2, b_: ev.b_2) {
        val b1 = first as cv.c_2
        b1.o(d, b_)
        val cache = second as xv.b_2
        cache.put(d, b1.u(d))
    }

    override suspend fun u(d: j0_2): Any? {
        val c = second as xv.b_2
        // On a miss the value is loaded from first and stored before lookup, so each key hits the
        // backing source once until o refreshes it.
        if (!c.a.containsKey(d)) {
            val b1 = first as cv.c_2
            c.put(d, b1.u(d))
        }
        return w_2.S(d, c)
    }

    override suspend fun s(d: j0_2, e2: Map<String, String>): Any? {
        val c = second as xv.b_2
        if (!c.a.containsKey(d)) {
            val b1 = first as cv.c_2
            c.put(d, b1.u(d))
        }
        // Returns the first candidate whose h map holds every pair in e2; with e2 {"a" to "1"}, a
        // candidate whose h["a"] is "2" is skipped. An empty e2 returns the first candidate, and
        // no match returns null.
        candidates@ for (candidate in w_2.S(d, c) as Set<*>) {
            val b_ = candidate as ev.b_2
            if (e2.isNotEmpty()) {
                for ((s1, s12) in e2) {
                    if (b_.h[s1] != s12) {
                        continue@candidates
                    }
                }
            }
            return candidate
        }
        return null
    }

    /**
     * Records the URI in first under its source key, then sends every stored source with its
     * timestamp.
     */
    fun sendUriSources() {
        val e2 = first as p4_2
        (second as g3_2).apply {
            val e_ = b as x1_2
            val prefs = e_.e
            x1_2.k(prefs)
            val sparseArray = prefs.Y()

            // put overwrites an existing key, so each source keeps one timestamp.
            sparseArray.put(e2.c, e2.b)
            val e = e_.e
            x1_2.k(e)
            // The two arrays run in parallel: index i of each describes the same entry, in the
            // sparse array's key order.
            val iss = IntArray(sparseArray.size())
            val ls = LongArray(sparseArray.size())
            for (i1 in 0 until sparseArray.size()) {
                iss[i1] = sparseArray.keyAt(i1)
                ls[i1] = sparseArray.valueAt(i1) as Long
            }
            val bundle = Bundle()
            bundle.putIntArray("uriSources", iss)
            bundle.putLongArray("uriTimestamps", ls)
            e.o.W(bundle)
        }
    }

    /**
     * Sorts the failure into retry later, retry with backoff, or drop, then acts on that choice; j
     * is cleared so a new registration can start.
     */
    override fun onFailure(e2: Throwable) {
        val b1 = first as p4_2

        (second as g3_2).apply {
            S()
            j = false

            val e_ = b as x1_2
            val d = e_.d
            val f1 = e_.f

            val c0 = d.c0(null, i0_2.U0)
            // 1: retry later, 2: retry with backoff, 3: drop the URI.
            var i1 = 2
            // When the c0 check fails or the message is null, the error keeps the default backoff
            // choice.
            if (c0) {
                val string = e2.message
                o = false
                if (string != null) {
                    // Illegal-state errors, "garbage collected" messages and
                    // ServiceUnavailableException are retried later; a message containing
                    // "Background" also sets o.
                    if (e2 !is IllegalStateException && !string.contains("garbage collected")
                        && e2.javaClass.simpleName != "ServiceUnavailableException"
                    ) {
                        // Only a SecurityException whose message does not end with
                        // READ_DEVICE_CONFIG drops the URI; other errors use backoff.
                        if (e2 is SecurityException && !string.endsWith("READ_DEVICE_CONFIG")) {
                            i1 = 3
                        }
                    } else {
                        if (string.contains("Background")) {
                            o = true
                        }
                        i1 = 1
                    }
                }
            }

            when (i1) {
                1 -> {
                    x1_2.m(f1)
                    f1.j.c(
                        z0_2.a0(e_.r().Y()),
                        z0_2.a0(e2.toString()),
                        "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable"
                    )
                    k = 1
                    // The URI is queued again and the backoff counter reset, but no delayed retry
                    // is scheduled here.
                    q0().add(b1)
                }
                2 -> {
                    q0().add(b1)
                    // Past the configured limit the URI stays queued, the counter resets to 1 and
                    // nothing is scheduled.
                    if (k > (i0_2.x0.a(null) as Int)) {
                        k = 1
                        x1_2.m(f1)
                        f1.j.c(
                            z0_2.a0(e_.r().Y()),
                            z0_2.a0(e2.toString()),
                            "registerTriggerAsync failed. May try later. App ID, throwable"
                        )
                        return
                    }
                    x1_2.m(f1)
                    f1.j.d(
                        "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                        z0_2.a0(e_.r().Y()),
                        z0_2.a0(k.toString()),
                        z0_2.a0(e2.toString())
                    )
                    val k1 = k
                    if (l == null) {
                        // The retry runnable is created once and reused for later failures.
                        l = s2_2(this, e_, 1)
                    }
                    l.b(k1 * 1000L)
                    val k2 = k
                    // The delay doubles after each scheduled retry: with k at 4 this retry waits
                    // 4000 ms and the next waits 8 seconds.
                    k = k2 + k2
                }
                else -> {
                    x1_2.m(f1)
                    f1.g.c(
                        z0_2.a0(e_.r().Y()),
                        e2,
                        "registerTriggerAsync failed. Dropping URI. App ID, Throwable"
                    )
                    // A dropped URI still has its source recorded before the counter resets.
                    sendUriSources()
                    k = 1
                    r0()
                }
            }
        }
    }

    /**
     * Records the source, clears j, resets the backoff counter to 1, logs the URI, then calls r0.
     */
    override fun onSuccess(o: Any?) {
        val uri = first as p4_2

        (second as g3_2).apply {
            S()
            sendUriSources()
            j = false
            k = 1

            val e_ = b as x1_2
            val f1 = e_.f
            x1_2.m(f1)
            f1.n.b(
                uri.a,
                "Successfully registered trigger URI"
            )
            r0()
        }
    }

    /**
     * Reports the end of the mode to the wrapped framework callback, then clears the host's
     * pending callback, animator and mode state.
     */
    fun finishActionMode(a_: m.a_2) {
        val b1 = first as ze.p_2
        (b1.b as ActionMode.Callback).onDestroyActionMode(b1.z(a_))
        val d_ = second as c0_2
        // x is removed from the decor view only when w is set.
        if (d_.w != null) {
            d_.l.getDecorView().removeCallbacks(d_.x)
        }
        if (d_.v != null) {
            // The earlier animator in y gets b() before the new one for v takes its place, so y
            // holds at most one animator.
            val previous: p0_2? = d_.y
            previous?.b()
            val animator = u4.j0_2.a(d_.v)
            animator.a(0.0f)
            d_.y = animator
            animator.d(i.t_2(2, this))
        }
        d_.u = null
        val group: ViewGroup = d_.A
        u4.z_2.c(group)
        d_.N()
    }

    /**
     * Wrapped menus are cached per framework menu in b1.e, so repeated prepare calls pass the same
     * wrapper to the callback.
     */
    fun prepareActionMode(a_: m.a_2, menu: Menu): Boolean {
        val viewGroup: ViewGroup = (second as c0_2).A
        u4.z_2.c(viewGroup)
        val b1 = first as ze.p_2
        val e = b1.b as ActionMode.Callback
        val e_: m.e_2 = b1.z(a_)
        val simpleMap = b1.e as s0_2<Menu, Menu>
        var wrappedMenu = simpleMap.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = b0_2(b1.c as Context, menu as m_2)
            simpleMap.put(menu, wrappedMenu)
        }
        return e.onPrepareActionMode(e_, wrappedMenu)
    }

    /**
     * Every callback-map method locks on first, the lock object created by the single-int
     * constructor.
     */
    fun containsCallback(i1: Int): Boolean {
        synchronized(first!!) { return (second as LinkedHashMap<Int, *>).containsKey(i1) }
    }

    fun putCallback(i1: Int, b_: dg.b_2?) {
        synchronized(first!!) {
            (second as LinkedHashMap<Int, dg.b_2?>).put(i1, b_)
        }
    }

    /**
     * Caches one serializer wrapper per key derived from c_.
     */
    override fun b(c_: ex.c_2): kotlinx.serialization.KSerializer {
        val c = second as ConcurrentHashMap<Any, Any>
        val p = r3.a_2.j(c_)
        var obj2 = c.get(p)
        if (obj2 == null) {
            obj2 = k_2((first as xw.c_2).invoke(c_) as kotlinx.serialization.KSerializer)
            // If another thread stored a wrapper first, that one is returned, so all callers share
            // one instance per key.
            val previous = c.putIfAbsent(p, obj2)
            if (previous != null) {
                obj2 = previous
            }
        }
        return (obj2 as k_2).a
    }

    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun m(o: Any?): n_2 {
        val controller = second as t_2
        // get() blocks the calling thread until the submitted task finishes, and rethrows its
        // failure as ExecutionException.
        val settingsJson = (first as zd.d_2).c.a.submit(ge.c_2(0, this)).get() as JSONObject?
        var writer: FileWriter? = null
        // A null result skips caching and publishing, but the method still returns the same
        // completed value.
        if (settingsJson != null) {
            val settings = (controller.c as a0.o_2).y(settingsJson)
            val cacheFile = controller.e as a0.o_2
            val expiresAt = settings.c
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // The expiry is added to the JSON before it is written, so the cached file carries
                // it.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cacheFile.a as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // Runs even if opening or writing failed, when writer may still be null.
                h_2.b(writer, "Failed to close settings writer.")
            }
            t_2.g(settingsJson, "Loaded settings: ")
            val instanceIdentifier = (controller.b as ge.e_2).f
            val editor = (controller.a as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceIdentifier)
            // apply writes in the background, so the identifier may not be on disk when this
            // method returns.
            editor.apply()
            (controller.h as AtomicReference<Any?>).set(settings)
            ((controller.i as AtomicReference<*>).get() as ed.g_2).d(settings)
        }
        // Parsed settings go to h first and are then passed to d of the object held in i.
        return la.a_2.v(null)
    }

    override fun f(): d6.f_2 {
        return i_2(first as Context, (second as o_2).f())
    }

    fun clearSparseArray() {
        (first as SparseIntArray).clear()
    }

    /**
     * Tag 28 prints the two strings, for example "Pair{a b}"; other tags use Object.toString.
     */
    override fun toString(): String {
        return when (tag) {
            28 -> "Pair{" + (first as String?) + " " + (second as String?) + "}"
            else -> super.toString()
        }
    }

    /**
     * Walks positions returned by B from i1 until the character at a position is not whitespace.
     * If B gives 1 and then 3 on "a  b", position 1 is a space and 3 is 'b', so 3 is returned;
     * reaching -1 or the text length returns -1.
     */
    override fun c(i1: Int): Int {
        val b1 = first as CharSequence
        var b2 = (second as g0_2).B(i1)
        while (b2 != -1 && b2 != b1.length) {
            if (!Character.isWhitespace(b1[b2])) {
                return b2
            }
            b2 = (second as g0_2).B(b2)
        }
        return -1
    }

    /**
     * Walks positions returned by Q and tests the character just before each one; reaching -1 or 0
     * returns -1.
     */
    override fun d(i1: Int): Int {
        val b1 = first as CharSequence
        var b2 = (second as g0_2).Q(i1)
        while (b2 != -1 && b2 != 0) {
            if (!Character.isWhitespace(b1[b2 - 1])) {
                return b2
            }
            b2 = (second as g0_2).Q(b2)
        }
        return -1
    }

    /**
     * Walks positions returned by Q and tests the character at each one; only -1 ends the walk.
     */
    override fun e(i1: Int): Int {
        val b1 = first as CharSequence
        var b2 = (second as g0_2).Q(i1)
        while (b2 != -1) {
            if (!Character.isWhitespace(b1[b2])) {
                return b2
            }
            b2 = (second as g0_2).Q(b2)
        }
        return -1
    }

    /**
     * Walks positions returned by B and tests the character just before each one; only -1 ends the
     * walk.
     */
    override fun i(i1: Int): Int {
        val b1 = first as CharSequence
        var b2 = (second as g0_2).B(i1)
        while (b2 != -1) {
            if (!Character.isWhitespace(b1[b2 - 1])) {
                return b2
            }
            b2 = (second as g0_2).B(b2)
        }
        return -1
    }

    fun clearFields() {
        first = null
        second = null
    }

    fun removeCallback(i1: Int) {
        synchronized(first!!) { (second as LinkedHashMap<Int, *>).remove(i1) }
    }

    fun clearCallbacks() {
        synchronized(first!!) { (second as LinkedHashMap<*, *>).clear() }
    }

    /**
     * For tag 28 the hash XORs the two strings' hashes, with null counting as 0; other tags use
     * the identity hash.
     */
    override fun hashCode(): Int {
        return when (tag) {
            28 -> {
                val b1 = first as String?
                val i1 = b1?.hashCode() ?: 0
                val c = second as String?
                i1 xor (c?.hashCode() ?: 0)
            }
            else -> super.hashCode()
        }
    }

    /**
     * Builds a four-element array: the string of d_.a, the anchor name for d_.b, then f1 and f2,
     * and hands it to first under the name stored in second.
     */
    fun buildAnchorJson(d_: x3.d_2, f1: Float, f2: Float) {
        val b1 = d_.b
        var s1: String
        s1 = "top"
        // Index 0 gives "top" and 1 gives "bottom"; any other index is logged and keeps "top".
        when (b1) {
            0 -> s1 = "top"
            1 -> s1 = "bottom"
            else -> Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
        }
        val b_: b4.b_2 = b4.a_2(CharArray(0))

        b_.l(b4.h_2.l(d_.a.toString()))
        b_.l(b4.h_2.l(s1))
        b_.l(b4.e_2(f1))
        b_.l(b4.e_2(f2))

        (first as b4.g_2).B(second as String, b_)
    }
}
