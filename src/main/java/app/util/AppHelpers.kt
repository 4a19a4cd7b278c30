/*
 * Bundles helper code behind one class that implements many interfaces, with a shared INSTANCE in
 * the companion. The companion's extension functions turn hex or UTF-8 text into okio ByteStrings,
 * convert between JSON text and string maps, and binary-search a newline-separated sorted
 * ByteString for a dotted key. The instance methods are independent of one another. Most of them
 * return null, return nothing or hand off to other code, while a few do real work: truncating long
 * stack traces, installing two "Cache" phases into a scope's pipelines, checking locale tags,
 * picking permission error strings and reading package signatures.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.util.SparseIntArray

import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.media3.exoplayer.drm.UnsupportedDrmException

import app.event.FormattedString
import app.permission.PermissionErrorFactory

import com.google.android.gms.internal.measurement.s8_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.u8_2
import com.gartafen.dozabanesho.R

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

import okio.ByteString
import okio.Path

import org.json.JSONObject

class AppHelpers() : ad.y_2, ae.d_2, t5.b_2, bv.c0_2, ge.d_2, PermissionErrorFactory, he.a_2, iz.a_2, v6.p_2, k6.f_2, l3.d_2 {

    constructor(kind: Int, variant: Int) : this()

    override fun g() {
    }

    companion object {
        @JvmField
        val INSTANCE = AppHelpers()

        @JvmStatic
        fun String.hexToBytes(): ByteString {
            // Each byte needs two characters, so odd-length input is rejected before any
            // allocation.
            if (this.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: " + this)
            }

            val result = ByteArray(this.length / 2)
            for (i in result.indices) {
                // The value for the even-index character is shifted four bits left and added to
                // the value of the next character. For values 10 and 1 that gives 160 + 1 = 161,
                // which toByte stores as -95.
                val d1 = ez.b_2.a(this[i * 2]) shl 4
                val d2 = ez.b_2.a(this[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun x8.k0_2.createCachePolicy(): ge.b_2 {
            val limiter = bb.l_2(8, 2)
            val config = ge.a_2(true, false, false)
            // 1000 * 60 * 60 = 3,600,000 ms, so the policy expires one hour after it is built. The
            // product fits easily in an Int.
            val expiresAt = System.currentTimeMillis() + 1000 * 60 * 60
            return ge.b_2(
                expiresAt,
                limiter,
                config,
                10.0,
                1.2,
                60
            )
        }

        @JvmStatic
        fun String.stringToBytes(): ByteString {
            val encodedString = this.toByteArray(Charsets.UTF_8)
            val bytes = ByteString(encodedString)
            // Setting okio's internal utf8 field, which the file-level suppression makes
            // reachable, lets later utf8() calls return this string without decoding the bytes
            // again.
            bytes.utf8 = this
            return bytes
        }

        @JvmStatic
        fun String.parseJsonToMap(): LinkedHashMap<String, String> {
            val map = LinkedHashMap<String, String>()
            // Malformed JSON makes the JSONObject constructor throw, so nothing is returned for
            // bad input.
            val json = JSONObject(this)
            json.keys().forEach { key ->
                map[key] = json.getString(key)
            }
            return map
        }

        /**
         * Parses a JSON object string into extras.
         *
         * @return the extras holding every key of the JSON object with its string value
         */
        @JvmStatic
        fun String.parseExtras(): jg.h_2 {
            return jg.h_2(this.parseJsonToMap())
        }

        @JvmStatic
        fun jg.h_2.extrasToJson(): String {
            // An empty extras object short-circuits to the literal "{}" without building a
            // JSONObject.
            return if (a.isEmpty()) {
                "{}"
            } else {
                JSONObject().apply {
                    jw.w_2.a0(a).forEach { (key, value) -> put(key as String, value) }
                }.toString()
            }
        }

        /**
         * Binary search over newline-separated sorted entries for the entry equal to the
         * labels from [labelIndex] on, joined with dots.
         */
        @JvmStatic
        fun ByteString.indexOfBytes(
            labels: Array<ByteString>,
            labelIndex: Int,
        ): String? {
            // low and high are byte offsets into the buffer, not entry indices, so each probe must
            // first locate the whole entry around mid.
            var low = 0
            var high = size
            while (low < high) {
                var mid = (low + high) / 2
                // Walks back to the newline before mid, or to -1 at the buffer start, so start
                // points at the first byte of an entry.
                while (mid > -1 && this[mid] != 10.toByte()) {
                    mid--
                }
                val start = mid + 1
                var end = 1
                // Scanning starts one byte past start, so every entry, including the last, must be
                // non-empty and end with a newline byte (10).
                while (this[start + end] != 10.toByte()) {
                    end++
                }
                val lineEnd = start + end
                val lineLength = lineEnd - start

                var currentLabel = labelIndex
                var expectDot = false
                var labelByte = 0
                var lineByte = 0
                var compare: Int
                // Compares the key, labels joined by dots, with the entry as unsigned bytes. For
                // labels ["co","uk"] and entry "co.uk", c and o match, then a dot is inserted,
                // then u and k match, and the loop stops at the entry end with compare 0.
                while (true) {
                    val labelByteValue: Int
                    if (expectDot) {
                        labelByteValue = '.'.code
                        expectDot = false
                    } else {
                        labelByteValue = labels[currentLabel][labelByte].toInt() and 0xff
                    }
                    compare = labelByteValue - (this[start + lineByte].toInt() and 0xff)
                    if (compare != 0) {
                        break
                    }
                    lineByte++
                    labelByte++
                    if (lineByte == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByte) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    labelByte = -1
                    expectDot = true
                }

                if (compare >= 0) {
                    // A positive difference means the key sorts after this entry, so the search
                    // resumes after its newline.
                    if (compare > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // With the shared prefix equal, the shorter string sorts first. For key
                    // "co.uk" against entry "co", 0 entry bytes remain but 2 key bytes remain, so
                    // the search moves right. Only equal remainders count as a match.
                    val lineBytesLeft = lineLength - lineByte
                    var labelBytesLeft = labels[currentLabel].size - labelByte
                    for (index in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[index].size
                    }
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            return substring(start, start + lineLength).string(Charsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                // Key sorts before this entry, so the range ends at the newline preceding it.
                high = mid
            }
            return null
        }

        @JvmStatic
        fun Map<String, String>.headersToJson(): String {
            // An empty map gives "{}" directly.
            return if (this.isEmpty()) {
                "{}"
            } else {
                JSONObject().apply { this@headersToJson.forEach { (key, value) -> put(key, value) } }
                    .toString()
            }
        }

        @JvmStatic
        fun isNotClassFile(file: Path): Boolean {
            // The check ignores case, so "Foo.CLASS" counts as a class file and gives false.
            return !file.name.endsWith(".class", ignoreCase = true)
        }
    }

    override fun a() {
    }

    override fun b(): Any {
        s8_2.b.a.a as t8_2
        return u8_2.a.b() as Boolean
    }

    override fun c() {
    }

    override fun clear() {
    }

    override fun d(provider: x8.k0_2, json: JSONObject): ge.b_2 {
        // The JSON argument is ignored; every call builds a fresh one-hour policy.
        return provider.createCachePolicy()
    }

    override fun e(): String? {
        return null
    }

    override fun f(plugin: Any, scope: wu.c_2) {
        val cache = plugin as dv.f_2
        val sendPhase = aw.h_2("Cache", 0, false)
        val sendPipeline = scope.g
        // Each pipeline gets its own "Cache" phase object. Both handlers share the same cache and
        // scope and differ only by the final argument, 3 or 4.
        sendPipeline.f(kv.e_2.m, sendPhase)
        sendPipeline.g(sendPhase, bv.w_2(cache, scope, null, 3))
        val receivePhase = aw.h_2("Cache", 0, false)
        val receivePipeline = scope.h
        receivePipeline.f(mv.b_2.h, receivePhase)
        receivePipeline.g(receivePhase, bv.w_2(cache, scope, null, 4))
    }

    override fun getKey(): wv.a_2 {
        return dv.f_2.d
    }

    override fun h(): ByteArray? {
        return null
    }

    override fun i() {
    }

    // Keeps the first and last 512 frames of traces longer than 1024 frames.
    override fun j(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTrace.size <= 1024) return stackTrace
        // For a 3000-frame trace, i = 512 maps to 3000 - 1024 + 512 = 2488 and i = 1023 maps to
        // 2999, so frames 512 through 2487 are dropped.
        return Array(1024) { i ->
            if (i < 512) stackTrace[i] else stackTrace[stackTrace.size - 1024 + i]
        }
    }

    override fun k(format: y5.r): Int {
        // Returns 1 exactly when l below reports an error for the same format, which keeps the two
        // methods consistent.
        return if (format.r != null) 1 else 0
    }

    override fun l(eventDispatcher: k6.c_2, format: y5.r): j8.g_2? {
        if (format.r == null) return null
        // Any format with a non-null r gets the same wrapped UnsupportedDrmException. Formats
        // without it get null.
        return j8.g_2(2, DrmSessionException(UnsupportedDrmException(), 6001))
    }

    override fun m(map: Map<String, Any>) {
    }

    override fun n(block: xw.c_2): Any {
        val config = dv.b_2()
        val storage = a0.o_2(14)
        // config.a gets its own instance, separate from storage, so block can replace it before it
        // is read below.
        config.a = a0.o_2(14)
        val publicStorage = ev.q_2()
        val privateStorage = ev.q_2()
        // The block runs after the defaults are set and before config.a is read, so its changes
        // reach the returned object.
        block.invoke(config)
        return dv.f_2(publicStorage, privateStorage, storage, config.a)
    }

    override fun p(eventDispatcher: k6.c_2, format: y5.r): k6.e_2 = k6.e_2.a

    override fun q(): l3.c_2 {
        return l3.c_2(ld.b_2.X(l3.b_2(Locale.getDefault())))
    }

    @Throws(IOException::class)
    override fun r(uri: Uri, inputStream: d6.g_2): Any? {
        // Only the first line is read. An empty stream yields null, which is passed on unchanged.
        val response = BufferedReader(InputStreamReader(inputStream)).readLine()
        return b6.k0_2.U(response)
    }

    override fun s(): Map<String, Any>? {
        return null
    }

    override fun t(looper: Looper, playerId: g6.v_2) {
    }

    override fun u(
        timestamp: Long,
        message: String,
    ) {
    }

    override fun v(locale: String): Locale {
        return Locale.forLanguageTag(locale).apply {
            // A malformed tag such as "en_US" parses to "und". The error is only logged, and the
            // undetermined locale is still returned.
            if (toLanguageTag() == "und") {
                Log.e(
                    "Locale",
                    "The language tag $locale is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'."
                )
            }
        }
    }

    override fun createState(permanently: Boolean): FormattedString {
        return if (permanently) {
            FormattedString(R.string.permissions_write_external_storage_error_declined_permanently)
        } else {
            FormattedString(R.string.permissions_write_external_storage_error_declined)
        }
    }

    fun onActivityAttached(activity: Activity) {
    }

    fun getDefaultSparseArrays(): Array<SparseIntArray>? {
        return null
    }

    fun getActivitySparseArrays(activity: Activity): Array<SparseIntArray>? {
        return null
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSigningSignatures(
        packageManager: PackageManager,
        packageName: String,
    ): Array<Signature>? {
        // Throws NameNotFoundException when no package has this name. The returned signatures
        // array may be null.
        val packageInfo = packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        )
        return packageInfo.signatures
    }

    fun getDefaultSparseArrays2(): Array<SparseIntArray>? {
        return null
    }

    fun createDatabaseHelper(connectionInfo: cv.c_2): h9.b_2 {
        // Each field is cast unchecked, so a field of the wrong type throws ClassCastException
        // here.
        return i9.h_2(
            connectionInfo.b as Context,
            connectionInfo.c as String,
            connectionInfo.d as c6.f_2
        )
    }
}
