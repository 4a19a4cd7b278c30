/*
 * Builds several screen sections: an empty-comments column, an empty-season message, a file card,
 * a file-details row, an episode title row, and a card whose visibility is passed to u.w_2.b. Each
 * function follows the same sequence. It ORs per-argument checks and constants into a dirty
 * bitmask, then branches on that mask. It either fills default values or keeps the caller's
 * arguments, and then emits its nodes and children. Finally, when composer.t() returns a scope, it
 * stores in that scope's field d an object built from the resolved values and the original changed
 * flags. Every composer.e0() here is paired with a later composer.p(true), and nested nodes are
 * closed inner first.
 */
package app.cartoon.ui

import android.content.res.Resources
import app.ui2.gc_2
import app.ui2.i3_2
import cartoonlist.CartoonFileCardRestart
import com.gartafen.dozabanesho.R
import d0.a2_2
import d0.e2_2
import d0.s1_2
import d0.u1_2
import d0.y1_2
import app.profile.t1_2
import app.profile.w2
import episodes.EpisodeNameContent
import files.CartoonFileItem
import panel.PanelItem
import panelactions.PanelCallback
import theme.AppColors

/**
 * Composable sections of the cartoon screens: empty states, file cards, file details,
 * episode headers and the animated details card.
 */
object CartoonComposables {

