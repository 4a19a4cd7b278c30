/*
 * Gathers unrelated static helpers in the companion object of an abstract class. They include
 * Bundle readers that send missing keys to yy.g_2.e0, HTTP header checks and header readers, a TLS
 * session summary, and coroutine dispatch for the s_2 database type. There is also a brand check
 * over file atoms, converters into measurement values, and UI functions driven by an e1.s_2
 * composer. The helpers keep no state of their own; getWrappedDatabase caches only in the holder
 * the caller passes. Each UI function follows one sequence: open a group with c0, build change
 * bits, either emit content or skip with U, then register a restart object on composer.t().
 */
package app.util5

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Layout
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import app.ui.l0_2
import app.ui2.a7_2
import app.ui2.f7_2
import app.ui2.gc_2
import app.ui2.ha_2
import app.ui2.i3_2
import app.ui2.o0_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.x3_2
import com.gartafen.dozabanesho.R
import d0.e2_2
import d0.k1_2
import d0.s1_2
import d0.u1_2
import d0.y1_2
import app.profile.z0_2
import e3.n0_2
import e3.p0_2
import app.cartoon.ui.v0_2
import app.dispatch2.n1_2
import java.io.File
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import mx.m0_2
import u2.l1_2

/**
 * Subclasses must supply Y and Z. W does nothing and r returns false unless overridden.
 */
abstract class CommonHelpers : y4.h_2 {

    open fun W() {}

    open fun r(): Boolean = false

    abstract fun Y()

    abstract fun Z()

    companion object {

        // Identical chars match even when ignoreCase is false. For example, 'a' against 'A'
        // returns false unless ignoreCase is set, and then returns true through the uppercase
        // comparison.
        @JvmStatic
        fun charsEqualIgnoreCase(a: Char, b: Char, ignoreCase: Boolean): Boolean {
            if (a == b) return true

            if (ignoreCase) {
                val ua = a.uppercaseChar()
                val ub = b.uppercaseChar()
                // After the uppercase forms are compared, their lowercase forms are compared too.
                // This catches characters whose uppercase forms differ but whose lowercase forms
                // agree.
                return ua == ub || ua.lowercaseChar() == ub.lowercaseChar()
            }
            return false
        }

        // Writes two hex digits per byte of value, from byte startIndex until endIndex, most significant first.
        @JvmStatic
        fun encodeLongInto(value: Long, bytes: ByteArray, offset: Int, startIndex: Int, endIndex: Int) {
            // stepDown counts down from the byte at startIndex, and maxStepDown marks the last
            // byte to write. Example: startIndex 2 and endIndex 5 give stepDown 5 and maxStepDown
            // 3. The shifts are then 40, 32 and 24 bits, which emit 3 value bytes as 6 output
            // bytes starting at offset.
            var stepDown = 7 - startIndex
            val maxStepDown = 8 - endIndex

            // When endIndex is not greater than startIndex, maxStepDown exceeds stepDown and
            // nothing is written.
            if (maxStepDown <= stepDown) {
                var pos = offset
                while (true) {
                    // Each value byte indexes gx.b_2.a. The high and low bytes of the entry are
                    // written as two consecutive output bytes.
                    val seq = gx.b_2.a[((value shr (stepDown shl 3)) and 0xFF).toInt()]

                    bytes[pos++] = (seq shr 8).toByte()
                    bytes[pos++] = seq.toByte()

                    if (stepDown == maxStepDown) return
                    stepDown--
                }
            }
        }

        // Builds a ny.l_2 from a finished SSLSession: the protocol version, the cipher suite, the
        // local certificates and the peer certificates. It throws IOException when the session
        // reports a null suite or no protocol. A null cipherSuite or protocol fails checkNotNull
        // with IllegalStateException instead.
        @JvmStatic
        @Throws(IOException::class)
        fun handshakeOf(session: SSLSession): ny.l_2 {
            val cipherSuite = checkNotNull(session.cipherSuite) { "cipherSuite == null" }
            // Both null-cipher suite names are rejected before ny.h_2.b.b is asked to parse them.
            if (cipherSuite == "TLS_NULL_WITH_NULL_NULL" || cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuite")
            }
            val suite = ny.h_2.b.b(cipherSuite)
            val protocol = checkNotNull(session.protocol) { "tlsVersion == null" }
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = ny.b_2.c(protocol)
            // An SSLPeerUnverifiedException from an unauthenticated peer is not an error here; the
            // peer list becomes empty instead.
            val peerCertificates = try {
                oy.f_2.j(session.peerCertificates)
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            // The local certificates go through oy.f_2.j with no catch. The peer list is passed to
            // fy.g_2 together with 3.
            return ny.l_2(tlsVersion, suite, oy.f_2.j(session.localCertificates), fy.g_2(3, peerCertificates))
        }

        // Chooses the coroutine context for a database call. It looks up the z_2.b element of the
        // caller's context and, when present, takes its field a as the transaction context.
        @JvmStatic
        suspend fun getCoroutineContext(db: s_2, inTransaction: Boolean): mw.h_2 {
            val transactionContext = coroutineContext[z_2.b]?.a
            // When db.p() holds, an existing transaction context is passed to db.a_3.b.N. Without
            // one, db.b is used when inTransaction is set, and db.a_3.b otherwise.
            if (db.p()) {
                if (transactionContext != null) {
                    return db.a_3.b.N(transactionContext)
                }
                if (inTransaction) {
                    return db.b
                }
                return db.a_3.b
            }
            // When db.p() is false, N always receives a context: the transaction context if
            // present, else mw.i_2.a.
            return db.a_3.b.N(transactionContext ?: mw.i_2.a)
        }

        // Bundle offers no presence check per primitive type, so the key is read twice with
        // opposite defaults. A missing key returns Double.MIN_VALUE first and Double.MAX_VALUE
        // second, and only then is e0 called. A stored Double.MIN_VALUE returns itself on both
        // reads and passes.
        @JvmStatic
        fun requireDouble(bundle: Bundle, key: String): Double {
            val value = bundle.getDouble(key, Double.MIN_VALUE)
            if (value == Double.MIN_VALUE && bundle.getDouble(key, Double.MAX_VALUE) == Double.MAX_VALUE) {
                yy.g_2.e0(key)
            }
            return value
        }

        // Uses the same two-read scheme with Float.MIN_VALUE and Float.MAX_VALUE as the defaults.
        // The value read first is returned even after e0 is called.
        @JvmStatic
        fun requireFloat(bundle: Bundle, key: String): Float {
            val value = bundle.getFloat(key, Float.MIN_VALUE)
            if (value == Float.MIN_VALUE && bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
                yy.g_2.e0(key)
            }
            return value
        }

        // Example: a missing key reads Int.MIN_VALUE and then Int.MAX_VALUE, so e0 is called. A
        // stored Int.MIN_VALUE reads Int.MIN_VALUE both times and is returned without e0.
        @JvmStatic
        fun requireInt(bundle: Bundle, key: String): Int {
            val value = bundle.getInt(key, Int.MIN_VALUE)
            if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                yy.g_2.e0(key)
            }
            return value
        }

        // Uses the same two-read presence test with the Long extremes as defaults.
        @JvmStatic
        fun requireLong(bundle: Bundle, key: String): Long {
            val value = bundle.getLong(key, Long.MIN_VALUE)
            if (value == Long.MIN_VALUE && bundle.getLong(key, Long.MAX_VALUE) == Long.MAX_VALUE) {
                yy.g_2.e0(key)
            }
            return value
        }

        // A missing key and a key mapped to null both fall through to e0, whose result is
        // returned.
        @JvmStatic
        fun requireBundle(bundle: Bundle, key: String): Bundle {
            return bundle.getBundle(key) ?: yy.g_2.e0(key)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun requireBundleList(bundle: Bundle, key: String): ArrayList<*> {
            val elementClass = Bundle::class.java
            // From SDK 34 the list is read through h6.b_2.d with the element class Bundle. Older
            // releases use the deprecated untyped getter.
            val list: ArrayList<*>? = if (Build.VERSION.SDK_INT >= 34) {
                h6.b_2.d(bundle, key, elementClass)
            } else {
                bundle.getParcelableArrayList<Bundle>(key)
            }
            return list ?: yy.g_2.e0(key)
        }

        @JvmStatic
        fun requireString(bundle: Bundle, key: String): String {
            return bundle.getString(key) ?: yy.g_2.e0(key)
        }

        @JvmStatic
        fun requireStringArray(bundle: Bundle, key: String): Array<String> {
            return bundle.getStringArray(key) ?: yy.g_2.e0(key)
        }

        // Reuses the cached wrapper while it still wraps the same database.
        @JvmStatic
        fun getWrappedDatabase(refHolder: a0.o_2, database: SQLiteDatabase): i9.c_2 {
            // The unchecked cast throws ClassCastException if the holder contains something other
            // than an i9.c_2. A different database replaces the cached wrapper in the holder.
            val cached = refHolder.a as i9.c_2?
            if (cached != null && cached.a == database) {
                return cached
            }
            val wrapped = i9.c_2(database)
            refHolder.a = wrapped
            return wrapped
        }

        // Header names must be non-empty and use only '!' through '~'. That range excludes space,
        // tab, control characters and anything beyond ASCII.
        @JvmStatic
        fun checkHeaderName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (i in 0 until name.length) {
                val c = name[i]
                require(c in '!'..'~') {
                    // The hex code is left-padded to two digits. A newline (code 10) is reported
                    // as 0x0a, while a char such as U+20AC prints all four digits.
                    val hex = c.code.toString(16)
                    "Unexpected char 0x${if (hex.length < 2) "0$hex" else hex} at $i in header name: $name"
                }
            }
        }

        // Values accept tab plus the printable ASCII range including space. An empty value passes.
        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            for (i in 0 until value.length) {
                val c = value[i]
                require(c == '\t' || c in ' '..'~') {
                    val hex = c.code.toString(16)
                    "Unexpected char 0x${if (hex.length < 2) "0$hex" else hex} at $i in $name value" +
                        (if (oy.d_2.k(name)) "" else ": $value")
                }
            }
        }

