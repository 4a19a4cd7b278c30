/*
 * Builds the cartoon screen's small UI pieces: a bookmark button, a reply button, two dividers, a
 * file card, an expandable season list, a captcha-and-submit row and an episode-count title. Each
 * function packs change bits for its parameters into a dirty mask, with three bits per parameter
 * starting at bit 1. Six of the eight replace shape, padding, colour, label or style with their
 * own defaults when bit 0 of changed is clear or composer.B() is true. Cached lambdas are read
 * with composer.O() and rebuilt when the value is e1.n_2.a or a captured input changed. Every
 * function ends by assigning an object built from its resolved values through composer.t().
 */
package app.cartoon.ui

import app.cartoon.state.CommentState
import app.state.SeasonsState
import app.theme.AppColors
import cartoon.details.GroupedSeasonFiles
import app.ui2.a3_2
import app.ui2.f7_2
import app.ui2.gc_2
import com.gartafen.dozabanesho.R
import d0.e2_2
import d0.s1_2
import d0.u1_2
import d0.y1_2

/**
 * Every member is a JVM static function with no state of its own; values that must outlive one
 * call, such as the expanded flag and the cached lambdas, are written through the composer that is
 * passed in.
 */
object CartoonComposables {

    /**
     * Shows a clickable, padded box whose icon and label depend on isBookmarked; isLoading turns
     * into the enabled argument. changed carries the groups for the first ten parameters, up to
     * label, and changed1 carries the group for onEvent at bits 1-3.
     */
    @JvmStatic
    fun bookmarkButton(
        isLoading: Boolean,
        isBookmarked: Boolean,
        isLoggedIn: Boolean?,
        modifier: s1.r,
        elevation: Float,
        shape: z1.o0_2,
        color: Long,
        paddingValues: s1_2,
        border: e2.b_2,
        label: String,
        onEvent: xw.c_2,
        composer: e1.s_2,
        changed: Int,
        changed1: Int
    ) {
        // These are vars because the default branch overwrites them, and the final capture must
        // hold the defaults rather than the caller's values.
        var elevation: Float = elevation
        var color: Long = color
        composer.c0(1469570660)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.g(isLoading)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(isBookmarked)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(isLoggedIn)) 256 else 128)
        }
        // modifier and elevation are never compared: 0x6c00 sets bits 10-11 and 13-14, giving each
        // group the value 3. When the group bits in changed are clear, shape gets bit 16, color
        // bit 19, padding bits 22-23, border bit 25 and label bit 28. Each of these sets the low
        // check bit of its group, so these six parameters alone never make the body run.
        var dirtyDefaults = dirty or 0x6c00
        if ((0x30000 and changed) == 0) {
            dirtyDefaults = 0x16c00 or dirty
        }
        if ((0x180000 and changed) == 0) {
            dirtyDefaults = dirtyDefaults or 0x80000
        }
        var dirtyAll = 0xc00000 or dirtyDefaults
        if ((0x6000000 and changed) == 0) {
            dirtyAll = 0x2c00000 or dirtyDefaults
        }
        if ((0x30000000 and changed) == 0) {
            dirtyAll = dirtyAll or 0x10000000
        }
        val dirty1: Int
        if ((changed1 and 6) == 0) {
            dirty1 = changed1 or (if (composer.h(onEvent)) 4 else 2)
        } else {
            dirty1 = changed1
        }
        val currentShape: z1.o0_2
        val currentPadding: s1_2
        val currentModifier: s1.r
        val currentBorder: e2.b_2
        val currentLabel: String
        // 0x12492493 keeps bit 0 plus the low bit of each of the ten groups, and 306783378 is
        // 0x12492492, the pattern with all ten low bits set and bit 0 clear. If isBookmarked was
        // recorded as 4, bit 4 is clear and the comparison is true. (dirty1 and 3) != 2 tests
        // onEvent's group the same way. R receives bit 0 and that result.
        if (com.gartafen.dozabanesho.R(dirtyAll and 1, (0x12492493 and dirtyAll) != 306783378 || (dirty1 and 3) != 2)) {
            composer.W()
            val dirtyMasked: Int
            // Callers' values are kept only when bit 0 of changed is set and composer.B() is
            // false. Elevation and color then also stay as passed.
            if ((changed and 1) != 0 && !composer.B()) {
                composer.U()
                currentShape = shape
                currentPadding = paddingValues
                currentBorder = border
                currentLabel = label
                dirtyMasked = dirtyAll and 0x81c0ffff.toInt()
                currentModifier = modifier
            } else {
                // Defaults: elevation 24, l0.f_2.a(4) as the shape, the bookmark background colour
                // and padding of 4 and 2. The icon and label follow isBookmarked: true gives
                // ic_cartoon_bookmarked with cartoon_btn_unbookmark, and false gives the _not icon
                // with cartoon_btn_bookmark.
                elevation = 24f
                val roundedShape = l0.f_2.a(4)
                color = AppColors.bookmarkButtonBackground
                val horizontalPadding = 4f
                val verticalPadding = 2f
                val defaultPadding = u1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                currentBorder = qt.l_2.o(
                    if (isBookmarked) R.drawable.ic_cartoon_bookmarked else R.drawable.ic_cartoon_bookmarked_not,
                    composer
                )
                currentLabel = qt.m_2.k(
                    if (isBookmarked) R.string.cartoon_btn_unbookmark else R.string.cartoon_btn_bookmark,
                    composer
                )
                val companionModifier = s1.o_2.b
                dirtyMasked = dirtyAll and 0x81c0ffff.toInt()
                currentModifier = companionModifier
                currentShape = roundedShape
                currentPadding = defaultPadding
            }
            composer.q()
            val center = s1.c_2.e
            val backgroundModifier = x.m_2.f(
                w1.f_2.b(e2_2.m(currentModifier, elevation), currentShape), color, z1.a0_2.b
            )
            val enabled = !isLoading
            val role = b3.k_2(0)
            // invalid is 1 when any value that m_2 captures was recorded as changed. That means
            // onEvent's group equals 4, isLoggedIn's group (mask 0x380) equals 256, or
            // isBookmarked's group (mask 0x70) equals 32. For example, toggling the bookmark
            // records 32 and forces a rebuild.
            val invalid = (if ((dirty1 and 0xe) == 4) 1 else 0) or
                    (if ((dirtyMasked and 0x380) == 256) 1 else 0) or
                    (if ((dirtyMasked and 0x70) == 32) 1 else 0)
            // The stored click object is reused unless invalid is set or the slot holds e1.n_2.a.
            // In either case m_2 is rebuilt from isLoggedIn, onEvent and isBookmarked and written
            // back with composer.l0. Without that, the click would keep the values it captured
            // earlier.
            var onClick = composer.O()
            if (invalid != 0 || onClick === e1.n_2.a) {
                onClick = m_2(isLoggedIn, onEvent, isBookmarked, 0)
                composer.l0(onClick)
            }
            val boxModifier = d0.e_2.y(
                x.m_2.k(backgroundModifier, enabled, null, role, onClick as xw.a_2, 10), currentPadding
            )
            val measurePolicy = d0.q_2.d(center, false)
            val keyHash = composer.T
            // Folds composer.T to an Int by xor-ing its upper 32 bits onto the lower and keeping
            // the low 32. For 0x0000000100000002 the result is 3.
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.l()
            val materializedModifier = s1.a_2.c(composer, boxModifier)
            val nodeFactory = t2.g_2.b
            // Emits the layout node and applies its measure policy, locals and modifier.
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            // All six node-emitting functions here apply values in this order: measure policy,
            // locals map, key hash, t2.g_2.h, then the materialized modifier.
            e1.j.G(composer, measurePolicy, t2.g_2.f)
            e1.j.G(composer, localMap, t2.g_2.e)
            e1.j.x(composer, compositeKeyHash, t2.g_2.g)
            e1.j.C(composer, t2.g_2.h)
            e1.j.G(composer, materializedModifier, t2.g_2.d)
            x.m_2.c(currentBorder, currentLabel, e2_2.c, null, null, 0.0f, composer, 392, 120)
            composer.p(true)
        } else {
            // In the skipped path the incoming values count as resolved, so the capture below
            // repeats the caller's arguments unchanged.
            composer.U()
            currentModifier = modifier
            currentShape = shape
            currentPadding = paddingValues
            currentBorder = border
            currentLabel = label
        }
        // Captures the resolved values, together with the original changed and changed1, into n_2.
        // The defaults chosen above travel with it.
        composer.t()?.d = n_2(
            isLoading, isBookmarked, isLoggedIn, currentModifier, elevation, currentShape, color, currentPadding,
            currentBorder, currentLabel, onEvent, changed, changed1
        )
    }

    /**
     * Shows the reply icon and label in a clickable row only when isLoggedIn is exactly true. For
     * false or null it emits no node, but it still resolves defaults and records the capture.
     */
    @JvmStatic
    fun replyCommentButton(
        isLoggedIn: Boolean?,
        modifier: s1.r,
        shape: z1.o0_2,
        padding: s1_2,
        border: e2.b_2,
        elevation: Float,
        color: Long,
        label: String,
        textStyle: e3.v0_2,
        onAction: xw.a_2,
        composer: e1.s_2,
        changed: Int
    ) {
        var shape: z1.o0_2 = shape
        var elevation: Float = elevation
        var color: Long = color
        composer.c0(120285354)
        // Only isLoggedIn and onAction are compared. 0x25b2cb0 fixes the groups for modifier
        // through textStyle, setting each of their low check bits. onAction's group at bits 28-30
        // gets bit 29 (536870912) when composer.h is true, otherwise bit 28.
        val dirty = (if ((changed and 6) == 0) changed or (if (composer.f(isLoggedIn)) 4 else 2) else changed) or
                0x25b2cb0 or (if (composer.h(onAction)) 536870912 else 268435456)
        val currentModifier: s1.r
        val currentBorder: e2.b_2
        val currentLabel: String
        val currentTextStyle: e3.v0_2
        val currentPadding: s1_2
        if (com.gartafen.dozabanesho.R(dirty and 1, (0x12492493 and dirty) != 306783378)) {
            composer.W()
            val companionModifier = s1.o_2.b
            val resolvedShape: z1.o0_2
            if ((changed and 1) != 0 && !composer.B()) {
                composer.U()
                currentModifier = modifier
                resolvedShape = shape
                currentPadding = padding
                currentBorder = border
                currentLabel = label
                currentTextStyle = textStyle
            } else {
                // Defaults: shape l0.f_2.a(4), padding 4 on every side, the reply icon,
                // replyButtonTint as the colour and elevation 12. color is assigned before the
                // text style is built because the style copies it. Moved below, the style would
                // take the caller's colour.
                val roundedShape = l0.f_2.a(4)
                val spacing = 4f
                currentPadding = u1_2(spacing, spacing, spacing, spacing)
                currentBorder = qt.l_2.o(R.drawable.ic_cartoon_comments_reply, composer)
                color = AppColors.replyButtonTint
                currentLabel = qt.m_2.k(R.string.cartoon_comments_btn_reply_comment, composer)
                val baseStyle = composer.j(gc_2.a) as e3.v0_2
                val fontSize = qt.l_2.m(10)
                val lineHeight = qt.l_2.m(16)
                // The style copies the value read from composer.j(gc_2.a), with the tint colour,
                // size 10, line height 16 and weight i3.t_2.i.
                currentTextStyle = e3.v0_2.a(
                    baseStyle, color, fontSize, i3.t_2.i, null, 0L, null, null, 0, 0, lineHeight, null, null,
                    16646136
                )
                elevation = 12f
                resolvedShape = roundedShape
                currentModifier = companionModifier
            }
            composer.q()
            // Both false and null take the else branch. The two a0 calls use different keys, one
            // for each branch.
            if (isLoggedIn == true) {
                composer.a0(1418947576)
                val spacedBy = d0.j.g(4)
                val verticalAlignment = s1.c_2.k
                // onAction goes straight into x.m_2.k, so no cached click lambda is needed here,
                // unlike bookmarkButton.
                val rowModifier = d0.e_2.y(
                    x.m_2.k(w1.f_2.b(currentModifier, resolvedShape), false, null, b3.k_2(0), onAction, 11),
                    currentPadding
                )
                val rowPolicy = y1_2.a(spacedBy, verticalAlignment, composer, 54)
                val keyHash = composer.T
                val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.l()
                val materializedModifier = s1.a_2.c(composer, rowModifier)
                val nodeFactory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, rowPolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compositeKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materializedModifier, t2.g_2.d)
                // The icon gets a new chain built from s1.o_2.b and elevation, because
                // currentModifier has already been used by the row.
                a3_2.a(currentBorder, null, e2_2.m(companionModifier, elevation), color, composer, 3128, 0)
                shape = resolvedShape
                gc_2.b(
                    currentLabel, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, currentTextStyle,
                    composer, 0, 0, 131070
                )
                composer.p(true)
            } else {
                shape = resolvedShape
                composer.a0(1413402296)
            }
            // p(false) is called after both branches, so it follows either the a0 key for the
            // logged-in branch or the one for the empty branch.
            composer.p(false)
        } else {
            composer.U()
            currentModifier = modifier
            currentPadding = padding
            currentBorder = border
            currentLabel = label
            currentTextStyle = textStyle
        }
        composer.t()?.d = c1_2(
            isLoggedIn, currentModifier, shape, currentPadding, currentBorder, elevation, color, currentLabel,
            currentTextStyle, onAction, changed, 1
        )
    }

    /**
     * Draws one bar through d0.q_2.a: e2_2.q with elevation, chained with e2_2.b, then x.m_2.f
     * with the colour. The defaults are 8 and dividerColor.
     */
    @JvmStatic
    fun listDivider(
        modifier: s1.r,
        elevation: Float,
        color: Long,
        composer: e1.s_2,
        changed: Int
    ) {
        var elevation: Float = elevation
        var color: Long = color
        composer.c0(-397297122)
        // 0xb6 sets bits 1, 2, 4, 5 and 7, so the three check bits (1, 4 and 7) are always set.
        // The comparison against 146 is then true only when bit 0 of changed is set.
        val dirty = changed or 0xb6
        val currentModifier: s1.r
        if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
            composer.W()
            if ((changed and 1) != 0 && !composer.B()) {
                composer.U()
                currentModifier = modifier
            } else {
                elevation = 8f
                color = AppColors.dividerColor
                currentModifier = s1.o_2.b
            }
            composer.q()
            d0.q_2.a(x.m_2.f(e2_2.q(currentModifier, elevation).h(e2_2.b), color, z1.a0_2.b), composer, 0)
        } else {
            composer.U()
            currentModifier = modifier
        }
        // Passes 0 as its final argument. sectionDivider builds the same o0_2 with 1.
        composer.t()?.d = o0_2(currentModifier, elevation, color, changed, 0)
    }

    /**
     * Draws a card, with shadow, shape, background and padding, that holds a column with the
     * comment text field and then the comment action bar. A null state passes null for both
     * isEnabled and the text field state.
     */
    @JvmStatic
    fun cartoonFileItem(
        text: String,
        state: CommentState?,
        modifier: s1.r,
        shape: z1.o0_2,
        color: Long,
        padding: s1_2,
        onAction: xw.c_2,
        composer: e1.s_2,
        changed: Int
    ) {
        var color: Long = color
        composer.c0(1551281876)
        // text and state are compared with composer.f and onAction with composer.h, which sets bit
        // 20 when true and bit 19 otherwise. 0x32400 presets shape (bit 10), color (bit 13) and
        // padding (bits 16-17).
        val dirty = changed or (if (composer.f(text)) 4 else 2) or (if (composer.f(state)) 32 else 16) or
                0x32400 or (if (composer.h(onAction)) 1048576 else 524288)
        val currentShape: z1.o0_2
        val currentPadding: s1_2
        if (com.gartafen.dozabanesho.R(dirty and 1, (0x92493 and dirty) != 599186)) {
            composer.W()
            val dirtyMasked: Int
            if ((changed and 1) != 0 && !composer.B()) {
                composer.U()
                currentPadding = padding
                // Clears bits 10-15, the shape and color groups, before parts of the mask are
                // handed to the two children.
                dirtyMasked = dirty and 0xfc00.inv()
                currentShape = shape
            } else {
                val roundedShape = l0.f_2.a(12)
                // The default colour is field p of the b1.o0_2 value that composer.j(b1.p0_2.a)
                // returns.
                color = (composer.j(b1.p0_2.a) as b1.o0_2).p
                val spacing = 8f
                currentPadding = u1_2(spacing, spacing, spacing, spacing)
                dirtyMasked = dirty and 0xfc00.inv()
                currentShape = roundedShape
            }
            composer.q()
            // The caller's modifier is always used here, never a default. Order: e2_2.a, the
            // shadow w1.f_2.g with radius 4 and alpha 0.24, the shape, the background, then the
            // padding.
            val cardModifier = d0.e_2.y(
                x.m_2.f(
                    w1.f_2.b(
                        w1.f_2.g(
                            modifier.h(e2_2.a), currentShape,
                            f2.d_2(4, AppColors.cardShadowColor, 0L, 0.24f, 44)
                        ),
                        currentShape
                    ),
                    color, z1.a0_2.b
                ),
                currentPadding
            )
            val columnPolicy = d0.x_2.a(d0.j.c, s1.c_2.m, composer, 0)
            val keyHash = composer.T
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.l()
            val materializedModifier = s1.a_2.c(composer, cardModifier)
            val nodeFactory = t2.g_2.b
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            e1.j.G(composer, columnPolicy, t2.g_2.f)
            e1.j.G(composer, localMap, t2.g_2.e)
            e1.j.x(composer, compositeKeyHash, t2.g_2.g)
            e1.j.C(composer, t2.g_2.h)
            e1.j.G(composer, materializedModifier, t2.g_2.d)
            // (dirtyMasked shr 6) and 0xe000 moves onAction's bits 19-21 to 13-15. dirtyMasked and
            // 0xe keeps text's bits 1-3.
            commentBodyField(
                text, state?.isEnabled, state?.commentTextFieldState, null, onAction, composer,
                (0xe000 and (dirtyMasked shr 6)) or (dirtyMasked and 0xe)
            )
            // (dirtyMasked shr 3) and 0xe moves state's bits 4-6 to 1-3, and (shr 12) and 0x380
            // moves onAction's bits 19-21 to 7-9.
            CommentActionBar(
                state, null, onAction, composer,
                ((dirtyMasked shr 3) and 0xe) or ((dirtyMasked shr 12) and 0x380)
            )
            composer.p(true)
        } else {
            composer.U()
            currentShape = shape
            currentPadding = padding
        }
        composer.t()?.d = d1_2(text, state, modifier, currentShape, color, currentPadding, onAction, changed, 0)
    }

    @JvmStatic
    fun sectionDivider(
        modifier: s1.r,
        elevation: Float,
        color: Long,
        composer: e1.s_2,
        changed: Int
    ) {
        var elevation: Float = elevation
        var color: Long = color
        composer.c0(-1574756435)
        val dirty = changed or 0xb6
        val currentModifier: s1.r
        if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
            composer.W()
            if ((changed and 1) != 0 && !composer.B()) {
                composer.U()
                currentModifier = modifier
            } else {
                elevation = 8f
                color = AppColors.dividerColor
                currentModifier = s1.o_2.b
            }
            composer.q()
            d0.q_2.a(x.m_2.f(e2_2.q(currentModifier, elevation).h(e2_2.b), color, z1.a0_2.b), composer, 0)
        } else {
            composer.U()
            currentModifier = modifier
        }
        // Identical body to listDivider, but with its own c0 key and a final argument of 1 for
        // o0_2.
        composer.t()?.d = o0_2(currentModifier, elevation, color, changed, 1)
    }

    /**
     * Season header with an expand toggle, followed by the season's files.
     */
    @JvmStatic
    fun expandableSeasonList(
        changed: Int,
        seasons: SeasonsState,
        composer: e1.s_2,
        isLoading: Boolean?,
        modifier: s1.r,
        onAction: xw.c_2,
        files: GroupedSeasonFiles
    ) {
        // The dirty groups follow the order files, seasons, isLoading, modifier, onAction. That is
        // the i1_2 argument order, not the declared parameter order. modifier's group is always
        // preset to value 3 by 0xc00.
        composer.c0(585106241)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.h(files)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(seasons)) 32 else 16)
        }
        var dirtyAll = (if ((changed and 0x180) == 0) dirty or (if (composer.f(isLoading)) 256 else 128) else dirty) or
                0xc00
        if ((changed and 0x6000) == 0) {
            dirtyAll = dirtyAll or (if (composer.h(onAction)) 16384 else 8192)
        }
        val currentModifier: s1.r
        // 0x2493 tests bit 0 and the check bits of the five groups. 9362 is 0x2492, the skip
        // pattern.
        if (com.gartafen.dozabanesho.R(dirtyAll and 1, (dirtyAll and 0x2493) != 9362)) {
            // The expanded flag is created with e1.j.A(false) only when the slot read returns
            // e1.n_2.a, then stored with composer.l0. Otherwise the value read back is reused, so
            // the list starts collapsed.
            var expanded = composer.O()
            val empty = e1.n_2.a
            if (expanded === empty) {
                expanded = e1.j.A(false)
                composer.l0(expanded)
            }
            @Suppress("UNCHECKED_CAST")
            val expandedState = expanded as e1.z0_2<Boolean>
            val horizontalAlignment = s1.c_2.n
            val fillMaxWidth = e2_2.a
            val columnPolicy = d0.x_2.a(d0.j.c, horizontalAlignment, composer, 48)
            val keyHash = composer.T
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.l()
            val materializedModifier = s1.a_2.c(composer, fillMaxWidth)
            val nodeFactory = t2.g_2.b
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            e1.j.G(composer, columnPolicy, t2.g_2.f)
            e1.j.G(composer, localMap, t2.g_2.e)
            e1.j.x(composer, compositeKeyHash, t2.g_2.g)
            e1.j.C(composer, t2.g_2.h)
            e1.j.G(composer, materializedModifier, t2.g_2.d)
            val isExpanded: Boolean = expandedState.value
            val fileCount = files.files.size
            // The toggle captures only expandedState, so it is built once with no dirty check.
            var onToggle = composer.O()
            if (onToggle === empty) {
                onToggle = b1.k1_2(expandedState, 3)
                composer.l0(onToggle)
            }
            ShadowedCard(isExpanded, fileCount, null, null, 0L, onToggle as xw.a_2, composer, 196608)
            val isExpandedNow: Boolean = expandedState.value
            // Shifting by 3 moves files, seasons and isLoading to bits 4-6, 7-9 and 10-12.
            // (dirtyAll shr 6) and 0x380 moves onAction's bits 13-15 to 7-9 of the second mask.
            val shifted = dirtyAll shl 3
            ContentCard(
                isExpandedNow, files, seasons, isLoading, null, null, null, null, 0.0f, null, 0L, null, onAction,
                composer,
                (shifted and 0x70) or 0x40 or (shifted and 0x380) or (shifted and 0x1c00),
                (dirtyAll shr 6) and 0x380
            )
            composer.p(true)
            currentModifier = s1.o_2.b
        } else {
            composer.U()
            currentModifier = modifier
        }
        composer.t()?.d = i1_2(files, seasons, isLoading, currentModifier, onAction, changed)
    }

    @JvmStatic
    fun cartoonEntryRow(
        state: CommentState,
        modifier: s1.r,
        onAction: xw.c_2,
        composer: e1.s_2,
        changed: Int
    ) {
        composer.c0(1531254319)
        // state is compared with composer.f and modifier is preset by 0x30. onAction's group at
        // bits 7-9 gets 256 when composer.h is true, otherwise 128.
        var dirty = (if ((changed and 6) == 0) (if (composer.f(state)) 4 else 2) or changed else changed) or 0x30
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(onAction)) 256 else 128)
        }
        val currentModifier: s1.r
        if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
            val arrangement = d0.j.e
            val verticalAlignment = s1.c_2.l
            val fillMaxWidth = e2_2.a
            val rowPolicy = y1_2.a(arrangement, verticalAlignment, composer, 54)
            val keyHash = composer.T
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.l()
            val materializedModifier = s1.a_2.c(composer, fillMaxWidth)
            val nodeFactory = t2.g_2.b
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            e1.j.G(composer, rowPolicy, t2.g_2.f)
            e1.j.G(composer, localMap, t2.g_2.e)
            e1.j.x(composer, compositeKeyHash, t2.g_2.g)
            e1.j.C(composer, t2.g_2.h)
            e1.j.G(composer, materializedModifier, t2.g_2.d)
            val isEnabled: Boolean? = state.isEnabled
            val mathCaptcha = state.mathCaptcha
            val answerTextFieldState = state.captchaAnswerTextFieldState
            // Both cached lambdas capture only onAction, so a group value of 256 rebuilds them
            // together. The raw group is also passed as submitCommentButton's last mask argument.
            val onActionChanged = dirty and 0x380
            val onActionInvalid = onActionChanged == 256
            var onRegenerateClick = composer.O()
            val empty = e1.n_2.a
            if (onActionInvalid || onRegenerateClick === empty) {
                onRegenerateClick = au.a_2(16, onAction)
                composer.l0(onRegenerateClick)
            }
            var onUserAnswerChange = composer.O()
            if (onActionInvalid || onUserAnswerChange === empty) {
                onUserAnswerChange = f7_2(5, onAction)
                composer.l0(onUserAnswerChange)
            }
            AnswerFeedbackSection(
                isEnabled, mathCaptcha, answerTextFieldState, null, onRegenerateClick as xw.a_2,
                onUserAnswerChange as xw.c_2, composer, 0
            )
            submitCommentButton(
                state.isLoading, state.isEnabled, null, null, null, 0.0f, null, 0L, null, null, null, 0L, onAction,
                composer, 0, onActionChanged
            )
            composer.p(true)
            currentModifier = s1.o_2.b
        } else {
            composer.U()
            currentModifier = modifier
        }
        composer.t()?.d = w0_2(state, currentModifier, onAction, changed, 0)
    }

    /**
     * Shows a row with the title text and then the episode count as text. The count gets
     * d0.k1_2(1.0f, true) as its modifier, together with overflow and maxLines.
     */
    @JvmStatic
    fun episodeCountTitle(
        episodeCount: Int,
        modifier: s1.r,
        title: String,
        titleStyle: e3.v0_2,
        countStyle: e3.v0_2,
        maxLines: Int,
        overflow: Int,
        composer: e1.s_2,
        changed: Int
    ) {
        var maxLines: Int = maxLines
        var overflow: Int = overflow
        composer.c0(-1019992466)
        var dirty: Int
        if ((changed and 6) == 0) {
            // episodeCount uses composer.d and modifier uses composer.f. title, titleStyle,
            // countStyle, maxLines and overflow are preset, with bits 7, 10 and 13 set and
            // 0x1b0000 setting groups 5 and 6 to value 3.
            dirty = (if (composer.d(episodeCount)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or 0x80
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or 0x400
        }
        val dirtyAll = (if ((changed and 0x6000) == 0) dirty or 0x2000 else dirty) or 0x1b0000
        val currentTitle: String
        val currentCountStyle: e3.v0_2
        val currentTitleStyle: e3.v0_2
        if (com.gartafen.dozabanesho.R(dirtyAll and 1, (0x92493 and dirtyAll) != 599186)) {
            composer.W()
            val dirtyMasked: Int
            if ((changed and 1) != 0 && !composer.B()) {
                composer.U()
                currentTitle = title
                currentTitleStyle = titleStyle
                currentCountStyle = countStyle
                dirtyMasked = dirtyAll and 0xff80.inv()
            } else {
                // Defaults: the title string resource; a title style at size 12, line height 16,
                // weight i3.t_2.i and episodeCountTitleColor; a count style at size 14, line
                // height 18, weight i3.t_2.j and field q of the b1.o0_2 value; overflow 2 and
                // maxLines 1.
                currentTitle = qt.m_2.k(R.string.cartoon_files_season_info_episodes_count_title, composer)
                val localTextStyle = gc_2.a
                val baseTitleStyle = composer.j(localTextStyle) as e3.v0_2
                val titleFontSize = qt.l_2.m(12)
                val titleLineHeight = qt.l_2.m(16)
                val titleWeight = i3.t_2.i
                currentTitleStyle = e3.v0_2.a(
                    baseTitleStyle, AppColors.episodeCountTitleColor, titleFontSize, titleWeight, null, 0L, null,
                    null, 0, 0, titleLineHeight, null, null, 16646136
                )
                val baseCountStyle = composer.j(localTextStyle) as e3.v0_2
                val countFontSize = qt.l_2.m(14)
                val countLineHeight = qt.l_2.m(18)
                val countWeight = i3.t_2.j
                currentCountStyle = e3.v0_2.a(
                    baseCountStyle, (composer.j(b1.p0_2.a) as b1.o0_2).q, countFontSize, countWeight, null, 0L,
                    null, null, 5, 0, countLineHeight, null, null, 16613368
                )
                overflow = 2
                dirtyMasked = dirtyAll and 0xff80.inv()
                maxLines = 1
            }
            composer.q()
            val spacedBy = d0.j.g(4)
            val verticalAlignment = s1.c_2.k
            val rowModifier = modifier.h(e2_2.a)
            val rowPolicy = y1_2.a(spacedBy, verticalAlignment, composer, 54)
            val keyHash = composer.T
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.l()
            val materializedModifier = s1.a_2.c(composer, rowModifier)
            val nodeFactory = t2.g_2.b
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            e1.j.G(composer, rowPolicy, t2.g_2.f)
            e1.j.G(composer, localMap, t2.g_2.e)
            e1.j.x(composer, compositeKeyHash, t2.g_2.g)
            e1.j.C(composer, t2.g_2.h)
            e1.j.G(composer, materializedModifier, t2.g_2.d)
            gc_2.b(
                currentTitle, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, currentTitleStyle,
                composer, 0, 0, 131070
            )
            // Plain decimal text of the count: 12 gives "12" and -1 gives "-1".
            val countText = episodeCount.toString()
            if (!(1.0f > 0.0)) {
                e0.a_2.a("invalid weight; must be greater than zero")
            }
            // The last mask moves overflow's group (bits 19-21) to bits 7-9 and maxLines' group
            // (bits 16-18) to bits 13-15.
            gc_2.b(
                countText, d0.k1_2(1.0f, true), 0L, null, 0L, null, null, 0L, null, 0L, overflow, false, maxLines, 0,
                currentCountStyle, composer, 0,
                ((dirtyMasked shr 12) and 0x380) or ((dirtyMasked shr 3) and 0xe000), 110588
            )
            composer.p(true)
        } else {
            composer.U()
            currentTitle = title
            currentTitleStyle = titleStyle
            currentCountStyle = countStyle
        }
        // The capture takes maxLines and overflow after the defaults may have set them to 1 and 2.
        composer.t()?.d = g1_2(
            episodeCount, modifier, currentTitle, currentTitleStyle, currentCountStyle, maxLines, overflow, changed
        )
    }
}