    /**
     * Shows a column holding a composition loaded from a raw resource, drawn at 150f, with the
     * message text below it. On the default path the padding is 28f, 0, 28f, 28f, the message
     * comes from R.string.cartoon_comments_error_empty, and the text style is 16 with line height
     * 24.
     */
    @JvmStatic
    fun CommentsEmptyState(
        modifier: s1.r,
        contentPadding: s1_2,
        iterations: Int,
        speed: Float,
        message: String,
        textStyle: e3.v0_2,
        composer: e1.s_2,
        changed: Int
    ) {
        // These are vars because the default branch overwrites them. The overwritten values, not
        // the arguments, reach both r1.b_2.e and the stored restart object.
        var iterations = iterations
        var speed = speed
        composer.c0(1045435668)
        // No argument is checked here, only the constant is ORed in. The constant sets bits 1, 4,
        // 7, 10, 13 and 16, so the masked test below turns on bit 0 alone. With changed = 0 the
        // masked value is 0x12492 = 74898 and the second argument is false; with changed = 1 it is
        // 74899 and true.
        val dirty = changed or 0x12db6
        val resolvedMessage: String
        val resolvedStyle: e3.v0_2
        val resolvedModifier: s1.r
        val resolvedPadding: s1_2
        if (com.gartafen.dozabanesho.R(dirty and 1, (0x12493 and dirty) != 74898)) {
            composer.W()
            val companion: s1.r = s1.o_2.b
            // The caller's arguments are kept only when bit 0 of changed is set and composer.B()
            // is false. Otherwise all four values below come from defaults and the passed
            // modifier, padding, message and style are dropped.
            if ((changed and 1) != 0 && !composer.B()) {
                composer.U()
                resolvedModifier = modifier
                resolvedPadding = contentPadding
                resolvedMessage = message
                resolvedStyle = textStyle
            } else {
                val padding = 28f
                val defaultPadding: u1_2 = d0.e_2.g(padding, 0.0f, padding, padding, 2)
                resolvedMessage = qt.m_2.k(R.string.cartoon_comments_error_empty, composer)
                val baseStyle: e3.v0_2 = composer.j(gc_2.a)
                val fontSize = qt.l_2.m(16)
                val lineHeight = qt.l_2.m(24)
                val fontWeight = i3.t_2.i
                // Copies the base style read through gc_2.a with color z1.t_2.b, size 16, weight
                // i3.t_2.i and line height 24. The other positional arguments stay null or zero.
                resolvedStyle = e3.v0_2.a(baseStyle, z1.t_2.b, fontSize, fontWeight, null, 0L, null, null, 0, 0, lineHeight, null, null, 16646136)
                iterations = Int.MAX_VALUE
                speed = 1.0f
                resolvedPadding = defaultPadding
                resolvedModifier = companion
            }
            composer.q()
            val composition = r1.d_2.v(va.q_2(R.raw.anim_cartoon_comments_empty), composer)
            val horizontalAlignment: s1.h_2 = s1.c_2.n
            val verticalArrangement: d0.f_2 = d0.j.d
            // The padding is chained after e2_2.c on the resolved modifier, so the caller's
            // modifier comes first in the chain.
            val columnModifier: s1.r = d0.e_2.y(resolvedModifier.h(e2_2.c), resolvedPadding)
            val measurePolicy: d0.y_2 = d0.x_2.a(verticalArrangement, horizontalAlignment, composer, 54)
            val keyHash = composer.T
            // Folds the 64-bit value read from composer.T into an Int. For example,
            // 0x0000000100000002 xor 0x1 gives 0x0000000100000003, which truncates to 3.
            val compoundKey = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap: e1.n1_2 = composer.l()
            val materialized: s1.r = s1.a_2.c(composer, columnModifier)
            val factory: t2.f_2 = t2.g_2.b
            // Emit the column node, creating it on first composition.
            composer.e0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.o0()
            }
            // The five bindings run in a fixed sequence after the node branch: measure policy,
            // local map, folded key, e1.j.C, then the materialized modifier. Every node in this
            // file repeats this sequence.
            e1.j.G(composer, measurePolicy, t2.g_2.f)
            e1.j.G(composer, localMap, t2.g_2.e)
            e1.j.x(composer, compoundKey, t2.g_2.g)
            e1.j.C(composer, t2.g_2.h)
            e1.j.G(composer, materialized, t2.g_2.d)
            // The resolved speed and iterations feed this call. On the default path these are 1.0f
            // and Int.MAX_VALUE.
            r1.b_2.e(composition.value, e2_2.d(companion, 150f), speed, iterations, composer, 1769520)
            gc_2.b(resolvedMessage, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, resolvedStyle, composer, 0, 0, 131070)
            composer.p(true)
        } else {
            // On this path nothing is emitted. The arguments go unchanged to the restart object,
            // and iterations and speed keep their passed values.
            composer.U()
            resolvedModifier = modifier
            resolvedPadding = contentPadding
            resolvedMessage = message
            resolvedStyle = textStyle
        }
        // When composer.t() returns null, no restart object is stored.
        val scope: t1_2? = composer.t()
        if (scope != null) {
            scope.d = CommentsEmptyStateRestart(resolvedModifier, resolvedPadding, iterations, speed, resolvedMessage, resolvedStyle, changed)
        }
    }

    /**
     * Draws one text whose default message is R.string.cartoon_files_error_season_empty_episodes
     * formatted with seasonName. Its default style is size 14 with line height 18, taking its
     * color from member w of the value read through b1.p0_2.a.
     */
    @JvmStatic
    fun SeasonEmptyEpisodesMessage(
        seasonName: String,
        modifier: s1.r,
        message: String,
        textStyle: e3.v0_2,
        composer: e1.s_2,
        changed: Int
    ) {
        composer.c0(-939238318)
        // Sets 4 when composer.f(seasonName) is true and 2 otherwise, then ORs in 0x4b0, which
        // fixes bits 4, 7 and 10. With changed = 0 and a false check, dirty is 0x4b2 and the
        // masked value is 0x492 = 1170, so the second argument below is false. With a true check,
        // dirty is 0x4b4 and the masked value is 0x490, so it is true.
        val dirty = changed or (if (composer.f(seasonName)) 4 else 2) or 0x4b0
        val resolvedMessage: String
        val resolvedStyle: e3.v0_2
        val resolvedModifier: s1.r
        if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x493) != 1170)) {
            composer.W()
            if ((changed and 1) != 0 && !composer.B()) {
                composer.U()
                resolvedModifier = modifier
                resolvedMessage = message
                resolvedStyle = textStyle
            } else {
                // seasonName is the only format argument. A season named "S2" is substituted into
                // the resource string as is.
                resolvedMessage = qt.m_2.l(R.string.cartoon_files_error_season_empty_episodes, arrayOf<Any>(seasonName), composer)
                val baseStyle: e3.v0_2 = composer.j(gc_2.a)
                val fontSize = qt.l_2.m(14)
                val lineHeight = qt.l_2.m(18)
                val fontWeight = i3.t_2.i
                resolvedStyle = e3.v0_2.a(baseStyle, composer.j(b1.p0_2.a).w, fontSize, fontWeight, null, 0L, null, null, 3, 0, lineHeight, null, null,
                        16613368)
                resolvedModifier = s1.o_2.b
            }
            composer.q()
            // The text's modifier is the resolved one extended by e2_2.a.
            gc_2.b(resolvedMessage, resolvedModifier.h(e2_2.a), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, resolvedStyle, composer, 0, 0, 131068)
        } else {
            composer.U()
            resolvedModifier = modifier
            resolvedMessage = message
            resolvedStyle = textStyle
        }
        val scope: t1_2? = composer.t()
        if (scope != null) {
            // Unlike the other functions, this stores an i3_2 built from the resolved values,
            // changed and the extra value 6.
            scope.d = i3_2(seasonName, resolvedModifier, resolvedMessage, resolvedStyle, changed, 6)
        }
    }

    /**
     * Draws an outer box with a shape and border. Inside it sits a column holding EpisodeTitle,
     * CartoonFileDetails and CartoonFileActions. After the column closes, ProgressIndicator is
     * added as a second box child, given file.isLoading and aligned with s1.c_2.c.
     */
    @JvmStatic
    fun CartoonFileCard(
        file: CartoonFileItem,
        modifier: s1.r,
        shape: z1.o0_2,
        border: x.v_2,
        contentPadding: s1_2,
        onPrimaryAction: xw.a_2,
        onSecondaryAction: xw.a_2,
        onTertiaryAction: xw.a_2,
        onQuaternaryAction: xw.a_2,
        composer: e1.s_2,
        changed: Int
    ) {
        // Reassigned to the resolved modifier on the emitting path, so the restart object gets the
        // default modifier when defaults were used. On the other path it keeps the argument.
        var modifier = modifier
        composer.c0(-1340506052)
        // file contributes 4 or 2 in bits 1 and 2. The four callbacks contribute one bit each in
        // pairs 16/17, 19/20, 22/23 and 25/26 through composer.h. The constant 0x64b0 fills the
        // bits between them.
        val dirty = changed or (if (composer.f(file)) 4 else 2) or 0x64b0 or (if (composer.h(onPrimaryAction)) 131072 else 65536) or
                (if (composer.h(onSecondaryAction)) 1048576 else 524288) or (if (composer.h(onTertiaryAction)) 8388608 else 4194304) or
                (if (composer.h(onQuaternaryAction)) 67108864 else 33554432)
        val resolvedShape: z1.o0_2
        val resolvedBorder: x.v_2
        val resolvedPadding: s1_2
        // The mask and the target differ only in bit 0, since 0x2492493 minus 1 is 0x2492492 =
        // 38347922. The second argument is therefore true whenever bit 0 or any other masked bit
        // differs from the target.
        if (com.gartafen.dozabanesho.R(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composer.W()
            val companion: s1.r = s1.o_2.b
            val resolvedModifier: s1.r
            val resolvedDirty: Int
            if ((changed and 1) != 0 && !composer.B()) {
                composer.U()
                resolvedModifier = modifier
                resolvedShape = shape
                resolvedPadding = contentPadding
                // Both branches clear bits 7 to 12 the same way before the flags are forwarded to
                // the children.
                resolvedDirty = dirty and 0x1f80.inv()
                resolvedBorder = border
            } else {
                // Defaults are l0.f_2.a(12f) as the shape, AppColors.CardBorder at 2f as the
                // border, and padding values 0, 14f, 0, 10f.
                val defaultShape: l0.e_2 = l0.f_2.a(12f)
                resolvedBorder = x.m_2.a(AppColors.CardBorder, 2f)
                val defaultPadding: u1_2 = d0.e_2.g(0.0f, 14f, 0.0f, 10f, 5)
                resolvedDirty = dirty and 0x1f80.inv()
                resolvedShape = defaultShape
                resolvedModifier = companion
                resolvedPadding = defaultPadding
            }
            composer.q()
            val fillMaxWidth: d0.g0_2 = e2_2.a
            // The shape is passed to both w1.f_2.b and x.m_2.h, so the border call receives the
            // same shape as the call before it.
            val boxModifier: s1.r = x.m_2.h(w1.f_2.b(resolvedModifier.h(fillMaxWidth), resolvedShape), resolvedBorder, resolvedShape)
            val boxPolicy: r2.q0_2 = d0.q_2.d(s1.c_2.a, false)
            val keyHash = composer.T
            val compoundKey = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap: e1.n1_2 = composer.l()
            val materialized: s1.r = s1.a_2.c(composer, boxModifier)
            val factory: t2.f_2 = t2.g_2.b
            // Emit the outer box node.
            composer.e0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.o0()
            }
            val setMeasurePolicy = t2.g_2.f
            e1.j.G(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = t2.g_2.e
            e1.j.G(composer, localMap, setLocalMap)
            val setCompositeKeyHash = t2.g_2.g
            e1.j.x(composer, compoundKey, setCompositeKeyHash)
            val applyPendingChanges = t2.g_2.h
            e1.j.C(composer, applyPendingChanges)
            val setModifier = t2.g_2.d
            e1.j.G(composer, materialized, setModifier)
            val columnArrangement: d0.h_2 = d0.j.g(8f)
            // The column's chain starts from e2_2.a rather than from resolvedModifier. Only the
            // outer box receives the caller's modifier.
            val columnModifier: s1.r = d0.e_2.y(fillMaxWidth, resolvedPadding)
            val columnPolicy: d0.y_2 = d0.x_2.a(columnArrangement, s1.c_2.m, composer, 6)
            modifier = resolvedModifier
            val columnKeyHash = composer.T
            val columnCompoundKey = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
            val columnLocalMap: e1.n1_2 = composer.l()
            val columnMaterialized: s1.r = s1.a_2.c(composer, columnModifier)
            // Emit the inner column node.
            composer.e0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.o0()
            }
            e1.j.G(composer, columnPolicy, setMeasurePolicy)
            e1.j.G(composer, columnLocalMap, setLocalMap)
            // A single v8.d_2.w call receives the folded key together with the t2.g_2.g and
            // t2.g_2.h values. The other nodes make these bindings with separate e1.j.x and e1.j.C
            // calls.
            v8.d_2.w(columnCompoundKey, composer, setCompositeKeyHash, composer, applyPendingChanges)
            e1.j.G(composer, columnMaterialized, setModifier)
            // Every optional argument is null and changed is 0. Bit 0 is therefore clear, and
            // EpisodeTitle takes its default branch whenever it emits.
            EpisodeTitle(file.episodeNumber, file.name, null, null, null, null, null, 0, null, composer, 0)
            // Keeps only bits 1 to 3, which carry file's flag. For example, a dirty with 4 from
            // composer.f(file) forwards 4 to both children.
            val fileFlags = resolvedDirty and 0xe
            CartoonFileDetails(file, null, null, composer, fileFlags)
            val actionsPadding: u1_2 = d0.e_2.e(4f, 0.0f, 2)
            val actionsArrangement: d0.h_2 = d0.j.g(36f)
            // Shifting by 3 moves each callback flag into the masks used below. For example,
            // 131072 becomes 0x4000, which lies in 0xe000; 1048576 becomes 0x20000 in 0x70000;
            // 8388608 becomes 0x100000 in 0x380000; and 67108864 becomes 0x800000 in 0x1c00000.
            val shiftedDirty = resolvedDirty shr 3
            CartoonFileActions(file, actionsPadding, actionsArrangement, null, onPrimaryAction, onSecondaryAction, onTertiaryAction, onQuaternaryAction, composer,
                    fileFlags or 0x1b0 or (0xe000 and shiftedDirty) or (0x70000 and shiftedDirty) or (0x380000 and shiftedDirty) or (shiftedDirty and 0x1c00000))
            composer.p(true)
            val isLoading = file.isLoading
            val center: s1.j = s1.c_2.c
            // The indicator's modifier is built from s1.o_2.b with the s1.c_2.c alignment, not
            // from the card's resolved modifier.
            ProgressIndicator(isLoading, d0.v_2.a.a(companion, center), 0L, null, null, null, 0, composer, 0)
            composer.p(true)
        } else {
            composer.U()
            resolvedShape = shape
            resolvedBorder = border
            resolvedPadding = contentPadding
        }
        // Copied to a val so that the restart object receives the modifier value as it stands at
        // this point.
        val finalModifier = modifier
        val scope: t1_2? = composer.t()
        if (scope != null) {
            scope.d = CartoonFileCardRestart(file, finalModifier, resolvedShape, resolvedBorder, resolvedPadding, onPrimaryAction, onSecondaryAction,
                    onTertiaryAction, onQuaternaryAction, changed)
        }
    }

    /**
     * Emits a row with two labeled values. The first is the duration title with a remembered
     * derived string, and the second is the size title with file.size.asString(composer). The row
     * has 24f spacing and horizontal padding of 12f.
     */
    @JvmStatic
    fun CartoonFileDetails(file: CartoonFileItem, modifier: s1.r?, contentPadding: s1_2?, composer: e1.s_2, changed: Int) {
        composer.c0(425892190)
        // composer.f(file) is consulted only when bits 1 and 2 of changed are both zero. Otherwise
        // the caller's bits are used as they are. The OR with 0x1b0 fixes bits 4 and 7, so the
        // 0x93 test below depends only on bits 0 and 1.
        val dirty = (if ((changed and 6) == 0) (if (composer.f(file)) 4 else 2) or changed else changed) or 0x1b0
        val unchanged = 0
        val resolvedPadding: s1_2?
        val resolvedModifier: s1.r?
        if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
            val rowPadding: u1_2 = d0.e_2.e(12f, 0.0f, 2)
            val resources: Resources = composer.j(u2.n0_2.c)
            // The file counts as changed only when bits 1 to 3 equal 4. A value of 2 reuses the
            // stored state.
            val fileChanged = if ((dirty and 0xe) == 4) 1 else unchanged
            // Remembered derived state holding the duration text, recreated when the file changes.
            var durationState: Any? = composer.O()
            if (fileChanged != 0 || durationState === e1.n_2.a) {
                // The state wraps a CartoonFileTextCalculation built with the file, resources and
                // 1. It is stored through composer.l0 and later read as a w2 whose value is cast
                // to String.
                durationState = e1.j.s(CartoonFileTextCalculation(file, resources, 1))
                composer.l0(durationState)
            }
            val duration = durationState as w2<*>
            val rowArrangement: d0.h_2 = d0.j.g(24f)
            val verticalAlignment: s1.i_2 = s1.c_2.k
            val rowModifier: s1.r = d0.e_2.y(e2_2.a, rowPadding)
            val rowPolicy: a2_2 = y1_2.a(rowArrangement, verticalAlignment, composer, 54)
            val keyHash = composer.T
            val compoundKey = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap: e1.n1_2 = composer.l()
            val materialized: s1.r = s1.a_2.c(composer, rowModifier)
            val factory: t2.f_2 = t2.g_2.b
            // Emit the row node.
            composer.e0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.o0()
            }
            e1.j.G(composer, rowPolicy, t2.g_2.f)
            e1.j.G(composer, localMap, t2.g_2.e)
            e1.j.x(composer, compoundKey, t2.g_2.g)
            e1.j.C(composer, t2.g_2.h)
            e1.j.G(composer, materialized, t2.g_2.d)
            LabeledValue(qt.m_2.k(R.string.cartoon_files_duration_title, composer), duration.value as String, null, null, null, 0, 0, composer, 0,
                    124)
            LabeledValue(qt.m_2.k(R.string.cartoon_files_size_title, composer), file.size.asString(composer), null, null, null, 0, 0, composer, 0, 124)
            composer.p(true)
            val companion: s1.o_2 = s1.o_2.b
            // On this path the padding and modifier passed to the restart object are always the
            // 12f row padding and s1.o_2.b, not the arguments.
            resolvedPadding = rowPadding
            resolvedModifier = companion
        } else {
            composer.U()
            resolvedModifier = modifier
            resolvedPadding = contentPadding
        }
        val scope: t1_2? = composer.t()
        if (scope != null) {
            // Unlike CartoonFileCard, this passes changed along with an extra value 1.
            scope.d = CartoonFileDetailsRestart(file, resolvedModifier, resolvedPadding, changed, 1)
        }
    }

    /**
     * Emits a row holding the title text, which is the episode number formatted into
     * R.string.cartoon_files_episode_number_title. The name content follows under r3.p_2.Ltr. On
     * the default path the title uses AppColors.EpisodeNumber at size 12, and the name uses size
     * 14 with line height 18.
     */
    @JvmStatic
    fun EpisodeTitle(
        episodeNumber: Int?,
        name: String,
        modifier: s1.r?,
        contentPadding: s1_2?,
        title: String?,
        titleStyle: e3.v0_2?,
        nameStyle: e3.v0_2?,
        maxLines: Int,
        namePadding: s1_2?,
        composer: e1.s_2,
        changed: Int
    ) {
        var maxLines = maxLines
        composer.c0(-479683738)
        // episodeNumber sets 4 or 2 and name sets 32 or 16. All other groups come from the
        // constant.
        val dirty = changed or (if (composer.f(episodeNumber)) 4 else 2) or (if (composer.f(name)) 32 else 16) or 0x6c92d80
        val resolvedModifier: s1.r?
        val resolvedNamePadding: s1_2?
        val resolvedTitle: String?
        val resolvedNameStyle: e3.v0_2?
        val resolvedTitleStyle: e3.v0_2?
        val resolvedPadding: s1_2?
        if (com.gartafen.dozabanesho.R(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composer.W()
            val nameStyleToUse: e3.v0_2?
            if ((changed and 1) != 0 && !composer.B()) {
                composer.U()
                resolvedModifier = modifier
                resolvedPadding = contentPadding
                resolvedTitle = title
                resolvedTitleStyle = titleStyle
                nameStyleToUse = nameStyle
                resolvedNamePadding = namePadding
            } else {
                resolvedPadding = d0.e_2.e(12f, 0.0f, 2)
                // A null episode number is shown as "1", while 7 is shown as "7". The text then
                // becomes the single format argument.
                val number: String = episodeNumber?.toString() ?: "1"
                resolvedTitle = qt.m_2.l(R.string.cartoon_files_episode_number_title, arrayOf<Any>(number), composer)
                val localTextStyle = gc_2.a
                val titleBaseStyle: e3.v0_2 = composer.j(localTextStyle)
                val titleFontSize = qt.l_2.m(12)
                val titleLineHeight = qt.l_2.m(16)
                val titleFontWeight = i3.t_2.i
                resolvedTitleStyle = e3.v0_2.a(titleBaseStyle, AppColors.EpisodeNumber, titleFontSize, titleFontWeight, null, 0L, null, null, 0, 0, titleLineHeight, null, null, 16646136)
                val nameBaseStyle: e3.v0_2 = composer.j(localTextStyle)
                val nameFontSize = qt.l_2.m(14)
                val nameLineHeight = qt.l_2.m(18)
                val nameFontWeight = i3.t_2.j
                nameStyleToUse = e3.v0_2.a(nameBaseStyle, composer.j(b1.p0_2.a).q, nameFontSize, nameFontWeight, null, 0L, null, null, 6, 3, nameLineHeight, null,
                        null, 16547832)
                // The name padding uses values 20f, 0, 0, 0.
                val defaultNamePadding: u1_2 = d0.e_2.g(20f, 0.0f, 0.0f, 0.0f, 14)
                resolvedModifier = s1.o_2.b
                resolvedNamePadding = defaultNamePadding
                // The default path forces maxLines to 1, replacing the passed value both for the
                // name content and for the restart object.
                maxLines = 1
            }
            composer.q()
            val rowArrangement: d0.h_2 = d0.j.g(4f)
            val verticalAlignment: s1.i_2 = s1.c_2.k
            // When bit 0 of changed is set and composer.B() is false, modifier and contentPadding
            // are used as passed. They must then be non-null, or the !! operator throws a
            // NullPointerException.
            val rowModifier: s1.r = d0.e_2.y(resolvedModifier!!.h(e2_2.a), resolvedPadding!!)
            val rowPolicy: a2_2 = y1_2.a(rowArrangement, verticalAlignment, composer, 54)
            val keyHash = composer.T
            val compoundKey = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap: e1.n1_2 = composer.l()
            val materialized: s1.r = s1.a_2.c(composer, rowModifier)
            val factory: t2.f_2 = t2.g_2.b
            // Emit the row node.
            composer.e0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.o0()
            }
            e1.j.G(composer, rowPolicy, t2.g_2.f)
            e1.j.G(composer, localMap, t2.g_2.e)
            e1.j.x(composer, compoundKey, t2.g_2.g)
            e1.j.C(composer, t2.g_2.h)
            e1.j.G(composer, materialized, t2.g_2.d)
            // The same non-null requirement applies to title and titleStyle on the caller-argument
            // path.
            gc_2.b(resolvedTitle!!, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, resolvedTitleStyle!!, composer, 0, 0, 131070)
            resolvedNameStyle = nameStyleToUse
            // The episode name is always laid out left to right.
            e1.j.a(u2.l1_2.n.a(r3.p_2.Ltr), m1.j.c(-796327286, EpisodeNameContent(resolvedNamePadding, name, maxLines, resolvedNameStyle), composer), composer, 56)
            composer.p(true)
        } else {
            composer.U()
            resolvedModifier = modifier
            resolvedPadding = contentPadding
            resolvedTitle = title
            resolvedTitleStyle = titleStyle
            resolvedNameStyle = nameStyle
            resolvedNamePadding = namePadding
        }
        val scope: t1_2? = composer.t()
        if (scope != null) {
            // maxLines here is the possibly overwritten local, not the argument.
            scope.d = EpisodeTitleRestart(episodeNumber, name, resolvedModifier, resolvedPadding, resolvedTitle, resolvedTitleStyle, resolvedNameStyle, maxLines,
                    resolvedNamePadding, changed)
        }
    }

    /**
     * Hands visible, a card modifier and the enter and exit values to u.w_2.b. The content is a
     * DetailsCardContent holding both paddings, maxHeight, shape, containerColor, item, content,
     * selected and callback. On the default path maxHeight is 400f and containerColor is member G
     * of the value read through b1.p0_2.a.
     */
    @JvmStatic
    fun AnimatedDetailsCard(
        visible: Boolean,
        item: PanelItem,
        callback: PanelCallback,
        selected: Boolean?,
        modifier: s1.r,
        enter: u.o0_2,
        exit: u.p0_2,
        outerPadding: s1_2,
        maxHeight: Float,
        shape: z1.o0_2,
        containerColor: Long,
        contentPadding: s1_2,
        content: xw.c_2,
        composer: e1.s_2,
        changed: Int,
        changed1: Int
    ) {
        var maxHeight = maxHeight
        var containerColor = containerColor
        composer.c0(548663284)
        var dirty: Int
        // Each three-bit group is filled from a check only when the caller's group in changed is
        // zero. Otherwise the caller's bits are copied.
        if ((changed and 6) == 0) {
            dirty = (if (composer.g(visible)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            // item is checked with composer.f when bit 0x40 of changed is clear, and with
            // composer.h when it is set.
            dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(item) else composer.h(item)) 32 else 16)
        }
        val unchangedBit = 128
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(callback)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(selected)) 2048 else 1024)
        }
        var dirtyWithDefaults = 0x6db6000 or dirty
        if ((0x30000000 and changed) == 0) {
            // When bits 28 and 29 of changed are clear, bit 28 is set in addition to the 0x6db6000
            // constant.
            dirtyWithDefaults = 0x16db6000 or dirty
        }
        var dirty1: Int
        if ((changed1 and 6) == 0) {
            dirty1 = changed1 or 2
        } else {
            dirty1 = changed1
        }
        if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or 0x10
        }
        // Only content is checked in the second mask, giving 256 or 128. The other groups of
        // changed1 fall back to fixed 2 and 0x10.
        val dirty2 = if ((changed1 and 0x180) == 0) dirty1 or (if (composer.h(content)) 256 else unchangedBit) else dirty1
        val resolvedExit: u.p0_2
        val resolvedOuterPadding: s1_2
        val resolvedContentPadding: s1_2
        val resolvedEnter: u.o0_2
        val resolvedModifier: s1.r
        val resolvedShape: z1.o0_2
        // The test fails only when both masked words match their targets. A difference in either
        // word makes the second argument true.
        if (com.gartafen.dozabanesho.R(dirtyWithDefaults and 1, (0x12492493 and dirtyWithDefaults) != 306783378 || (dirty2 and 0x93) != 146)) {
            composer.W()
            val resolvedDirty: Int
            if ((changed and 1) != 0 && !composer.B()) {
                composer.U()
                resolvedModifier = modifier
                resolvedEnter = enter
                resolvedExit = exit
                resolvedOuterPadding = outerPadding
                resolvedShape = shape
                resolvedContentPadding = contentPadding
                resolvedDirty = dirtyWithDefaults and 0x8fffffff.toInt()
            } else {
                resolvedEnter = u.j0_2.c(null, 15)
                resolvedExit = u.j0_2.j(null, 15)
                val defaultOuterPadding: u1_2 = d0.e_2.e(16f, 0.0f, 2)
                val cornerRadius = 12f
                // Only the last two corner values are 12f; the first two are 0.
                val defaultShape: l0.e_2 = l0.f_2.c(0.0f, 0.0f, cornerRadius, cornerRadius, 3)
                containerColor = composer.j(b1.p0_2.a).G
                val padding = 12f
                val defaultContentPadding = u1_2(padding, 14f, padding, padding)
                resolvedModifier = s1.o_2.b
                maxHeight = 400f
                resolvedShape = defaultShape
                resolvedDirty = dirtyWithDefaults and 0x8fffffff.toInt()
                resolvedOuterPadding = defaultOuterPadding
                resolvedContentPadding = defaultContentPadding
            }
            composer.q()
            // The modifier chain is the resolved modifier, then e2_2.a, then s1.u_2(1.0f).
            val cardModifier: s1.r = resolvedModifier.h(e2_2.a).h(s1.u_2(1.0f))
            val cardContent = m1.j.c(132665372, DetailsCardContent(resolvedOuterPadding, maxHeight, resolvedShape, containerColor, resolvedContentPadding, item, content,
                    selected, callback), composer)
            // Shifting by 9 moves bits 16 to 18 into 0x380 and bits 19 to 21 into 0x1c00. For
            // example, 0x10000 becomes 0x80. The visible flag is kept separately through 0xe.
            val shiftedDirty = resolvedDirty shr 9
            u.w_2.b(visible, cardModifier, resolvedEnter, resolvedExit, null, cardContent, composer,
                    (resolvedDirty and 0xe) or 0x30000 or (shiftedDirty and 0x380) or (shiftedDirty and 0x1c00))
        } else {
            composer.U()
            resolvedModifier = modifier
            resolvedEnter = enter
            resolvedExit = exit
            resolvedOuterPadding = outerPadding
            resolvedShape = shape
            resolvedContentPadding = contentPadding
        }
        val scope: t1_2? = composer.t()
        if (scope != null) {
            // Both raw changed words are passed on, together with the resolved maxHeight and
            // containerColor.
            scope.d = AnimatedDetailsCardRestart(visible, item, callback, selected, resolvedModifier, resolvedEnter, resolvedExit, resolvedOuterPadding,
                    maxHeight, resolvedShape, containerColor, resolvedContentPadding, content, changed, changed1)
        }
    }
}