        // Returns true only when the key exists and maps to null. A missing key returns false.
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isNullValue(bundle: Bundle, key: String): Boolean {
            return bundle.containsKey(key) && bundle.get(key) == null
        }

        @JvmStatic
        fun isWhitespaceOrSpaceChar(c: Char): Boolean {
            // Character.isWhitespace is true for tab and newline but false for a no-break space.
            // isSpaceChar covers the no-break space, so the OR accepts both kinds.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        // Runs block against db and suspends the caller until it finishes. The path depends on
        // db.p().
        @JvmStatic
        suspend fun performSuspending(db: s_2, block: xw.c_2): Any? {
            // When db.p() holds, the continuation, a c5.w_2 built from db and block, and db itself
            // are passed to qt.m_2.m.
            if (db.p()) {
                return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    qt.m_2.m(continuation, c5.w_2(db, block, null, 2), db)
                }
            }
            if (db.p() && db.s() && db.q()) {
                return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    db.t(false, c9.c_2(db, null, block, 1), continuation)
                }
            }
            // Otherwise the context comes from getCoroutineContext with inTransaction set to true,
            // and the a1.j wrapper runs there through jx.d0_2.K.
            val context = getCoroutineContext(db, true)
            return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                jx.d0_2.K(context, a1.j(null, block, db), continuation)
            }
        }

        // Dispatches a database block. When p, s and q all hold, db.t runs it directly with the
        // read-only flag. Otherwise it runs on the context getCoroutineContext picks for the
        // transaction flag.
        @JvmStatic
        suspend fun internalPerform(block: xw.c_2, db: s_2, isReadOnly: Boolean, inTransaction: Boolean): Any? {
            if (db.p() && db.s() && db.q()) {
                // The lambda's return value is either the result or the suspension marker, so db.t
                // either completes inline or resumes the continuation later.
                return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    db.t(isReadOnly, c9.g_2(null, block, db, inTransaction, isReadOnly), continuation)
                }
            }
            val context = getCoroutineContext(db, inTransaction)
            return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                jx.d0_2.K(context, c9.d_2(null, block, db, isReadOnly, inTransaction), continuation)
            }
        }

        @JvmStatic
        fun Context.preferencesFile(name: String): File {
            // Example: name "settings" yields "settings.preferences_pb", which a4_2.J resolves
            // against this Context.
            return a4_2.J(this, "$name.preferences_pb")
        }

        @JvmStatic
        fun query(db: s_2, query: w_2): Cursor {
            // db.a() and db.b() run before the query on the object reached through k().W(). Any
            // precondition they enforce is therefore checked first.
            db.a()
            db.b()
            return db.k().W().P(query)
        }

        // Checks for an "ftyp" atom with the "heic" brand and, if isFragmentedMp4 is set, for a later "mpvd" atom.
        @JvmStatic
        fun isMp4Container(input: z6.k_2, isFragmentedMp4: Boolean): Boolean {
            val atomHeader = b6.v_2(16)
            var isCompatibleBrand = true

            while (true) {
                // The buffer is reset to 8 bytes before each header is read, so the previous
                // atom's data does not carry over.
                atomHeader.J(8)
                if (!input.e(atomHeader.a, 0, 8, true)) {
                    return false
                }
                // The 32-bit size is read first. The value 1 switches to the 16-byte header form.
                var atomSize = atomHeader.B()
                val atomType = atomHeader.m()
                val headerSize: Int
                if (atomSize == 1L) {
                    // The extended 64 bit size follows the atom type.
                    if (!input.e(atomHeader.a, 8, 8, true)) {
                        return false
                    }
                    atomSize = atomHeader.F()
                    headerSize = 16
                } else {
                    headerSize = 8
                }
                // Example: a declared size of 4 with an 8-byte header is malformed and ends the
                // check with false.
                if (atomSize < headerSize) {
                    return false
                }
                // remainingAtomSize is the payload after the header. For a 24-byte atom with an
                // 8-byte header it is 16.
                var remainingAtomSize = (atomSize - headerSize).toInt()
                // Only the first atom is checked for type and brand. Any other type, or a payload
                // under 8 bytes, ends the check with false.
                if (isCompatibleBrand) {
                    // "ftyp"
                    if (atomType != 1718909296 || remainingAtomSize < 8) {
                        return false
                    }
                    // The 4-byte brand read passes false for the flag argument of e, and its
                    // result is not checked.
                    atomHeader.J(4)
                    input.e(atomHeader.a, 0, 4, false)
                    // "heic"
                    if (atomHeader.m() != 1751476579) {
                        return false
                    }
                    // With isFragmentedMp4 set, the rest of the brand atom is skipped and the loop
                    // keeps scanning. The 4 brand bytes are subtracted because they were already
                    // consumed, so a 16-byte payload skips 12.
                    if (isFragmentedMp4) {
                        remainingAtomSize -= 4
                        input.b(remainingAtomSize, false)
                        isCompatibleBrand = false
                        continue
                    }
                } else if (atomType != 1836086884) {
                    // Not an "mpvd" atom, skip it.
                    if (remainingAtomSize != 0) {
                        input.b(remainingAtomSize, false)
                    }
                    continue
                }
                // Reached either right after a matching brand when no later atom is required, or
                // when the required later atom type is found.
                return true
            }
        }

        // Shows the list for state. When the running branch executes, the modifier argument is not
        // applied and s1.o_2.b is recorded instead.
        @JvmStatic
        fun CartoonList(
            state: ii.a_2,
            modifier: s1.r?,
            onAction: xw.c_2,
            onNavigateToCartoonScreen: xw.c_2,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(1332051293)
            // Each argument contributes a pair of bits: the higher one when the composer reports
            // it changed, the lower otherwise. For example, state adds 4 when composer.h(state) is
            // true and 2 when it is false. The modifier slot is always ORed in as 0x30.
            val dirty = changed or (if (composer.h(state)) 4 else 2) or 0x30 or
                (if (composer.h(onAction)) 256 else 128) or
                (if (composer.h(onNavigateToCartoonScreen)) 2048 else 1024)
            var isListEnabled = false
            val resultModifier: s1.r?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x493) != 1170)) {
                val listState = f0.u_2.a(composer)
                // isAtStart is the negation of listState.i.a(). It is the key passed to the effect
                // below.
                val isAtStart: Boolean = !listState.i.a()
                val stateChanged = composer.f(listState) or composer.h(state)
                val onActionBits = dirty and 0x380
                // onActionBits equals 256 only when composer.h(onAction) reported a change. The
                // stored effect is rebuilt on that, on a new listState, or on a state change.
                val effectInvalid = stateChanged or (onActionBits == 256)
                var effect = composer.O()
                val empty = e1.n_2.a
                // composer.O() returns the value stored in the current slot, or e1.n_2.a when the
                // slot is empty. In either case a fresh eo.d0_2 is stored with l0 for the next
                // pass.
                if (effectInvalid || effect == empty) {
                    val newEffect = eo.d0_2(listState, state, onAction, null, 3)
                    composer.l0(newEffect)
                    effect = newEffect
                }
                e1.j.f(composer, isAtStart, effect as xw.e_2)
                // The list is enabled only when state.h and state.f are both false and state.e is
                // null.
                if (!state.h && !state.f && state.e == null) {
                    isListEnabled = true
                }
                val horizontalAlignment = s1.c_2.n
                val spacing = d0.j.g(8)
                val horizontalPadding = 12f
                // Horizontal padding is 12 on both sides, with 0 at the top and 24 at the bottom.
                // The trailing 2 is passed to d0.e_2.g along with them.
                val contentPadding = d0.e_2.g(horizontalPadding, 0f, horizontalPadding, 24f, 2)
                val fillMaxSize = e2_2.c
                // The item content is rebuilt when state, onNavigateToCartoonScreen (bit 2048 in
                // 0x1c00) or onAction changed.
                val contentInvalid = composer.h(state) or ((dirty and 0x1c00) == 2048) or (onActionBits == 256)
                var content = composer.O()
                if (contentInvalid || content == empty) {
                    content = au.m_2(state, onNavigateToCartoonScreen, onAction, 14)
                    composer.l0(content)
                }
                kd.a_2.e(fillMaxSize, listState, contentPadding, spacing, horizontalAlignment, null, isListEnabled, null,
                    content as xw.c_2, composer, 221568, 328)
                resultModifier = s1.o_2.b
            } else {
                composer.U()
                resultModifier = modifier
            }
            // composer.t() may return null. When it does not, the scope gets an i3_2 built from
            // the original arguments and the resolved modifier.
            val scope = composer.t()
            if (scope != null) {
                scope.d = i3_2(state, resultModifier, onAction, onNavigateToCartoonScreen, changed, 12)
            }
        }

        // Maps the network model to xg.p_2. Missing strings become "", missing counts 0, the flag
        // false and a missing time 0. The last four booleans are always false.
        @JvmStatic
        fun pg.x_2.toDomainModel(): xg.p_2 {
            val title = this.b ?: ""
            // The category exists only when c does. Inside it, a missing name becomes "" and a
            // missing c field becomes 1.
            val category = this.c?.let { zl.f_2(it.b ?: "", it.a, it.c ?: 1) }
            // A non-null path is appended to a fixed media base. A null path gives "" rather than
            // the bare base.
            val imageUrl = this.e?.let { "https://media.example/uploads$it" } ?: ""
            val firstCount = this.f ?: 0
            val secondCount = this.g ?: 0
            val thirdCount = this.h ?: 0
            val label = this.i?.b ?: ""
            val flag = this.j ?: false
            // k is widened to Long before be.t1_2.K converts it, so a missing value converts 0L.
            val time = be.t1_2.K(this.k?.toLong() ?: 0L)
            return xg.p_2(this.a, title, category, this.d, imageUrl, firstCount, secondCount, thirdCount, label, flag,
                time, this.l, this.m, this.n, false, false, false, false)
        }

        // Draws a checkbox whose label is built from HTML in a string resource. Its enabled state
        // comes from ageLimitPreference.a and its checked state from isChecked.
        @JvmStatic
        @Suppress("DEPRECATION")
        fun AgeLimitCheckbox(
            isChecked: Boolean,
            ageLimitPreference: bn.a_2,
            modifier: s1.r?,
            text: e3.g_2?,
            onAction: xw.c_2,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(1996342843)
            // Change bits are computed only for slots whose bits the caller left at zero. For
            // example, when changed already carries bits in 6, the isChecked pair is copied
            // through unchanged.
            var dirty = if ((changed and 6) == 0) (if (composer.g(isChecked)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(ageLimitPreference.ordinal)) 32 else 16)
            }
            var dirty2 = dirty or 0x180
            if ((changed and 0xc00) == 0) {
                dirty2 = dirty or 0x580
            }
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or (if (composer.h(onAction)) 16384 else 8192)
            }
            val resultText: e3.g_2?
            val resultModifier: s1.r?
            if (com.gartafen.dozabanesho.R(dirty2 and 1, (dirty2 and 0x2493) != 9362)) {
                composer.W()
                val dirty3: Int
                // Bit 0 of changed with composer.B() false means defaults were already resolved.
                // The passed modifier and text are kept, and the default builder is skipped.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    dirty3 = dirty2 and 0x1c00.inv()
                    resultModifier = modifier
                    resultText = text
                } else {
                    // The resource is formatted with ld.b_2.v0(ih.a_2.k), and the result is passed
                    // to n1_2.m with the tag string.
                    val html = n1_2.m("<ContentHandlerReplacementTag />",
                        qt.m_2.l(R.string.upsert_child_limit_by_age_checkbox, arrayOf<Any?>(ld.b_2.v0(ih.a_2.k)),
                            composer))
                    val tagHandler = e3.r.a
                    // From SDK 24 j4_2.e parses the HTML. Older releases call Html.fromHtml with
                    // the e3.r.a tag handler.
                    val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
                        j4_2.e(html)
                    } else {
                        Html.fromHtml(html, null, tagHandler)
                    }
                    val builder = e3.d_2(spanned.length)
                    val textBuilder = builder.a
                    // If the parsed text is already an e3.g_2 it is merged whole. Otherwise its
                    // characters are appended as plain text.
                    if ((spanned as Any) is e3.g_2) {
                        builder.b(spanned as e3.g_2)
                    } else {
                        textBuilder.append(spanned)
                    }
                    // Every span on the parsed text is mapped onto builder styles or annotations.
                    // AbsoluteSizeSpan and any type not listed are dropped.
                    for (span in spanned.getSpans(0, textBuilder.length, Any::class.java)) {
                        val range = e3.r.b(spanned.getSpanStart(span), spanned.getSpanEnd(span))
                        // The packed range holds start in the high 32 bits and end in the low 32.
                        // Start 3 and end 10 unpack to 3 and 10.
                        val start = (range shr 32).toInt()
                        val end = (range and 0xffffffffL).toInt()
                        if (span !is AbsoluteSizeSpan) {
                            val annotations = builder.b
                            if (span is AlignmentSpan) {
                                // NORMAL maps to 5, CENTER to 3 and OPPOSITE to 6. Any other
                                // alignment gives 0.
                                val textAlign = when (span.alignment) {
                                    Layout.Alignment.ALIGN_NORMAL -> 5
                                    Layout.Alignment.ALIGN_CENTER -> 3
                                    Layout.Alignment.ALIGN_OPPOSITE -> 6
                                    else -> 0
                                }
                                annotations.add(e3.c_2(start, end, e3.b0_2(textAlign, null, 510)))
                            } else if (span is e3.j) {
                                annotations.add(e3.c_2(start, end, p0_2(span.b), span.a))
                            } else if (span is BackgroundColorSpan) {
                                builder.a(n0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null,
                                    z1.a0_2.c(span.backgroundColor), null, null, 63487), start, end)
                            } else if (span is e3.m_2) {
                                val baseLineHeight = e3.l_2.d
                                val lineCount = span.b
                                qt.l_2.g(baseLineHeight)
                                // The unit bits of the base line height, selected by the
                                // 0xff00000000L mask, are kept. The numeric part is multiplied by
                                // span.b, so a span.b of 2 doubles it.
                                val lineHeight = qt.l_2.n(baseLineHeight and 0xff00000000L,
                                    r3.r.c(baseLineHeight) * lineCount)
                                val paragraph = span.a
                                annotations.add(e3.c_2(start, end, e3.b0_2(0, p3.q_2(lineHeight, lineHeight), 503)))
                                annotations.add(e3.c_2(start, end, paragraph))
                            } else if (span is ForegroundColorSpan) {
                                builder.a(n0_2(z1.a0_2.c(span.foregroundColor), 0L, null, null, null, null, null, 0L,
                                    null, null, null, 0L, null, null, 65534), start, end)
                            } else if (span is RelativeSizeSpan) {
                                builder.a(n0_2(0L, qt.l_2.n(8589934592L, span.sizeChange), null, null, null, null,
                                    null, 0L, null, null, null, 0L, null, null, 65533), start, end)
                            } else if (span is StrikethroughSpan) {
                                builder.a(n0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                    p3.l_2.d, null, 61439), start, end)
                            } else if (span is StyleSpan) {
                                // StyleSpan values follow Typeface constants. 1 (BOLD) sets weight
                                // i3.t_2.k, 2 (ITALIC) sets i3.p_2(1), and 3 sets both. 0 adds no
                                // style.
                                val spanStyle = when (span.style) {
                                    1 -> n0_2(0L, 0L, i3.t_2.k, null, null, null, null, 0L, null, null, null, 0L,
                                        null, null, 65531)
                                    2 -> n0_2(0L, 0L, null, i3.p_2(1), null, null, null, 0L, null, null, null, 0L,
                                        null, null, 65527)
                                    3 -> n0_2(0L, 0L, i3.t_2.k, i3.p_2(1), null, null, null, 0L, null, null, null,
                                        0L, null, null, 65523)
                                    else -> null
                                }
                                if (spanStyle != null) {
                                    builder.a(spanStyle, start, end)
                                }
                            } else if (span is SubscriptSpan) {
                                // Subscript shifts the baseline by -0.5 and superscript by 0.5.
                                builder.a(n0_2(0L, 0L, null, null, null, null, null, 0L, p3.a_2(-0.5f), null, null,
                                    0L, null, null, 65279), start, end)
                            } else if (span is SuperscriptSpan) {
                                builder.a(n0_2(0L, 0L, null, null, null, null, null, 0L, p3.a_2(0.5f), null, null,
                                    0L, null, null, 65279), start, end)
                            } else if (span is TypefaceSpan) {
                                val family = span.family
                                // The four generic family names map to fixed i3.j values. Any
                                // other name is resolved through Typeface.create.
                                val fontFamily: i3.j? = if (family == "cursive") {
                                    i3.j.e
                                } else if (family == "monospace") {
                                    i3.j.d
                                } else if (family == "sans-serif") {
                                    i3.j.b
                                } else if (family == "serif") {
                                    i3.j.c
                                } else {
                                    val familyName = span.family
                                    if (familyName != null && familyName.length != 0) {
                                        var typeface: Typeface? = Typeface.create(familyName, 0)
                                        val defaultTypeface = Typeface.DEFAULT
                                        // Typeface.create falls back to the default typeface for
                                        // names it cannot resolve. A result equal to that default
                                        // is treated as no family, so the style is added with a
                                        // null family.
                                        if (typeface == defaultTypeface ||
                                            typeface == Typeface.create(defaultTypeface, 0)
                                        ) {
                                            typeface = null
                                        }
                                        if (typeface != null) {
                                            i3.w_2(j5.b_2(7, typeface))
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                }
                                builder.a(n0_2(0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L,
                                    null, null, 65503), start, end)
                            } else if (span is UnderlineSpan) {
                                builder.a(n0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                    p3.l_2.c, null, 61439), start, end)
                            } else if (span is URLSpan) {
                                // A URLSpan with a null URL adds no annotation.
                                val url = span.url
                                if (url != null) {
                                    annotations.add(e3.c_2(start, end, e3.t_2(url, null)))
                                }
                            }
                        }
                    }
                    resultText = builder.c()
                    // Clearing 0x1c00 marks the text slot as settled for the checkbox call below.
                    dirty3 = dirty2 and 0x1c00.inv()
                    resultModifier = s1.o_2.b
                }
                composer.q()
                val isEnabled = ageLimitPreference.a
                val onActionChanged = (0xe000 and dirty3) == 16384
                var onCheckedChange = composer.O()
                // The change callback is rebuilt only when onAction's bits in 0xe000 read 16384,
                // or when the slot is empty.
                if (onActionChanged || onCheckedChange == e1.n_2.a) {
                    onCheckedChange = f7_2(8, onAction)
                    composer.l0(onCheckedChange)
                }
                // dirty3 and 0x380 forwards the modifier's change bits. The shifted value carries
                // the isChecked bits to their position in the last mask argument.
                eh.r.o(isEnabled, resultText, resultModifier, null, 0L, 0L, 0L, null, 0L, 0, false, null, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, isChecked, 0f, onCheckedChange as xw.c_2, composer, dirty3 and 0x380,
                    (dirty3 shl 15) and 0x70000)
            } else {
                composer.U()
                resultModifier = modifier
                resultText = text
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = v0_2(isChecked, ageLimitPreference, resultModifier, resultText, onAction, changed)
            }
        }

        @JvmStatic
        fun intToDp(value: Int, composer: e1.s_2): Float {
            // Reads the composition local l1_2.h as r3.e_2 and converts value through its M
            // method.
            return (composer.j(l1_2.h) as r3.e_2).M(value)
        }

        // Stacks the age-limit checkbox above its error text, filling the width. It passes its
        // onAction and isChecked bits to the checkbox.
        @JvmStatic
        fun AgeLimitSection(
            isChecked: Boolean,
            ageLimitPreference: bn.a_2,
            errorText: lh.b0_2?,
            modifier: s1.r?,
            onAction: xw.c_2,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(1274374959)
            var dirty = if ((changed and 6) == 0) (if (composer.g(isChecked)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(ageLimitPreference.ordinal)) 32 else 16)
            }
            // 0xc00 is always set for the modifier slot. errorText adds 256 when changed and 128
            // otherwise, unless the caller already supplied those bits.
            val dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composer.f(errorText)) 256 else 128) else dirty) or
                0xc00
            val dirty3 = if ((changed and 0x6000) == 0) dirty2 or (if (composer.h(onAction)) 16384 else 8192) else dirty2
            val resultModifier: s1.r?
            if (com.gartafen.dozabanesho.R(dirty3 and 1, (dirty3 and 0x2493) != 9362)) {
                val fillMaxWidth = e2_2.a
                // d0.x_2.a builds the measure policy from d0.j.c and s1.c_2.m.
                val measurePolicy = d0.x_2.a(d0.j.c, s1.c_2.m, composer, 0)
                val key = composer.T
                // The 64-bit composer key is folded into 32 bits by XORing its halves. A key of
                // 0x0000000100000002 folds to 3.
                val compositeKeyHash = ((key ushr 32) xor key).toInt()
                val localMap = composer.l()
                val materialized = s1.a_2.c(composer, fillMaxWidth)
                val factory = t2.g_2.b
                composer.e0()
                // composer.S selects between creating a new node from the factory and reusing the
                // current one with o0.
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.o0()
                }
                // The measure policy, locals, key hash and modifier are written with the t2.g_2
                // setters in a fixed order after the node is created or reused.
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compositeKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                AgeLimitCheckbox(isChecked, ageLimitPreference, null, null, onAction, composer, dirty3 and 0xe07e)
                // The errorText bits are shifted down from 256/128 to 4/2, the slot ErrorText
                // reads for its first argument.
                ErrorText(errorText, null, null, composer, (dirty3 shr 6) and 0xe)
                // p(true) closes the node opened by e0. Every layout function here pairs the two
                // calls.
                composer.p(true)
                resultModifier = s1.o_2.b
            } else {
                composer.U()
                resultModifier = modifier
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = v0_2(isChecked, ageLimitPreference, errorText, resultModifier, onAction, changed, 1)
            }
        }

        @JvmStatic
        fun bq.f_2.toUiModel(): eq.a_2 {
            // Missing fields map to "".
            return eq.a_2(this.a ?: "", this.b ?: "")
        }

        // Shows a styled guide title filling the width. The parameter order differs from the other
        // functions, with changed first.
        @JvmStatic
        fun AppGuideTitle(
            changed: Int,
            contentPadding: s1_2?,
            composer: e1.s_2,
            textStyle: e3.v0_2?,
            text: String?,
            modifier: s1.r?,
        ) {
            composer.c0(-257791877)
            val dirty = changed or 0x496
            val resultModifier: s1.r?
            val resultPadding: s1_2?
            val resultText: String?
            val resultStyle: e3.v0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x493) != 1170)) {
                composer.W()
                // Bit 0 of changed with composer.B() false keeps all four arguments. Otherwise the
                // defaults below replace them.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resultPadding = contentPadding
                    resultStyle = textStyle
                    resultText = text
                    resultModifier = modifier
                } else {
                    val padding = 16f
                    // The default padding is 16 on three sides and 8 on the fourth. The title uses
                    // size 16, line height 16, weight i3.t_2.k and the theme colour o0_2.q.
                    resultPadding = u1_2(padding, padding, padding, 8f)
                    resultText = qt.m_2.k(R.string.app_guide_title, composer)
                    val baseStyle = composer.j(gc_2.a) as e3.v0_2
                    val fontSize = qt.l_2.m(16)
                    val lineHeight = qt.l_2.m(16)
                    val fontWeight = i3.t_2.k
                    resultStyle = e3.v0_2.a(baseStyle, (composer.j(b1.p0_2.a) as o0_2).q, fontSize, fontWeight, null,
                        0L, null, null, 3, 0, lineHeight, null, null, 16613368)
                    resultModifier = s1.o_2.b
                }
                composer.q()
                // The modifier is required to be non-null at this point: one is either passed or
                // set to s1.o_2.b. Fill-width is applied before the padding.
                gc_2.b(resultText, d0.e_2.y(resultModifier!!.h(e2_2.a), resultPadding), 0L, null, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, resultStyle, composer, 0, 0, 131068)
            } else {
                composer.U()
                resultPadding = contentPadding
                resultStyle = textStyle
                resultText = text
                resultModifier = modifier
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = cj.a_2(resultModifier, resultPadding, resultText, resultStyle, changed, 5)
            }
        }

        // Converts plain values recursively. Double, Long and Int all become g_2 holding a double,
        // so a Long above 2^53 loses precision.
        @JvmStatic
        fun objectToMeasurementValue(value: Any?): com.google.android.gms.internal.measurement.n_2 {
            if (value == null) {
                return com.google.android.gms.internal.measurement.n_2.O
            }
            if (value is String) {
                // null, String and Boolean each map to a single type.
                return com.google.android.gms.internal.measurement.q_2(value)
            }
            if (value is Double) {
                return com.google.android.gms.internal.measurement.g_2(value)
            }
            if (value is Long) {
                return com.google.android.gms.internal.measurement.g_2(value.toDouble())
            }
            if (value is Int) {
                return com.google.android.gms.internal.measurement.g_2(value.toDouble())
            }
            if (value is Boolean) {
                return com.google.android.gms.internal.measurement.e_2(value)
            }
            // Map values are converted before their keys are checked. Entries with null keys are
            // dropped, but their values must still convert. Non-String keys are stored by
            // toString.
            if (value is Map<*, *>) {
                val result = com.google.android.gms.internal.measurement.k_2()
                for (key in value.keys) {
                    val converted = objectToMeasurementValue(value[key])
                    if (key != null) {
                        val keyName = if (key !is String) key.toString() else key
                        result.j(keyName, converted)
                    }
                }
                return result
            }
            // Any other type, including Float, Short and arrays, throws IllegalArgumentException.
            if (value !is List<*>) {
                throw IllegalArgumentException("Invalid value type")
            }
            val result = com.google.android.gms.internal.measurement.d_2()
            for (item in value) {
                val converted = objectToMeasurementValue(item)
                // Each item is written at the list's current size, so items keep their order.
                result.u(result.s(), converted)
            }
            return result
        }

        // Converts an x3_2 entity tree. A null entity gives n_2.N.
        @JvmStatic
        fun entityToMeasurementValue(entity: x3_2?): com.google.android.gms.internal.measurement.n_2 {
            if (entity == null) {
                return com.google.android.gms.internal.measurement.n_2.N
            }
            // The case is w() minus 1, so w() of 2 selects the string case. Cases 2 and 3 yield a
            // number or boolean holding null when the value is absent.
            return when (entity.w() - 1) {
                // A string entity without a value maps to n_2.U rather than an empty q_2.
                1 -> if (entity.q()) {
                    com.google.android.gms.internal.measurement.q_2(entity.r())
                } else {
                    com.google.android.gms.internal.measurement.n_2.U
                }
                2 -> if (entity.u()) {
                    com.google.android.gms.internal.measurement.g_2(entity.v())
                } else {
                    com.google.android.gms.internal.measurement.g_2(null)
                }
                3 -> if (entity.s()) {
                    com.google.android.gms.internal.measurement.e_2(entity.t())
                } else {
                    com.google.android.gms.internal.measurement.e_2(null)
                }
                4 -> {
                    val arguments = ArrayList<com.google.android.gms.internal.measurement.n_2>()
                    // Children are converted depth first and passed to o_2 together with p().
                    for (child in entity.o() as List<x3_2>) {
                        arguments.add(entityToMeasurementValue(child))
                    }
                    com.google.android.gms.internal.measurement.o_2(entity.p(), arguments)
                }
                else -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
            }
        }

        // Shows a coloured indicator followed by status text in a row. The defaults depend on
        // isWaiting.
        @JvmStatic
        fun ConversationStatus(
            isWaiting: Boolean,
            modifier: s1.r?,
            indicatorSize: Float,
            indicatorShape: z1.o0_2?,
            indicatorColor: Long,
            text: String?,
            textStyle: e3.v0_2?,
            maxLines: Int,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(1911648291)
            val dirty = if ((changed and 6) == 0) (if (composer.g(isWaiting)) 4 else 2) or changed else changed
            var dirty2 = dirty or 0x1b0
            if ((changed and 0xc00) == 0) {
                dirty2 = dirty or 0x5b0
            }
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or 0x2000
            }
            if ((0x30000 and changed) == 0) {
                dirty2 = dirty2 or 0x10000
            }
            val dirty3 = 0xc00000 or (if ((0x180000 and changed) == 0) dirty2 or 0x80000 else dirty2)
            var size = indicatorSize
            var color = indicatorColor
            var lines = maxLines
            val resultModifier: s1.r?
            val resultText: String?
            val resultStyle: e3.v0_2?
            val resultShape: z1.o0_2?
            if (com.gartafen.dozabanesho.R(dirty3 and 1, (0x492493 and dirty3) != 4793490)) {
                composer.W()
                val companion = s1.o_2.b
                val dirty4: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resultShape = indicatorShape
                    resultText = text
                    resultStyle = textStyle
                    dirty4 = dirty3 and 0x3ffc00.inv()
                    resultModifier = modifier
                } else {
                    // Default indicator: size 4 and shape l0.f_2.a. The colour is ih.a_2.k while
                    // waiting and ih.a_2.p otherwise, and the text colour follows the same choice.
                    size = 4f
                    val circleShape = l0.f_2.a
                    color = if (isWaiting) ih.a_2.k else ih.a_2.p
                    resultText = qt.m_2.k(
                        if (isWaiting) R.string.support_conversation_status_waiting_for_response
                        else R.string.support_conversation_status_responded,
                        composer,
                    )
                    val baseStyle = composer.j(gc_2.a) as e3.v0_2
                    val fontSize = qt.l_2.m(8)
                    val lineHeight = qt.l_2.m(8)
                    val fontWeight = i3.t_2.j
                    resultStyle = e3.v0_2.a(baseStyle, if (isWaiting) ih.a_2.k else ih.a_2.p, fontSize, fontWeight,
                        null, 0L, null, null, 0, 0, lineHeight, null, null, 16646136)
                    resultShape = circleShape
                    // The default text is one line at size and line height 8.
                    lines = 1
                    dirty4 = dirty3 and 0x3ffc00.inv()
                    resultModifier = companion
                }
                composer.q()
                // The row spaces the indicator and the text 4 apart, aligned by s1.c_2.k.
                val measurePolicy = y1_2.a(d0.j.g(4), s1.c_2.k, composer, 54)
                val key = composer.T
                val compositeKeyHash = (key xor (key ushr 32)).toInt()
                val localMap = composer.l()
                val materialized = s1.a_2.c(composer, resultModifier)
                val factory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compositeKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                // The indicator is sized from the companion modifier, clipped to resultShape and
                // filled with color. It never uses resultModifier.
                d0.q_2.a(x.m_2.f(w1.f_2.b(e2_2.m(companion, size), resultShape), color, z1.a0_2.b), composer, 0)
                gc_2.b(resultText, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, lines, 0, resultStyle,
                    composer, 0, (dirty4 shr 9) and 0xe000, 114686)
                composer.p(true)
            } else {
                composer.U()
                resultModifier = modifier
                resultShape = indicatorShape
                resultText = text
                resultStyle = textStyle
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = ft.c_2(isWaiting, resultModifier, size, resultShape, color, resultText, resultStyle, lines,
                    changed, 0)
            }
        }

        // Puts the title, weighted to take the remaining width, before the status indicator.
        @JvmStatic
        fun ConversationTitleRow(
            title: String,
            isWaiting: Boolean,
            modifier: s1.r?,
            textStyle: e3.v0_2?,
            maxLines: Int,
            overflow: Int,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(-686954649)
            val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.g(isWaiting)) 32 else 16) or
                0x36580
            var lines = maxLines
            var textOverflow = overflow
            val resultStyle: e3.v0_2?
            val resultModifier: s1.r?
            if (com.gartafen.dozabanesho.R(dirty and 1, (0x12493 and dirty) != 74898)) {
                composer.W()
                val dirty2: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resultStyle = textStyle
                    dirty2 = dirty and 0x1c00.inv()
                    resultModifier = modifier
                } else {
                    val baseStyle = composer.j(gc_2.a) as e3.v0_2
                    val fontSize = qt.l_2.m(14)
                    val lineHeight = qt.l_2.m(14)
                    val fontWeight = i3.t_2.i
                    resultStyle = e3.v0_2.a(baseStyle, (composer.j(b1.p0_2.a) as o0_2).d, fontSize, fontWeight, null,
                        0L, null, null, 5, 0, lineHeight, null, null, 16613368)
                    resultModifier = s1.o_2.b
                    dirty2 = dirty and 0x1c00.inv()
                    // The title defaults to one line with overflow mode 2, size 14 and weight
                    // i3.t_2.i.
                    textOverflow = 2
                    lines = 1
                }
                composer.q()
                val spacing = d0.j.g(12)
                val verticalAlignment = s1.c_2.k
                val rowModifier = resultModifier!!.h(e2_2.a)
                val measurePolicy = y1_2.a(spacing, verticalAlignment, composer, 54)
                val key = composer.T
                val compositeKeyHash = ((key ushr 32) xor key).toInt()
                val localMap = composer.l()
                val materialized = s1.a_2.c(composer, rowModifier)
                val factory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compositeKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                if (!(1.0f > 0.0)) {
                    e0.a_2.a("invalid weight; must be greater than zero")
                }
                gc_2.b(title, k1_2(1.0f, true), 0L, null, 0L, null, null, 0L, null, 0L, textOverflow, false, lines, 0,
                    resultStyle, composer, dirty2 and 0xe, 24960, 110588)
                // The isWaiting bits, 32 or 16, are shifted down to 4 or 2 so that
                // ConversationStatus reads them in its first slot.
                ConversationStatus(isWaiting, null, 0f, null, 0L, null, null, 0, composer, (dirty2 shr 3) and 0xe)
                composer.p(true)
            } else {
                composer.U()
                resultModifier = modifier
                resultStyle = textStyle
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = ft.b_2(title, isWaiting, resultModifier, resultStyle, lines, textOverflow, changed, 0)
            }
        }

        // Renders message at full width in the default error style. A null message renders
        // nothing.
        @JvmStatic
        fun ErrorText(
            message: lh.b0_2?,
            modifier: s1.r?,
            textStyle: e3.v0_2?,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(-1243233310)
            val dirty = if ((changed and 6) == 0) (if (composer.f(message)) 4 else 2) or changed else changed
            var dirty2 = dirty or 0x30
            if ((changed and 0x180) == 0) {
                dirty2 = dirty or 0xb0
            }
            var resultModifier = modifier
            val resultStyle: e3.v0_2?
            if (com.gartafen.dozabanesho.R(dirty2 and 1, (dirty2 and 0x93) != 146)) {
                composer.W()
                val textModifier: s1.r?
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    textModifier = modifier
                    resultStyle = textStyle
                } else {
                    val baseStyle = composer.j(gc_2.a) as e3.v0_2
                    val fontSize = qt.l_2.m(12)
                    val lineHeight = qt.l_2.m(16)
                    val fontWeight = i3.t_2.h
                    resultStyle = e3.v0_2.a(baseStyle, ih.a_2.k, fontSize, fontWeight, null, 0L, null, null, 0, 0,
                        lineHeight, null, null, 16646136)
                    textModifier = s1.o_2.b
                }
                composer.q()
                // Each branch opens its own group key, so a message that switches between null and
                // non-null changes the group in that slot.
                if (message == null) {
                    composer.a0(-1660273179)
                    composer.p(false)
                    resultModifier = textModifier
                } else {
                    composer.a0(-1660273178)
                    // The message text is resolved through message.b with the composer.
                    val text = message.b(composer)
                    val fillMaxWidth = textModifier!!.h(e2_2.a)
                    resultModifier = textModifier
                    gc_2.b(text, fillMaxWidth, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, resultStyle,
                        composer, 0, 0, 131068)
                    composer.p(false)
                }
            } else {
                composer.U()
                resultStyle = textStyle
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = gn.a_2(message, resultModifier, resultStyle, changed, 0)
            }
        }

        // Lays out a start label, a slider that takes the remaining width, and an end label in one
        // row.
        @JvmStatic
        fun LabeledSlider(
            startLabel: lh.b0_2,
            endLabel: lh.b0_2,
            value: Float,
            modifier: s1.r?,
            contentPadding: s1_2?,
            onValueChange: xw.c_2,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(1792145322)
            val dirty = changed or (if (composer.f(startLabel)) 4 else 2) or (if (composer.f(endLabel)) 32 else 16) or
                (if (composer.c(value)) 256 else 128) or 0x2c00 or (if (composer.h(onValueChange)) 131072 else 65536)
            val resultModifier: s1.r?
            val resultPadding: s1_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (0x12493 and dirty) != 74898)) {
                composer.W()
                val dirty2: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    dirty2 = dirty and 0xe000.inv()
                    resultModifier = modifier
                    resultPadding = contentPadding
                } else {
                    val padding = 16f
                    // The default padding is 16 on three sides and 0 at the bottom.
                    val defaultPadding = d0.e_2.g(padding, padding, padding, 0f, 8)
                    dirty2 = dirty and 0xe000.inv()
                    resultModifier = s1.o_2.b
                    resultPadding = defaultPadding
                }
                composer.q()
                val spacing = d0.j.g(4)
                val verticalAlignment = s1.c_2.k
                val rowModifier = d0.e_2.y(resultModifier!!.h(e2_2.a), resultPadding)
                val measurePolicy = y1_2.a(spacing, verticalAlignment, composer, 54)
                val key = composer.T
                val compositeKeyHash = (key xor (key ushr 32)).toInt()
                val localMap = composer.l()
                val materialized = s1.a_2.c(composer, rowModifier)
                val factory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compositeKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                // The two labels are passed 1 and 2 as their second argument.
                f5_2.f(startLabel, 1, null, null, 0, composer, dirty2 and 0xe)
                if (!(1.0f > 0.0)) {
                    e0.a_2.a("invalid weight; must be greater than zero")
                }
                val weightModifier = k1_2(1.0f, true)
                val shifted = dirty2 shr 3
                // The value bits move from 256/128 down to 4/2. The shifted onValueChange bits
                // stay within 0xe000 for the slider call.
                a4_2.i(value, weightModifier, null, 0f, onValueChange, composer,
                    ((dirty2 shr 6) and 0xe) or (0xe000 and shifted))
                f5_2.f(endLabel, 2, null, null, 0, composer, shifted and 0xe)
                composer.p(true)
            } else {
                composer.U()
                resultModifier = modifier
                resultPadding = contentPadding
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = au.i0_2(startLabel, endLabel, value, resultModifier, resultPadding, onValueChange, changed)
            }
        }

        // Shows the user details, weighted to fill, followed by a second element from kd.a_2.i,
        // spaced 16 apart at full width.
        @JvmStatic
        fun UserInfoRow(
            state: bu.d_2,
            userState: dh.d_2,
            isPremium: Boolean?,
            modifier: s1.r?,
            onAction: xw.c_2,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(-1665610272)
            val dirty = changed or (if (composer.h(state)) 4 else 2) or (if (composer.h(userState)) 32 else 16) or
                (if (composer.f(isPremium)) 256 else 128) or 0xc00 or (if (composer.h(onAction)) 16384 else 8192)
            val resultModifier: s1.r?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x2493) != 9362)) {
                val spacing = d0.j.g(16)
                val verticalAlignment = s1.c_2.k
                val fillMaxWidth = e2_2.a
                val measurePolicy = y1_2.a(spacing, verticalAlignment, composer, 54)
                val key = composer.T
                val compositeKeyHash = (key xor (key ushr 32)).toInt()
                val localMap = composer.l()
                val materialized = s1.a_2.c(composer, fillMaxWidth)
                val factory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compositeKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                if (!(1.0f > 0.0)) {
                    e0.a_2.a("invalid weight; must be greater than zero")
                }
                // The mask 0xe3fe forwards the change bits of the first three arguments and of
                // onAction. The modifier slot is replaced by the weight modifier.
                hz.i_2.h(state, userState, isPremium, k1_2(1.0f, true), onAction, composer, dirty and 0xe3fe)
                kd.a_2.i(state, null, onAction, composer, ((dirty shr 6) and 0x380) or (dirty and 0xe))
                composer.p(true)
                resultModifier = s1.o_2.b
            } else {
                composer.U()
                resultModifier = modifier
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = au.j0_2(state, userState, isPremium, resultModifier, onAction, changed, 0)
            }
        }

        // Renders html with text size, line height, weight and colour defaults. The modifier fills
        // the parent and is wrapped by x.m_2.t before padding.
        @JvmStatic
        fun HtmlContent(
            html: String,
            modifier: s1.r?,
            contentPadding: s1_2?,
            fontSize: Int,
            lineHeight: Int,
            fontWeight: Int,
            textColor: String?,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(934585262)
            val dirty = changed or (if (composer.f(html)) 4 else 2) or 0x96cb0
            var size = fontSize
            var height = lineHeight
            var weight = fontWeight
            val resultColor: String?
            val resultPadding: s1_2?
            val resultModifier: s1.r?
            if (com.gartafen.dozabanesho.R(dirty and 1, (0x92493 and dirty) != 599186)) {
                composer.W()
                val dirty2: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resultPadding = contentPadding
                    resultColor = textColor
                    dirty2 = dirty and 0x3f0380.inv()
                    resultModifier = modifier
                } else {
                    val padding = 16f
                    val defaultPadding = u1_2(padding, 8f, padding, padding)
                    // The defaults are size 12, line height 18, weight i3.t_2.h.a and the colour
                    // string from ld.b_2.v0(ih.a_2.g). Padding is 16 except 8 at the top.
                    weight = i3.t_2.h.a
                    resultColor = ld.b_2.v0(ih.a_2.g)
                    resultModifier = s1.o_2.b
                    size = 12
                    height = 18
                    dirty2 = dirty and 0x3f0380.inv()
                    resultPadding = defaultPadding
                }
                composer.q()
                // Padding is applied after x.m_2.t wraps the filled modifier with
                // x.m_2.p(composer).
                eh.r.u(html, size, height, weight, resultColor,
                    d0.e_2.y(x.m_2.t(resultModifier!!.h(e2_2.c), x.m_2.p(composer), 14), resultPadding), false, 0, 0,
                    0L, null, composer, (dirty2 and 0xe) or 0x1b0, 0, 4032)
            } else {
                composer.U()
                resultModifier = modifier
                resultPadding = contentPadding
                resultColor = textColor
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = cj.b_2(html, resultModifier, resultPadding, size, height, weight, resultColor, changed, 1)
            }
        }

        // Shows the title, weighted to fill, beside the update date.
        @JvmStatic
        fun ConversationDetailsRow(
            title: String,
            date: jz.a_2,
            modifier: s1.r?,
            titleStyle: e3.v0_2?,
            maxLines: Int,
            overflow: Int,
            dateText: String?,
            dateStyle: e3.v0_2?,
            dateMaxLines: Int,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(2099788264)
            val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.h(date)) 32 else 16) or 0x64b6580
            var lines = maxLines
            var textOverflow = overflow
            var dateLines = dateMaxLines
            val resultModifier: s1.r?
            val resultDateText: String?
            val resultDateStyle: e3.v0_2?
            val resultTitleStyle: e3.v0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                composer.W()
                val dirty2: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resultTitleStyle = titleStyle
                    resultDateText = dateText
                    resultDateStyle = dateStyle
                    dirty2 = dirty and 0xfe07e3ff.toInt()
                    resultModifier = modifier
                } else {
                    val localTextStyle = gc_2.a
                    val baseStyle = composer.j(localTextStyle) as e3.v0_2
                    val fontSize = qt.l_2.m(12)
                    val lineHeight = qt.l_2.m(12)
                    val fontWeight = i3.t_2.h
                    val color = ih.a_2.u
                    resultTitleStyle = e3.v0_2.a(baseStyle, color, fontSize, fontWeight, null, 0L, null, null, 5, 0,
                        lineHeight, null, null, 16613368)
                    // Unless the caller supplied dateText, it is formatted from the resource with
                    // date.d, date.d() and date.b, in that order.
                    val day = date.d
                    val monthName = date.d()
                    resultDateText = qt.m_2.l(R.string.support_conversation_update_date,
                        arrayOf<Any?>(day, monthName, date.b), composer)
                    val dateBaseStyle = composer.j(localTextStyle) as e3.v0_2
                    val dateFontSize = qt.l_2.m(8)
                    val dateLineHeight = qt.l_2.m(8)
                    resultDateStyle = e3.v0_2.a(dateBaseStyle, color, dateFontSize, i3.t_2.f, null, 0L, null, null, 0,
                        0, dateLineHeight, null, null, 16646136)
                    resultModifier = s1.o_2.b
                    lines = 1
                    dateLines = 1
                    dirty2 = dirty and 0xfe07e3ff.toInt()
                    textOverflow = 2
                }
                composer.q()
                val spacing = d0.j.g(12)
                val verticalAlignment = s1.c_2.k
                val rowModifier = resultModifier!!.h(e2_2.a)
                val measurePolicy = y1_2.a(spacing, verticalAlignment, composer, 54)
                val key = composer.T
                val compositeKeyHash = (key xor (key ushr 32)).toInt()
                val localMap = composer.l()
                val materialized = s1.a_2.c(composer, rowModifier)
                val factory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compositeKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                if (!(1.0f > 0.0)) {
                    e0.a_2.a("invalid weight; must be greater than zero")
                }
                // The title and date default to one line each. The title also uses overflow mode
                // 2, and both share colour ih.a_2.u at sizes 12 and 8.
                gc_2.b(title, k1_2(1.0f, true), 0L, null, 0L, null, null, 0L, null, 0L, textOverflow, false, lines, 0,
                    resultTitleStyle, composer, dirty2 and 0xe, 24960, 110588)
                gc_2.b(resultDateText, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, dateLines, 0,
                    resultDateStyle, composer, 0, 24576, 114686)
                composer.p(true)
            } else {
                composer.U()
                resultModifier = modifier
                resultTitleStyle = titleStyle
                resultDateText = dateText
                resultDateStyle = dateStyle
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = ft.a_2(title, date, resultModifier, resultTitleStyle, lines, textOverflow, resultDateText,
                    resultDateStyle, dateLines, changed)
            }
        }

        // Draws a clickable card with the conversation's title row above its details row. onClick
        // receives the taps.
        @JvmStatic
        fun ConversationCard(
            conversation: bt.a_2,
            modifier: s1.r?,
            shape: z1.o0_2?,
            backgroundColor: Long,
            contentPadding: s1_2?,
            onClick: xw.a_2,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(392996982)
            val dirty = changed or (if (composer.h(conversation)) 4 else 2) or 0x64b0 or
                (if (composer.h(onClick)) 131072 else 65536)
            var color = backgroundColor
            val resultModifier: s1.r?
            val resultShape: z1.o0_2?
            val resultPadding: s1_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (0x12493 and dirty) != 74898)) {
                composer.W()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resultModifier = modifier
                    resultShape = shape
                    resultPadding = contentPadding
                } else {
                    val roundedShape = l0.f_2.a(12)
                    // The default colour comes from the theme field o0_2.I. The defaults also
                    // include a rounded shape of 12 and padding of 12 on every side.
                    color = (composer.j(b1.p0_2.a) as o0_2).I
                    val padding = 12f
                    val defaultPadding = u1_2(padding, padding, padding, padding)
                    resultModifier = s1.o_2.b
                    resultShape = roundedShape
                    resultPadding = defaultPadding
                }
                composer.q()
                val spacing = d0.j.g(12)
                // The modifier fills the width, is clipped to the shape, is given the background,
                // handles clicks through onClick, and then takes the content padding.
                val columnModifier = d0.e_2.y(
                    x.m_2.k(x.m_2.f(w1.f_2.b(resultModifier!!.h(e2_2.a), resultShape), color, z1.a0_2.b), false,
                        null, b3.k_2(0), onClick, 11),
                    resultPadding,
                )
                val measurePolicy = d0.x_2.a(spacing, s1.c_2.m, composer, 6)
                val key = composer.T
                val compositeKeyHash = (key xor (key ushr 32)).toInt()
                val localMap = composer.l()
                val materialized = s1.a_2.c(composer, columnModifier)
                val factory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compositeKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                // The title row reads fields b and d, and the details row reads c and f. Both rows
                // use their own defaults because 0 is passed as changed.
                ConversationTitleRow(conversation.b, conversation.d, null, null, 0, 0, composer, 0)
                ConversationDetailsRow(conversation.c, conversation.f, null, null, 0, 0, null, null, 0, composer, 0)
                composer.p(true)
            } else {
                composer.U()
                resultModifier = modifier
                resultShape = shape
                resultPadding = contentPadding
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = au.z_2(conversation, resultModifier, resultShape, color, resultPadding, onClick, changed, 4)
            }
        }

        // Shows the conversations as a spaced list filling the parent. Each item navigates through
        // onNavigateToWelteRaScreen.
        @JvmStatic
        fun ConversationList(
            conversations: List<*>,
            modifier: s1.r?,
            contentPadding: s1_2?,
            bottomPadding: s1_2?,
            onNavigateToWelteRaScreen: xw.c_2,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(792436038)
            val dirty = changed or (if (composer.h(conversations)) 4 else 2) or 0xcb0 or
                (if (composer.h(onNavigateToWelteRaScreen)) 16384 else 8192)
            val resultBottomPadding: s1_2?
            val resultPadding: s1_2?
            val resultModifier: s1.r?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x2493) != 9362)) {
                composer.W()
                val dirty2: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resultPadding = contentPadding
                    resultBottomPadding = bottomPadding
                    dirty2 = dirty and 0x380.inv()
                    resultModifier = modifier
                } else {
                    val padding = 16f
                    val defaultPadding = u1_2(padding, 8f, padding, padding)
                    val defaultBottomPadding = d0.e_2.g(0f, 0f, 0f, 56f, 7)
                    resultModifier = s1.o_2.b
                    dirty2 = dirty and 0x380.inv()
                    resultBottomPadding = defaultBottomPadding
                    resultPadding = defaultPadding
                }
                composer.q()
                val horizontalAlignment = s1.c_2.n
                val spacing = d0.j.g(8)
                // The default content padding (16, 8 at the top) and the default bottom padding of
                // 56 are merged by pc.e_2.l into one padding.
                val combinedPadding = pc.e_2.l(resultPadding, resultBottomPadding, composer)
                val listModifier = resultModifier!!.h(e2_2.c)
                // The item content is rebuilt only when the list or the navigation callback
                // changed.
                val contentInvalid = composer.h(conversations) or ((dirty2 and 0xe000) == 16384)
                var content = composer.O()
                if (contentInvalid || content == e1.n_2.a) {
                    content = au.l_2(29, conversations, onNavigateToWelteRaScreen)
                    composer.l0(content)
                }
                kd.a_2.e(listModifier, null, combinedPadding, spacing, horizontalAlignment, null, false, null,
                    content as xw.c_2, composer, 221184, 458)
            } else {
                composer.U()
                resultModifier = modifier
                resultPadding = contentPadding
                resultBottomPadding = bottomPadding
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = au.j0_2(conversations, resultModifier, resultPadding, resultBottomPadding,
                    onNavigateToWelteRaScreen, changed, 12)
            }
        }

        // Wraps the user info content in a card built by au.h0_2.
        @JvmStatic
        fun UserInfoCard(
            state: bu.d_2,
            userState: dh.d_2,
            isPremium: Boolean?,
            modifier: s1.r?,
            contentPadding: s1_2?,
            shape: z1.o0_2?,
            backgroundColor: Long,
            onAction: xw.c_2,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(1202636751)
            val dirty = changed or (if (composer.h(state)) 4 else 2) or (if (composer.h(userState)) 32 else 16) or
                (if (composer.f(isPremium)) 256 else 128) or 0x196c00 or
                (if (composer.h(onAction)) 8388608 else 4194304)
            var color = backgroundColor
            val resultShape: z1.o0_2?
            val resultModifier: s1.r?
            val resultPadding: s1_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (0x492493 and dirty) != 4793490)) {
                composer.W()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resultModifier = modifier
                    resultPadding = contentPadding
                    resultShape = shape
                } else {
                    val padding = 8f
                    val defaultPadding = d0.e_2.g(padding, 0f, padding, padding, 2)
                    val roundedShape = l0.f_2.a(16)
                    // The default background is ih.a_2.g at 0.6 passed through z1.t_2.b. The
                    // defaults also include a rounded shape of 16 and padding 8 with 0 at the top.
                    color = z1.t_2.b(ih.a_2.g, 0.6f)
                    resultShape = roundedShape
                    resultModifier = s1.o_2.b
                    resultPadding = defaultPadding
                }
                composer.q()
                // Lays out the card left to right regardless of the app's locale.
                e1.j.a(
                    l1_2.n.a(r3.p_2.Ltr),
                    m1.j.c(891247375, au.h0_2(resultModifier, resultPadding, resultShape, color, state, onAction,
                        userState, isPremium), composer),
                    composer,
                    56,
                )
            } else {
                composer.U()
                resultModifier = modifier
                resultPadding = contentPadding
                resultShape = shape
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = au.h0_2(state, userState, isPremium, resultModifier, resultPadding, resultShape, color,
                    onAction, changed)
            }
        }

        @JvmStatic
        fun setBooleanState(state: z0_2, value: Boolean) {
            state.value = value
        }

        // Reads the Cache-Control header and parses it with pc.e_2.F. A missing header or a null
        // parse result returns an empty list.
        @JvmStatic
        fun pv.t_2.getCacheControl(): List<*> {
            val value = a().get("Cache-Control")
            if (value != null) {
                val directives = pc.e_2.F(value)
                if (directives != null) {
                    return directives
                }
            }
            return emptyList<Any?>()
        }

        @JvmStatic
        fun hyphenAt(index: Int, string: String) {
            // An index outside the string throws StringIndexOutOfBoundsException before the hyphen
            // check runs.
            require(string[index] == '-') { "Expected '-' (hyphen) at index $index, but was '${string[index]}'" }
        }

        @JvmStatic
        fun Int.checkRadix() {
            // 2 and 36 are both accepted, matching Character.MIN_RADIX and MAX_RADIX.
            require(this in 2..36) { "radix $this was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}" }
        }

        @JvmStatic
        fun Long.toByteExact(): Byte {
            // The condition passed to a4_2.r is true only for 0 through 255. 256 and any negative
            // value such as -1 fail it, because their high bits remain after the shift.
            a4_2.r(this, "out of range: %s", this shr 8 == 0L)
            return this.toByte()
        }

        @JvmStatic
        fun addHeader(builder: gb.m_2, name: String, value: String) {
            // Names and values sit alternately in one flat list. Only the value is trimmed, and
            // repeated names are kept as separate entries.
            val namesAndValues = builder.b
            namesAndValues.add(name)
            namesAndValues.add(value.trim())
        }

        @JvmStatic
        fun composableDestination(
            builder: k8.y_2,
            route: kotlin.jvm.internal.e_2,
            typeMap: Map<*, *>,
            deepLinks: List<k8.t_2>,
            content: m1.e_2,
        ) {
            // The navigator is looked up by the l8.i_2 class from builder.g. The cast fails if
            // another type is registered.
            val navigator = builder.g.b(hz.i_2.E(l8.i_2::class.java)) as l8.i_2
            val destination = l8.j(navigator, route, typeMap, content)
            // Deep links are added in the given order before the destination is built with a().
            for (deepLink in deepLinks) {
                (destination.e as ArrayList<Any?>).add(deepLink)
            }
            builder.i.add(destination.a())
        }

        @JvmStatic
        fun getContentLength(response: mv.c_2): Long? {
            // A missing header or a non-numeric value such as "12a" gives null.
            return response.a()["Content-Length"]?.toLongOrNull()
        }

        @JvmStatic
        fun getContentType(response: pv.t_2): pv.f_2? {
            // A missing Content-Type gives null. A present one is parsed by ld.b_2.i0.
            return response.a()["Content-Type"]?.let { ld.b_2.i0(it) }
        }

        @JvmStatic
        fun pv.u_2.getRequestContentType(): pv.f_2? {
            // Reads the request's header list through t rather than map indexing, and parses it
            // the same way as getContentType.
            return a().t("Content-Type")?.let { ld.b_2.i0(it) }
        }
    }
}
