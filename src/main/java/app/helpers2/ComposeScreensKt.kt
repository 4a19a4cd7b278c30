/*
 * Builds several screen pieces (an add-child button, a refresh screen, a children profile toolbar,
 * a toolbar chip, an animated composition with its canvas, an attachment text field and a
 * new-ticket screen) and adds separate helpers for packed rectangles, group path walks, stream
 * reading, structure merging and DTO mapping. All UI functions except the two composition ones
 * follow one order. They fold argument checks into a dirty bitmask and run or skip their body by
 * R's result for that mask. They fill defaults unless bit 0 of changed is set and composer.B() is
 * false. Last, they store an object built from the resolved arguments and the original changed in
 * the d field of the scope from composer.t(). Slots, callbacks and states are read with
 * composer.O(), created only when that read is the empty marker e1.n_2.a or a watched input
 * changed, and then written with composer.l0. readAllBytes feeds combineBuffers, and
 * concatStructures combines appendStructure with simplifyStructure.
 */
@file:Suppress("UNCHECKED_CAST")

package app.helpers2

import android.content.Context
import android.graphics.Matrix
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.ViewParent
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.account.UserViewModel
import app.event.UiText
import app.refresh.RefreshViewModel
import app.refresh.state.RefreshState
import app.remote.dto.ProfileDto
import ticket.NewTicketViewModel
import app.catalog.AppUsageLimit
import app.ui6.Profile
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.gartafen.dozabanesho.R
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays

/**
 * Draws the button text through b1.gc_2.b with a shape, color, click and padding chain. In the
 * default branch backgroundColor and maxLines are overwritten, so scope.d receives the resolved
 * values, not the arguments.
 */
fun AddChildButton(
    modifier: s1.r?,
    shape: z1.o0_2?,
    backgroundColor: Long,
    contentPadding: d0.s1_2?,
    title: String?,
    textStyle: e3.v0_2?,
    maxLines: Int,
    onClick: () -> Unit,
    composer: e1.s_2,
    changed: Int,
) {
    composer.c0(2109228898)
    // Worked mask: with changed = 0 and composer.h(onClick) false, dirty & 0x492493 is 0x092492 |
    // 0x400000 = 0x492492, which equals 4793490, so R's second argument is false. When h(onClick)
    // is true its bit 0x800000 lies outside the mask, the result is 0x092492 and the argument is
    // true.
    val dirty = changed or 0x192d96 or (if (composer.h(onClick)) 8388608 else 4194304)
    // Kept as var because the default branch replaces both with z1.t_2.f and 1, while the other
    // branches keep the passed values.
    var color = backgroundColor
    var lines = maxLines
    val buttonTitle: String?
    val style: e3.v0_2?
    val buttonShape: z1.o0_2?
    val padding: d0.s1_2?
    val buttonModifier: s1.r?
    if (com.gartafen.dozabanesho.R(dirty and 1, (0x492493 and dirty) != 4793490)) {
        composer.W()
        // Arguments are used as given only when bit 0 of changed is set and composer.B() returns
        // false; every other combination takes the default branch, which ignores shape,
        // contentPadding, title, textStyle and modifier.
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            buttonModifier = modifier
            buttonShape = shape
            padding = contentPadding
            buttonTitle = title
            style = textStyle
        } else {
            val circleShape: l0.e_2 = l0.f_2.a
            color = z1.t_2.f
            val horizontalPadding = 12f
            val verticalPadding = 8f
            // Horizontal and vertical values alternate, giving 12, 8, 12, 8.
            val defaultPadding = d0.u1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // In this branch the title always comes from the add-child string resource, even if a
            // title argument was supplied.
            buttonTitle = qt.m_2.k(R.string.children_profile_toolbar_btn_add_child, composer)
            val baseStyle = composer.j(b1.gc_2.a) as e3.v0_2
            val fontSize = qt.l_2.m(10)
            val lineHeight = qt.l_2.m(14)
            val fontWeight = i3.t_2.i
            // The style starts from the value read from b1.gc_2.a and takes the color field s read
            // from b1.p0_2.a, size 10, weight i3.t_2.i and line height 14; the remaining arguments
            // are nulls and zeros.
            style = e3.v0_2.a(
                baseStyle, (composer.j(b1.p0_2.a) as b1.o0_2).s, fontSize, fontWeight, null, 0L, null, null, 3, 0,
                lineHeight, null, null, 16613368
            )
            val emptyModifier = s1.o_2.b
            lines = 1
            padding = defaultPadding
            buttonShape = circleShape
            buttonModifier = emptyModifier
        }
        composer.q()
        // The modifier chain is built in this order: shape via w1.f_2.b, then the background color
        // with z1.a0_2.b, then the onClick handler, and padding last through d0.e_2.y.
        b1.gc_2.b(
            buttonTitle,
            d0.e_2.y(
                x.m_2.k(
                    x.m_2.f(w1.f_2.b(buttonModifier, buttonShape), color, z1.a0_2.b), false, null, b3.k_2(0),
                    onClick, 11
                ),
                padding
            ),
            0L, null, 0L, null, null, 0L, null, 0L, 0, false, lines, 0, style, composer, 0, 24576, 114684
        )
    } else {
        // Skip branch: nothing is drawn and every resolved value falls back to its parameter, so
        // the object stored below carries the same arguments as this call.
        composer.U()
        buttonModifier = modifier
        buttonShape = shape
        padding = contentPadding
        buttonTitle = title
        style = textStyle
    }
    // The scope may be null; when present, its d field gets an object built from the resolved
    // values together with changed, not dirty.
    val scope = composer.t()
    if (scope != null) {
        scope.d = au.c0_2(buttonModifier, buttonShape, color, padding, buttonTitle, style, lines, onClick, changed)
    }
}

/**
 * Resolves a RefreshViewModel when none is passed, collects its state and lays out a full-size
 * column whose only child is built by eh.r.y from the refreshing flag and a content object holding
 * the view model and state.
 */
fun RefreshScreen(viewModel: RefreshViewModel?, composer: e1.s_2, changed: Int) {
    composer.c0(-199038400)
    // With changed = 0, dirty & 3 equals 2 and R gets false as its second argument; with bit 0 of
    // changed set it equals 3 and R gets true.
    val dirty = changed or 2
    val screenViewModel: RefreshViewModel?
    if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 3) != 2)) {
        composer.W()
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            screenViewModel = viewModel
        } else {
            // Throws IllegalStateException when no owner is available; creation extras come from
            // the owner only when it implements HasDefaultViewModelProviderFactory, otherwise
            // t5.a_2.b is used.
            val owner: ViewModelStoreOwner = u5.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val koinScope = a4_2.I(owner, composer)
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                t5.a_2.b
            }
            screenViewModel = qy.b_2.y(RefreshViewModel::class, owner, koinScope, extras, composer) as RefreshViewModel
        }
        composer.q()
        // The !! requires a non-null view model: in the passed-argument branch a null viewModel
        // fails here with a NullPointerException.
        val state = qv.h_2.n(screenViewModel!!.state, composer)
        val fillMaxSize = d0.e2_2.c
        val columnPolicy = d0.x_2.a(d0.j.c, s1.c_2.m, composer, 0)
        val keyHash = composer.T
        // Folds the 64-bit value into an Int by xoring its halves: T = 0x0000000100000002 gives
        // 0x1 xor 0x2 = 3.
        val compoundHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.l()
        val materialized = s1.a_2.c(composer, fillMaxSize)
        val nodeFactory = t2.g_2.b
        composer.e0()
        // composer.S decides between k(nodeFactory) and o0(); either way the same five e1.j calls
        // follow, four of them pairing columnPolicy, localMap, compoundHash or materialized with a
        // t2.g_2 field, in the same order as in ChildrenProfileToolbar.
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.o0()
        }
        e1.j.G(composer, columnPolicy, t2.g_2.f)
        e1.j.G(composer, localMap, t2.g_2.e)
        e1.j.x(composer, compoundHash, t2.g_2.g)
        e1.j.C(composer, t2.g_2.h)
        e1.j.G(composer, materialized, t2.g_2.d)
        qy.b_2.b(0, null, composer, null, null, null)
        // Read on each run from the collected state; the cast assumes the state value is a
        // RefreshState.
        val isRefreshing = (state.getValue() as RefreshState).isRefreshing
        if (!(1.0f > 0.0)) {
            e0.a_2.a("invalid weight; must be greater than zero")
        }
        // The child receives the refresh flag, a d0.k1_2 weight of 1.0f with true, and content
        // built by m1.j.c from -47516460 and an i0.a0_2 holding screenViewModel and state.
        eh.r.y(
            isRefreshing, d0.k1_2(1.0f, true), null, null,
            m1.j.c(-47516460, i0.a0_2(17, screenViewModel, state), composer), composer, 24576, 12
        )
        composer.p(true)
    } else {
        composer.U()
        screenViewModel = viewModel
    }
    val scope = composer.t()
    if (scope != null) {
        // Stores the resolved screenViewModel, which in the default branch is the newly resolved
        // instance rather than the argument.
        scope.d = ri.b_2(changed, 0, screenViewModel)
    }
}

/**
 * Draws a toolbar card inside a full-width box; once a measured height is held in a state object,
 * the card height becomes that height plus heightPadding. Card content is built by vm.h_2 from the
 * measured-height state, both callbacks, the usage limit and isEnabled.
 */
fun ChildrenProfileToolbar(
    isEnabled: Boolean,
    currentAppUsageLimit: AppUsageLimit,
    modifier: s1.r?,
    shape: z1.o0_2?,
    outerPadding: d0.s1_2?,
    contentPadding: d0.s1_2?,
    extraHeight: Float,
    colors: b1.p2?,
    onAction: (Any?) -> Unit,
    onNavigateToUpsertChildScreen: (Any?) -> Unit,
    composer: e1.s_2,
    changed: Int,
) {
    composer.c0(-203527985)
    // Mask example: with changed = 0 and all four checks false, 2, 16, 0x492480 from 0x5b6580,
    // 0x2000000 and 0x10000000 give 0x12492492 = 306783378, so R gets false. A true check sets the
    // upper bit of its pair (4, 32, 0x4000000 or 0x20000000), which lies outside the mask
    // 0x12492493 while the lower bit is missing, so the value differs and R gets true.
    val dirty = changed or (if (composer.g(isEnabled)) 4 else 2) or
        (if (composer.d(currentAppUsageLimit.ordinal)) 32 else 16) or 0x5b6580 or
        (if (composer.h(onAction)) 67108864 else 33554432) or
        (if (composer.h(onNavigateToUpsertChildScreen)) 536870912 else 268435456)
    // Replaced by 8 in the default branch; this value is added to the measured height and is also
    // what scope.d receives.
    var heightPadding = extraHeight
    val toolbarContentPadding: d0.s1_2?
    val toolbarShape: z1.o0_2?
    val toolbarModifier: s1.r?
    val toolbarPadding: d0.s1_2?
    val toolbarColors: b1.p2?
    if (com.gartafen.dozabanesho.R(dirty and 1, (0x12492493 and dirty) != 306783378)) {
        composer.W()
        val emptyModifier = s1.o_2.b
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            toolbarModifier = modifier
            toolbarShape = shape
            toolbarPadding = outerPadding
            toolbarContentPadding = contentPadding
            toolbarColors = colors
        } else {
            val circleShape: l0.e_2 = l0.f_2.a
            // Only the fourth value of the outer padding is non-zero (8); the trailing 7 and 2 are
            // passed to d0.e_2.g and d0.e_2.e as given.
            toolbarPadding = d0.e_2.g(0.0f, 0.0f, 0.0f, 8f, 7)
            val cardContentPadding = d0.e_2.e(8f, 0.0f, 2)
            heightPadding = 8f
            val defaultColors = b1.q2_2.a(composer)
            val colorSchemeLocal = b1.p0_2.a
            val containerColor = (composer.j(colorSchemeLocal) as b1.o0_2).F
            val contentColor = (composer.j(colorSchemeLocal) as b1.o0_2).s
            // Disabled colors always come from defaultColors; only the container and content
            // colors prefer the scheme fields F and s.
            val disabledContainerColor = defaultColors.c
            val disabledContentColor = defaultColors.d
            // 16 is the packed value of an unspecified color
            val resolvedContainerColor = if (containerColor == 16L) defaultColors.a else containerColor
            val resolvedContentColor = if (contentColor == 16L) defaultColors.b else contentColor
            toolbarColors = b1.p2(resolvedContainerColor, resolvedContentColor, disabledContainerColor, disabledContentColor)
            toolbarContentPadding = cardContentPadding
            toolbarModifier = emptyModifier
            toolbarShape = circleShape
        }
        composer.q()
        // measuredHeight is created with a null value and read back on each run; the same object
        // is handed to vm.h_2 for the card content. While it holds null, the card gets no height
        // modifier.
        var heightSlot = composer.O()
        if (heightSlot === e1.n_2.a) {
            heightSlot = e1.j.A(null)
            composer.l0(heightSlot)
        }
        val measuredHeight = heightSlot as e1.z0_2
        val topCenter = s1.c_2.h
        // The caller's modifier, or the empty default, is applied to the outer box before
        // d0.e2_2.a and the outer padding; the card itself starts from emptyModifier.
        val boxModifier = d0.e_2.y(toolbarModifier!!.h(d0.e2_2.a), toolbarPadding)
        val boxPolicy = d0.q_2.d(topCenter, false)
        val keyHash = composer.T
        val compoundHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.l()
        val materialized = s1.a_2.c(composer, boxModifier)
        val nodeFactory = t2.g_2.b
        composer.e0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.o0()
        }
        e1.j.G(composer, boxPolicy, t2.g_2.f)
        e1.j.G(composer, localMap, t2.g_2.e)
        e1.j.x(composer, compoundHash, t2.g_2.g)
        e1.j.C(composer, t2.g_2.h)
        e1.j.G(composer, materialized, t2.g_2.d)
        val zero = 0f
        // Example: with heightPadding 8, the card height is y8.t_2.b0(height, composer) + 8. The
        // height modifier starts from emptyModifier, since toolbarModifier already went to the
        // box.
        val height = measuredHeight.getValue() as Int?
        val heightModifier: s1.r?
        if (height == null) {
            composer.a0(1438277171)
            composer.p(false)
            heightModifier = null
        } else {
            composer.a0(1438277172)
            heightModifier = d0.e2_2.d(emptyModifier, y8.t_2.b0(height, composer) + heightPadding)
            composer.p(false)
        }
        val cardModifier = heightModifier ?: emptyModifier
        val shadowRadius = 8f
        val shadowColor = ih.a_2.g
        // Offsets are packed as two float bit patterns: x in the high half, y in the low half
        val outerOffsetX = zero.toRawBits().toLong()
        // For the outer shadow x = 0 and y = 4, so the packed value holds 0x40800000 in the low
        // half and 0 in the high half. Masking with 0xffffffff keeps a negative y's sign-extended
        // bits out of the x half.
        val outerOffsetY = 4f.toRawBits()
        // Two shadows are layered on the card modifier: first radius 8 with offset (0, 4) and
        // 0.15f, then, applied to that result, radius 3 with offset (0, 1) and 0.3f; both use
        // ih.a_2.g and toolbarShape.
        val withOuterShadow = w1.f_2.g(
            cardModifier, toolbarShape,
            f2.d_2(shadowRadius, shadowColor, (outerOffsetX shl 32) or (outerOffsetY.toLong() and 0xffffffffL), 0.15f, 36)
        )
        // Same packing for (0, 1): 1f has raw bits 0x3F800000, so innerOffset is
        // 0x000000003F800000.
        val innerOffset = (zero.toRawBits().toLong() shl 32) or (1f.toRawBits().toLong() and 0xffffffffL)
        // The card gets the resolved colors, content padding and shape with two zero values; its
        // content is built by m1.j.c from 2073694572 and the vm.h_2 object.
        b1.u2_2.a(
            w1.f_2.g(withOuterShadow, toolbarShape, f2.d_2(3f, shadowColor, innerOffset, 0.3f, 36)), toolbarColors,
            toolbarContentPadding, toolbarShape, zero, zero,
            m1.j.c(
                2073694572,
                vm.h_2(measuredHeight, onNavigateToUpsertChildScreen, currentAppUsageLimit, onAction, isEnabled),
                composer
            ),
            composer, 905972742
        )
        composer.p(true)
    } else {
        composer.U()
        toolbarModifier = modifier
        toolbarShape = shape
        toolbarPadding = outerPadding
        toolbarContentPadding = contentPadding
        toolbarColors = colors
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = em.h1_2(
            isEnabled, currentAppUsageLimit, toolbarModifier, toolbarShape, toolbarPadding, toolbarContentPadding,
            heightPadding, toolbarColors, onAction, onNavigateToUpsertChildScreen, changed
        )
    }
}

/**
 * Draws a single-line chip whose background and text colors depend on isSelected when defaults
 * apply; unlike AddChildButton, the title always comes from the argument.
 */
fun ToolbarChip(
    isSelected: Boolean,
    title: String?,
    modifier: s1.r?,
    shape: z1.o0_2?,
    backgroundColor: Long,
    contentPadding: d0.s1_2?,
    textStyle: e3.v0_2?,
    maxLines: Int,
    onClick: () -> Unit,
    composer: e1.s_2,
    changed: Int,
) {
    composer.c0(-1964025547)
    // Mask example: with changed = 0 and all three checks false, 2 | 16 | (0xcb2580 & 0x2492493) |
    // 0x2000000 equals 0x2492492 = 38347922, so R gets false; a true check sets 4, 32 or 0x4000000
    // instead, which the mask drops.
    val dirty = changed or (if (composer.g(isSelected)) 4 else 2) or (if (composer.f(title)) 32 else 16) or 0xcb2580 or
        (if (composer.h(onClick)) 67108864 else 33554432)
    var color = backgroundColor
    var lines = maxLines
    val chipModifier: s1.r?
    val style: e3.v0_2?
    val chipShape: z1.o0_2?
    val padding: d0.s1_2?
    if (com.gartafen.dozabanesho.R(dirty and 1, (0x2492493 and dirty) != 38347922)) {
        composer.W()
        val textDirty: Int
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            chipShape = shape
            padding = contentPadding
            style = textStyle
            // Both branches clear the bits 0x38fc00 from dirty; only textDirty's title bits are
            // read later.
            textDirty = dirty and 0x38fc00.inv()
            chipModifier = modifier
        } else {
            chipShape = l0.f_2.a
            // Selected chips take background field h and text field i from the scheme read from
            // b1.p0_2.a; unselected chips use z1.t_2.f and text field s.
            if (isSelected) {
                composer.a0(-1937900665)
                color = (composer.j(b1.p0_2.a) as b1.o0_2).h
                composer.p(false)
            } else {
                composer.a0(-1937899360)
                composer.p(false)
                color = z1.t_2.f
            }
            val horizontalPadding = 12f
            val verticalPadding = 8f
            val chipPadding = d0.u1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            val baseStyle = composer.j(b1.gc_2.a) as e3.v0_2
            val fontSize = qt.l_2.m(10)
            val lineHeight = qt.l_2.m(14)
            val fontWeight = i3.t_2.i
            val textColor: Long
            if (isSelected) {
                composer.a0(-1937886615)
                textColor = (composer.j(b1.p0_2.a) as b1.o0_2).i
                composer.p(false)
            } else {
                composer.a0(-1937884475)
                textColor = (composer.j(b1.p0_2.a) as b1.o0_2).s
                composer.p(false)
            }
            style = e3.v0_2.a(
                baseStyle, textColor, fontSize, fontWeight, null, 0L, null, null, 3, 0, lineHeight, null, null,
                16613368
            )
            val emptyModifier = s1.o_2.b
            padding = chipPadding
            lines = 1
            textDirty = dirty and 0x38fc00.inv()
            chipModifier = emptyModifier
        }
        composer.q()
        // (textDirty shr 3) and 0xe moves the title bits from 0x70 down to 0xe, matching title's
        // place as the first argument here: a title check of 32 becomes 4, and 16 becomes 2.
        b1.gc_2.b(
            title,
            d0.e_2.y(
                x.m_2.k(
                    x.m_2.f(w1.f_2.b(chipModifier, chipShape), color, z1.a0_2.b), false, null, b3.k_2(0), onClick,
                    11
                ),
                padding
            ),
            0L, null, 0L, null, null, 0L, null, 0L, 0, false, lines, 0, style, composer, (textDirty shr 3) and 0xe,
            24576, 114684
        )
    } else {
        composer.U()
        chipModifier = modifier
        chipShape = shape
        padding = contentPadding
        style = textStyle
    }
    val scope = composer.t()
    if (scope != null) {
        // color and lines hold the resolved values, so a selected chip under defaults stores the
        // scheme color, not backgroundColor.
        scope.d = au.a0_2(isSelected, title, chipModifier, chipShape, color, padding, style, lines, onClick, changed)
    }
}

/**
 * Validates iterations and speed, scales speed by the system setting and holds three slot objects:
 * a va.h_2 animatable, a state initialised to playing, and a progress lambda over the animatable.
 * It then draws through CompositionCanvas, passing that lambda as progress.
 */
fun CompositionAnimation(
    composition: ra.a_2?,
    modifier: s1.r?,
    speed: Float,
    iterations: Int,
    composer: e1.s_2,
    changed: Int,
) {
    composer.c0(1331239405)
    // playing is fixed at true, so the state below starts true and the key array always contains
    // true.
    val playing: Boolean = true
    composer.b0(683659508)
    val behavior = va.n_2.Immediately
    // Both checks throw IllegalArgumentException before any slot is read: iterations must be at
    // least 1, and speed must be neither infinite nor NaN. Zero and negative finite speeds pass.
    if (iterations <= 0) {
        throw IllegalArgumentException("Iterations must be a positive number ($iterations).")
    }
    if (speed.isInfinite() || speed.isNaN()) {
        throw IllegalArgumentException("Speed must be a finite number. It is $speed.")
    }
    composer.b0(2024497114)
    composer.b0(-610207850)
    var animatableSlot = composer.O()
    val empty = e1.n_2.a
    if (animatableSlot === empty) {
        animatableSlot = va.h_2()
        composer.l0(animatableSlot)
    }
    val animatable = animatableSlot as va.h_2
    composer.p(false)
    composer.p(false)
    composer.b0(-180606964)
    var activeSlot = composer.O()
    if (activeSlot === empty) {
        activeSlot = e1.j.A(playing)
        composer.l0(activeSlot)
    }
    val activeState = activeSlot as e1.z0_2
    composer.p(false)
    composer.b0(-180606834)
    val context = composer.j(u2.n0_2.b) as Context
    // Follows the system animator duration scale
    val scaledSpeed = speed / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
    composer.p(false)
    // The array lists composition, playing, a null entry, scaledSpeed and iterations; the va.a_2
    // object gets the same values plus animatable, behavior Immediately and activeState.
    e1.j.h(
        arrayOf<Any?>(composition, playing, null, scaledSpeed, iterations),
        va.a_2(animatable, composition, iterations, scaledSpeed, behavior, activeState, null), composer
    )
    composer.p(false)
    composer.b0(185157769)
    val animatableChanged = composer.f(animatable)
    var progressSlot = composer.O()
    // Rebuilt when composer.f(animatable) reports a change or the slot is empty; otherwise the
    // same lambda object is reused.
    if (animatableChanged || progressSlot === empty) {
        progressSlot = c3.c_2(15, animatable)
        composer.l0(progressSlot)
    }
    val progress = progressSlot as () -> Float
    composer.p(false)
    val shifted = changed shr 12
    // (changed shl 3) and 0x380 moves the modifier bits from 0x70 here to 0x380, matching
    // modifier's third position in CompositionCanvas: 0x20 becomes 0x100. The last argument,
    // 32768, is passed as defaults.
    CompositionCanvas(
        composition, progress, modifier, composer,
        ((changed shl 3) and 0x380) or 0x40000008 or (shifted and 0x1c00) or (0xe000 and shifted) or
            (shifted and 0x70000),
        32768
    )
    val scope = composer.t()
    if (scope != null) {
        // Stores the unscaled speed; scaling by the system setting happens inside this function
        // each time it runs.
        scope.d = va.k_2(composition, modifier, speed, iterations, changed)
    }
}

/**
 * Draws the composition into a box sized from its bounds when the composition is non-null and b()
 * is non-zero; otherwise only d0.q_2.a runs with the modifier. The drawable and Matrix are created
 * once per slot, and the state object is recreated with null whenever composer.f(composition)
 * reports a change.
 */
fun CompositionCanvas(
    composition: ra.a_2?,
    progress: () -> Float,
    modifier: s1.r?,
    composer: e1.s_2,
    changed: Int,
    defaults: Int,
) {
    composer.c0(382909894)
    composer.b0(185152185)
    var drawableSlot = composer.O()
    val empty = e1.n_2.a
    if (drawableSlot === empty) {
        drawableSlot = ra.j()
        composer.l0(drawableSlot)
    }
    val drawable = drawableSlot as ra.j
    composer.p(false)
    composer.b0(185152232)
    var matrixSlot = composer.O()
    if (matrixSlot === empty) {
        matrixSlot = Matrix()
        composer.l0(matrixSlot)
    }
    val matrix = matrixSlot as Matrix
    composer.p(false)
    composer.b0(185152312)
    val compositionChanged = composer.f(composition)
    var stateSlot = composer.O()
    if (compositionChanged || stateSlot === empty) {
        stateSlot = e1.j.A(null)
        composer.l0(stateSlot)
    }
    val state = stateSlot as e1.z0_2
    composer.p(false)
    composer.b0(185152364)
    if (composition != null && composition.b() != 0.0f) {
        composer.p(false)
        val bounds = composition.k
        val context = composer.j(u2.n0_2.b) as Context
        val width = bounds.width()
        val height = bounds.height()
        // Example: bounds 200 by 100 give va.l_2(200, 100) on the modifier; modifier must be
        // non-null here because of the !!.
        x.m_2.b(
            modifier!!.h(va.l_2(width, height)),
            va.j(bounds, matrix, drawable, composition, context, progress, state), composer, 0
        )
        val scope = composer.t()
        if (scope != null) {
            // The trailing argument differs by branch: 1 here, 0 below.
            scope.d = va.i_2(composition, progress, modifier, changed, defaults, 1)
        }
    } else {
        // Nothing to draw yet: only reserve the layout space
        d0.q_2.a(modifier, composer, (changed shr 6) and 0xe)
        composer.p(false)
        val scope = composer.t()
        if (scope != null) {
            scope.d = va.i_2(composition, progress, modifier, changed, defaults, 0)
        }
    }
}

/**
 * Shows an attachment field that is read-only under defaults, with a pick handler built by au.m_2
 * from two launchers registered with contracts g.a_2(1) and g.a_2(0); both launcher callbacks are
 * built around onAction. The placeholder depends on whether uri is null, and an error message is
 * shown only when errorText is non-null.
 */
fun AttachmentTextField(
    isEnabled: Boolean,
    uri: Uri?,
    errorText: UiText?,
    modifier: s1.r?,
    readOnly: Boolean,
    title: String?,
    placeholder: String?,
    supportingText: String?,
    leadingIcon: e2.b_2?,
    trailingIcon: e2.b_2?,
    keyboardType: Int,
    imeAction: Int,
    onAction: (Any?) -> Unit,
    composer: e1.s_2,
    changed: Int,
    changed1: Int,
) {
    composer.c0(-1052920032)
    val firstDirty = changed or (if (composer.g(isEnabled)) 4 else 2) or (if (composer.h(uri)) 32 else 16)
    val errorChanged = composer.f(errorText)
    // Mask example: with changed = 0 and the three checks false, 2 | 16 | 128 | (0x12496c00 &
    // 0x12492493) = 0x12492492 = 306783378, so the first test is false; a true check sets 4, 32 or
    // 256 instead, each outside the mask.
    val dirty = firstDirty or (if (errorChanged) 256 else 128) or 0x12496c00
    var dirty1 = changed1 or 0x36
    // onAction is checked only when changed1 has no bits in 0x180; otherwise the caller's bits are
    // kept. Example: changed1 = 0 and h(onAction) true give dirty1 = 0x36 | 0x100 = 0x136, so
    // dirty1 & 0x93 is 0x12, not 146, and the body runs.
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.h(onAction)) 256 else 128)
    }
    var fieldReadOnly = readOnly
    var fieldKeyboardType = keyboardType
    var fieldImeAction = imeAction
    val fieldModifier: s1.r?
    val fieldTitle: String?
    val fieldPlaceholder: String?
    val fieldSupportingText: String?
    val fieldLeadingIcon: e2.b_2?
    val fieldTrailingIcon: e2.b_2?
    if (com.gartafen.dozabanesho.R(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 0x93) != 146)) {
        composer.W()
        val textDirty: Int
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            fieldTitle = title
            fieldPlaceholder = placeholder
            fieldSupportingText = supportingText
            fieldLeadingIcon = leadingIcon
            fieldTrailingIcon = trailingIcon
            textDirty = dirty and 0x8000ffff.toInt()
            fieldModifier = modifier
        } else {
            fieldTitle = qt.m_2.k(R.string.new_ticket_textfield_attachment_file_title, composer)
            // A null uri selects the placeholder resource; any non-null uri selects the 'selected'
            // resource.
            fieldPlaceholder = qt.m_2.k(
                if (uri == null) R.string.new_ticket_textfield_attachment_file_placeholder
                else R.string.new_ticket_textfield_attachment_selected,
                composer
            )
            fieldSupportingText = qt.m_2.k(R.string.new_ticket_textfield_attachment_file_supporting_text, composer)
            fieldLeadingIcon = qt.l_2.o(R.drawable.ic_support_textfield_attachment, composer)
            fieldTrailingIcon = qt.l_2.o(R.drawable.ic_support_attachment_file, composer)
            fieldModifier = s1.o_2.b
            // The default branch forces readOnly true, keyboard type 1 and IME action 7,
            // overriding the arguments; the other branches keep them.
            fieldKeyboardType = 1
            fieldReadOnly = true
            fieldImeAction = 7
            textDirty = dirty and 0x8000ffff.toInt()
        }
        composer.q()
        val context = composer.j(u2.n0_2.b) as Context
        val primaryContract = g.a_2(1)
        val onActionBits = dirty1 and 0x380
        // Both callbacks are rebuilt only when the onAction bits of dirty1 equal 256 or their slot
        // is empty; when they equal 128 the stored callbacks are reused.
        val primaryChanged = onActionBits == 256
        var primaryCallback = composer.O()
        val empty = e1.n_2.a
        if (primaryChanged || primaryCallback === empty) {
            primaryCallback = b1.f7_2(22, onAction)
            composer.l0(primaryCallback)
        }
        val primaryLauncher = be.t1_2.S(primaryContract, primaryCallback as (Any?) -> Unit, composer)
        val secondaryContract = g.a_2(0)
        val secondaryChanged = onActionBits == 256
        var secondaryCallback = composer.O()
        if (secondaryChanged || secondaryCallback === empty) {
            secondaryCallback = b1.f7_2(23, onAction)
            composer.l0(secondaryCallback)
        }
        val secondaryLauncher = be.t1_2.S(secondaryContract, secondaryCallback as (Any?) -> Unit, composer)
        val errorMessage: String?
        if (errorText == null) {
            composer.a0(-1392654281)
            composer.p(false)
            errorMessage = null
        } else {
            composer.a0(1756190986)
            // errorMessage stays null for a null errorText, and eh.r.s receives that null in place
            // of an error string.
            errorMessage = errorText.asString(composer)
            composer.p(false)
        }
        val fillWidth = fieldModifier!!.h(d0.e2_2.a)
        // Non-short-circuit or, so all three composer.h checks run every time.
        val launchersChanged = composer.h(primaryLauncher) or composer.h(secondaryLauncher) or composer.h(context)
        var pickHandler = composer.O()
        if (launchersChanged || pickHandler === empty) {
            pickHandler = au.m_2(primaryLauncher, secondaryLauncher, context, 25)
            composer.l0(pickHandler)
        }
        // The pick handler is attached to the full-width modifier built from fieldModifier, which
        // must be non-null because of the !! above.
        val pickerModifier = x1.d_2.u(fillWidth, pickHandler as (Any?) -> Unit)
        var valueChangeSlot = composer.O()
        if (valueChangeSlot === empty) {
            valueChangeSlot = ul.a_2(2)
            composer.l0(valueChangeSlot)
        }
        val onValueChange = valueChangeSlot as (Any?) -> Unit
        // dirty1 shl 15 moves its 0xe and 0x70 bits to 0x70000 and 0x380000; for example, 0x6 in
        // dirty1 becomes 0x30000.
        val shifted = dirty1 shl 15
        eh.r.s(
            isEnabled, "", fieldTitle, fieldPlaceholder, errorMessage, fieldKeyboardType, fieldImeAction,
            pickerModifier, false, fieldReadOnly, false, false, 0, 0, null, null, 0L, 0L, null, 0, 0L, 0L, 0L, null,
            null, fieldSupportingText, 0L, 0L, null, 0L, 0L, null, 0, fieldLeadingIcon, 0.0f, fieldTrailingIcon,
            0.0f, 0, false, null, 0.0f, onValueChange, null, composer,
            (textDirty and 0xe) or 0x30 or (0x70000 and shifted) or (shifted and 0x380000) or 0x30000000,
            0, 0, 16777216, 12582920, 1879047424, 982463
        )
    } else {
        composer.U()
        fieldModifier = modifier
        fieldTitle = title
        fieldPlaceholder = placeholder
        fieldSupportingText = supportingText
        fieldLeadingIcon = leadingIcon
        fieldTrailingIcon = trailingIcon
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = us.a_2(
            isEnabled, uri, errorText, fieldModifier, fieldReadOnly, fieldTitle, fieldPlaceholder,
            fieldSupportingText, fieldLeadingIcon, fieldTrailingIcon, fieldKeyboardType, fieldImeAction, onAction,
            changed, changed1
        )
    }
}

/**
 * Resolves a NewTicketViewModel when none is passed, collects its state, forwards its events to
 * one handler and lays out the screen with a co.z_2 object and content. The coroutine scope and
 * snackbarHostState are created once per slot, and snackbarHostState is shared by the event
 * handler and the co.z_2 object.
 */
fun NewTicketScreen(
    userViewModel: UserViewModel,
    onNavigateUp: () -> Unit,
    viewModel: NewTicketViewModel?,
    composer: e1.s_2,
    changed: Int,
) {
    composer.c0(986396163)
    // Mask example: changed = 0 with both checks false gives 2 | 16 | 0x80 = 0x92 = 146, so R gets
    // false; h(userViewModel) or h(onNavigateUp) true sets 4 or 32 instead and the masked value
    // differs.
    val dirty = changed or (if (composer.h(userViewModel)) 4 else 2) or (if (composer.h(onNavigateUp)) 32 else 16) or
        0x80
    val ticketViewModel: NewTicketViewModel?
    if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
        composer.W()
        val innerDirty: Int
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            // Clears bits 0x380 in both branches; only the onNavigateUp bits 0x70 of innerDirty
            // are read later.
            innerDirty = dirty and 0x380.inv()
            ticketViewModel = viewModel
        } else {
            val owner: ViewModelStoreOwner = u5.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val koinScope = a4_2.I(owner, composer)
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                t5.a_2.b
            }
            ticketViewModel = qy.b_2.y(NewTicketViewModel::class, owner, koinScope, extras, composer) as NewTicketViewModel
            innerDirty = dirty and 0x380.inv()
        }
        composer.q()
        val context = composer.j(u2.n0_2.b) as Context
        var scopeSlot = composer.O()
        val empty = e1.n_2.a
        if (scopeSlot === empty) {
            scopeSlot = e1.j.p(composer)
            composer.l0(scopeSlot)
        }
        val coroutineScope = scopeSlot as jx.a0_2
        var hostStateSlot = composer.O()
        if (hostStateSlot === empty) {
            hostStateSlot = b1.ha_2()
            composer.l0(hostStateSlot)
        }
        val snackbarHostState = hostStateSlot as b1.ha_2
        val state = qv.h_2.n(ticketViewModel!!.state, composer)
        val events = ticketViewModel.events
        // Example: innerDirty & 0x70 is 32 when composer.h(onNavigateUp) returned true, and 16
        // when it returned false.
        val onNavigateUpChanged = (innerDirty and 0x70) == 32
        val anyChanged = composer.h(userViewModel) or onNavigateUpChanged or composer.h(context) or
            composer.h(coroutineScope) or composer.h(ticketViewModel)
        var eventHandler = composer.O()
        // The handler captures onNavigateUp, userViewModel, context, the coroutine scope,
        // snackbarHostState and the view model, so it is rebuilt when any of them changes.
        if (anyChanged || eventHandler === empty) {
            eventHandler = d0.s_2(onNavigateUp, userViewModel, context, coroutineScope, snackbarHostState, ticketViewModel, 3)
            composer.l0(eventHandler)
        }
        f5_2.e(events, eventHandler as (Any?) -> Unit, composer, 0)
        val containerColor = z1.t_2.f
        // The layout fills the size with d0.e2_2.c and uses z1.t_2.f as container color; the
        // content object gets onNavigateUp, the collected state and the view model.
        b1.a7_2.a(
            d0.e2_2.c, null, null, m1.j.c(-1092484355, co.z_2(snackbarHostState, 12), composer), null, 0,
            containerColor, 0L, null,
            m1.j.c(903528660, eo.y_2(onNavigateUp, state, ticketViewModel, 5), composer), composer, 806882310, 438
        )
    } else {
        composer.U()
        ticketViewModel = viewModel
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = b1.q3(changed, 22, userViewModel, onNavigateUp, ticketViewModel)
    }
}

/** Builds a rectangle from a packed offset and a packed size (x/width in the high half, y/height in the low half). */
fun rectOf(offset: Long, size: Long): y1.b_2 {
    // Example: x = 10f and y = 20f in offset, with width 30f and height 40f in size, give left 10,
    // top 20, right 40 and bottom 60.
    val xBits = (offset shr 32).toInt()
    val left = Float.fromBits(xBits)
    val yBits = (offset and 0xffffffffL).toInt()
    val top = Float.fromBits(yBits)
    val leftAgain = Float.fromBits(xBits)
    val right = Float.fromBits((size shr 32).toInt()) + leftAgain
    val topAgain = Float.fromBits(yBits)
    val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + topAgain
    return y1.b_2(left, top, right, bottom)
}

/** Walks from a group of the writer up to the root, collecting one entry per enclosing group. */
fun writerGroupPath(writer: e1.k2_2, childGroup: Int?, start: Int, parentOverride: Int?): List<Any?> {
    var child: Any? = childGroup
    var group = start
    // Returns an empty list when writer.w is true or writer.p() is 0.
    if (!writer.w && writer.p() != 0) {
        val pathBuilder: ad.h2_2 = r1.k_2(writer)
        var parent: Int
        // The parent is parentOverride when given, else writer.v; when v is negative it is
        // computed with writer.E from the group array and group.
        if (parentOverride != null) {
            parent = parentOverride
        } else {
            parent = writer.v
            if (parent < 0) {
                parent = writer.E(writer.b, group)
            }
        }
        // Without a childGroup, the first child entry is derived as writer.i minus writer.N for
        // this group's address, plus entry.b when writer.s_3 holds an entry for group.
        if (childGroup == null) {
            val slotOffset = writer.i - writer.N(writer.b, writer.r(group))
            val sizes = writer.s_3
            var adjustment = 0
            if (sizes != null) {
                val entry = sizes.b(group) as s.e0_2?
                if (entry != null) {
                    adjustment = entry.b
                }
            }
            child = slotOffset + adjustment
        }
        val address = writer.r(group) * 5
        val groups = writer.b
        var key: Int
        // Each group takes 5 ints in writer.b, so an address below the size means group has a
        // record; otherwise the walk starts one level up, at parent, using parent's key.
        if (address < groups.size) {
            key = writer.s(group)
        } else {
            val nextParent = if (parent >= 0) writer.E(groups, parent) else parent
            key = writer.s(parent)
            group = parent
            parent = nextParent
        }
        // Each step records key, the group's data (only when bit 0x20000000 of its second int is
        // set, otherwise the empty marker), writer.O(group) and the current child. writer.b(group)
        // then becomes the child for the next level up. The walk ends once parent is negative.
        while (group >= 0) {
            val groupAddress = writer.r(group)
            pathBuilder.H(
                key,
                if ((writer.b[groupAddress * 5 + 1] and 0x20000000) != 0) writer.t(group) else e1.n_2.a,
                writer.O(group),
                child
            )
            child = writer.b(group)
            if (parent >= 0) {
                val nextParent = writer.E(writer.b, parent)
                key = writer.s(parent)
                group = parent
                parent = nextParent
                continue
            }
            group = parent
        }
        return pathBuilder.b as ArrayList<Any?>
    }
    return emptyList()
}

@Throws(IOException::class)
fun combineBuffers(buffers: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
    // An empty deque gives an empty array regardless of totalLength.
    if (buffers.isEmpty()) {
        return ByteArray(0)
    }
    val first = buffers.remove()
    // When the first buffer has exactly totalLength bytes, that same array object is returned
    // without a copy.
    if (first.size == totalLength) {
        return first
    }
    var remaining = totalLength - first.size
    // copyOf also truncates: if the first buffer is longer than totalLength, remaining is negative
    // and the loop is skipped. Example: buffers of 128 and 512 with totalLength 300 give a
    // 300-byte array, 128 bytes from the first and 172 from the second at offset 128.
    val result = Arrays.copyOf(first, totalLength)
    while (remaining > 0) {
        // remove() throws NoSuchElementException if the deque runs out, so the buffers must hold
        // at least totalLength bytes in total.
        val buffer = buffers.remove()
        val bytesToCopy = Math.min(remaining, buffer.size)
        System.arraycopy(buffer, 0, result, totalLength - remaining, bytesToCopy)
        remaining -= bytesToCopy
    }
    return result
}

/**
 * Folds the list from the end, so each structure has everything after it appended at its leaves:
 * [A, B] becomes appendStructure(A, appendStructure(B, empty)), which is then simplified with no
 * carried operations.
 */
fun concatStructures(structures: List<zx.l_2>): zx.l_2 {
    val empty = emptyList<Any?>()
    var result = zx.l_2(empty, empty)
    if (!structures.isEmpty()) {
        val iterator = structures.listIterator(structures.size)
        while (iterator.hasPrevious()) {
            result = appendStructure(iterator.previous(), result)
        }
    }
    return simplifyStructure(result, empty)
}

/** Appends [other] after every leaf of [structure]. */
fun appendStructure(structure: zx.l_2, other: zx.l_2): zx.l_2 {
    val next = structure.b
    val operations = structure.a
    // Leaf case: the leaf's own operations are followed by other's, and other's followers become
    // its followers. This happens at every leaf, so a structure with three leaves receives other's
    // operations three times.
    if (next.isEmpty()) {
        return zx.l_2(operations + other.a, other.b)
    }
    return zx.l_2(operations, next.map { appendStructure(it as zx.l_2, other) })
}

/** Merges adjacent span operations and pushes unconditional operations down to the leaves. */
fun simplifyStructure(structure: zx.l_2, carried: List<Any?>): zx.l_2 {
    // Example: operations [F(a), P, F(b), Q] with no followers and nothing carried, where F is
    // zx.f_2, P is zx.p_2 and Q is anything else, give [F(a + b), Q] followed by one leaf holding
    // [P]. A zx.p_2 between two zx.f_2 does not break the merge.
    val operations = ArrayList<Any?>()
    val modifications = carried.toMutableList()
    var pending: MutableList<Any?>? = null
    for (operation in structure.a as List<zx.k_2>) {
        if (operation is zx.f_2) {
            if (pending != null) {
                pending.addAll(operation.a)
                continue
            }
            pending = operation.a.toMutableList()
            continue
        }
        // zx.p_2 operations leave this level and are carried to every child; they end up in the
        // leaf added where no followers remain.
        if (operation is zx.p_2) {
            modifications.add(operation)
            continue
        }
        if (pending != null) {
            operations.add(zx.f_2(pending))
            pending = null
        }
        operations.add(operation)
    }
    val simplified = ArrayList<Any?>()
    var followers: List<Any?> = simplified
    for (nextStructure in structure.b as List<zx.l_2>) {
        val child = simplifyStructure(nextStructure, modifications)
        var flattened: Collection<Any?>
        // A simplified child without operations is replaced by its own followers; when it has
        // none, it is kept as it is.
        if (child.a.isEmpty()) {
            flattened = child.b
            if (flattened.isEmpty()) {
                flattened = listOf(child)
            }
        } else {
            flattened = listOf(child)
        }
        simplified.addAll(flattened)
    }
    // A structure without followers ends in one leaf holding the carried zx.p_2 operations, even
    // when that list is empty.
    if (simplified.isEmpty()) {
        followers = listOf(zx.l_2(modifications, emptyList<Any?>()))
    }
    if (pending == null) {
        return zx.l_2(operations, followers)
    }
    // Trailing zx.f_2 operations move into the followers only if at least one follower starts with
    // a zx.f_2. They are merged into that first operation, and every other follower gets a new
    // zx.f_2 placed first. Otherwise the pending list stays at the end of this level.
    if (followers.any { (it as zx.l_2).a.firstOrNull() is zx.f_2 }) {
        val merged = followers.map { follower ->
            follower as zx.l_2
            val followerOperations = follower.a
            val followerNext = follower.b
            val first = followerOperations.firstOrNull()
            if (first is zx.f_2) {
                zx.l_2(listOf(zx.f_2(pending + first.a)) + followerOperations.drop(1), followerNext)
            } else if (first == null) {
                zx.l_2(listOf(zx.f_2(pending)), followerNext)
            } else {
                zx.l_2(listOf(zx.f_2(pending)) + followerOperations, followerNext)
            }
        }
        return zx.l_2(operations, merged)
    }
    operations.add(zx.f_2(pending))
    return zx.l_2(operations, followers)
}

/** Counts the currently excluded entries of a selection. */
fun selectionOptions(selection: u6.s_2): v6.h_2 {
    // One timestamp is taken up front, so every index is tested against the same time. Example:
    // length 4 with selection.a true for one index gives v6.h_2(1, 0, 4, 1).
    val nowMs = SystemClock.elapsedRealtime()
    val length = selection.length()
    var excluded = 0
    for (index in 0 until length) {
        if (selection.a(index, nowMs)) {
            excluded++
        }
    }
    return v6.h_2(1, 0, length, excluded)
}

/** Searches the groups in [start, end) for the one that holds [target]. */
fun findGroupIndex(reader: e1.g2_2, target: e1.w_2, start: Int, end: Int): Int? {
    var index = start
    val groups = reader.b
    while (true) {
        var match: e1.p_2? = null
        if (index >= end) {
            return null
        }
        // Each group takes 5 ints in reader.b; adding the int at offset 3 gives nextIndex, where
        // the search resumes after any nested search. Example: a group at 0 with that value 4
        // gives nextIndex 4, so groups 1 to 3 are searched first when reader.d(0) holds.
        val nextIndex = groups[index * 5 + 3] + index
        // A match needs reader.j(index), key 206 from reader.i, reader.p equal to e1.u_2.e, slot 0
        // holding an e1.b2_2 whose a is an e1.p_2, and that value's a equal to target. The search
        // is depth-first and returns the first such index.
        if (reader.j(index) && reader.i(index) == 206 && reader.p(groups, index) == e1.u_2.e) {
            val slot = reader.h(index, 0)
            val holder: e1.b2_2? = if (slot is e1.b2_2) slot else null
            val value: e1.a2_2? = holder?.a
            if (value is e1.p_2) {
                match = value
            }
            if (match != null && match.a.equals(target)) {
                return index
            }
        }
        if (reader.d(index)) {
            index++
            val found = findGroupIndex(reader, target, index, nextIndex)
            if (found != null) {
                return found
            }
        }
        index = nextIndex
    }
}

/** Reuses the given or the last created instance when all inputs match, otherwise creates and caches a new one. */
fun cachedConstrainer(
    last: b1.v2?,
    layoutDirection: r3.p_2,
    style: e3.v0_2,
    density: r3.e_2,
    fontResolver: i3.i_2,
): b1.v2 {
    // Two levels of reuse, first last and then the single shared b1.v2.h. Both checks compare
    // layout direction and font resolver by identity, the resolved style with ==, and density.b()
    // with the stored density's a.
    if (last != null && layoutDirection === last.c && e3.r.h(style, layoutDirection) == last.d &&
        density.b() == (last.e as r3.f_2).a && fontResolver === last.f
    ) {
        return last
    }
    val cached = b1.v2.h
    if (cached != null && layoutDirection === cached.c && e3.r.h(style, layoutDirection) == cached.d &&
        density.b() == (cached.e as r3.f_2).a && fontResolver === cached.f
    ) {
        return cached
    }
    val resolvedStyle = e3.r.h(style, layoutDirection)
    val densityValue = density.b()
    // The new instance stores an r3.f_2 built from densityValue and R(), and replaces whatever
    // b1.v2.h held before.
    val fontScale = com.gartafen.dozabanesho.R()
    val densityCopy = r3.f_2(densityValue, fontScale)
    val created = b1.v2(layoutDirection, resolvedStyle, densityCopy, fontResolver)
    b1.v2.h = created
    return created
}

/**
 * Returns the real parent first; only a view without a parent falls back to the tag under
 * R.id.view_tree_disjoint_parent, and a tag of any other type yields null.
 */
fun View.parentOrDisjointParent(): ViewParent? {
    val parent = parent
    if (parent != null) {
        return parent
    }
    val tag = getTag(R.id.view_tree_disjoint_parent)
    if (tag is ViewParent) {
        return tag
    }
    return null
}

/** Reads the whole stream into memory with growing chunk sizes. */
@Throws(IOException::class)
fun readAllBytes(input: ze.d_2): ByteArray {
    val buffers = ArrayDeque<ByteArray>(20)
    // highestOneBit(0) is 0, so the first chunk is max(128, 0) = 128 bytes. Growth is fourfold
    // below 4096 and twofold after: 128, 512, 2048, 8192, 16384 and so on.
    var bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
    var totalLength = 0
    while (totalLength < 2147483639) {
        // The total is capped at 2147483639 bytes; each chunk is trimmed so the sum never passes
        // that cap.
        val chunkSize = Math.min(bufferSize, 2147483639 - totalLength)
        val buffer = ByteArray(chunkSize)
        buffers.add(buffer)
        var offset = 0
        // Each chunk is filled completely before the next is allocated, since read may return
        // fewer bytes than asked.
        while (offset < chunkSize) {
            val read = input.read(buffer, offset, chunkSize - offset)
            if (read == -1) {
                // At end of input the last chunk is usually only partly filled, and combineBuffers
                // cuts the result to totalLength. Empty input gives one 128-byte chunk and
                // totalLength 0, so the result is an empty array.
                return combineBuffers(buffers, totalLength)
            }
            offset += read
            totalLength += read
        }
        val grownSize = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
        if (grownSize > 2147483647L) {
            bufferSize = Int.MAX_VALUE
            continue
        }
        if (grownSize < -2147483648L) {
            bufferSize = Int.MIN_VALUE
            continue
        }
        bufferSize = grownSize.toInt()
    }
    // After the cap, one more read() decides: end of input returns all 2147483639 bytes, and
    // anything else throws OutOfMemoryError.
    if (input.read() != -1) {
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }
    return combineBuffers(buffers, 2147483639)
}

/**
 * Maps a ProfileDto to a Profile: a null name becomes an empty string for both name fields, a null
 * isActive becomes false, a null label falls back to group?.name and may stay null, and null items
 * become an empty list.
 */
fun ProfileDto.toProfile(): Profile {
    val profileId = id
    val profileName = name
    val firstName = profileName ?: ""
    val displayName = profileName ?: ""
    val imagePath = image
    // imageUrl is null for a null image; otherwise the path is appended to a fixed media prefix.
    val imageUrl = if (imagePath != null) "https://media.example/uploads$imagePath" else null
    val enabled = isActive ?: false
    var profileLabel = label
    if (profileLabel == null) {
        profileLabel = group?.name
    }
    // Each item is converted by be.t1_2.Z, and the order is kept.
    val profileItems = items?.map { be.t1_2.Z(it) } ?: emptyList()
    val profileNote = note
    return Profile(profileId, firstName, displayName, imageUrl, enabled, profileLabel, profileItems, profileNote)
}

/**
 * Copies the characters one by one into a new array of the same length; an empty string gives an
 * empty array.
 */
fun charsOf(text: String): CharArray {
    val length = text.length
    val chars = CharArray(length)
    for (index in 0 until length) {
        chars[index] = text[index]
    }
    return chars
}

/** Walks from a group of the reader up to the root, collecting one entry per enclosing group. */
fun readerGroupPath(reader: e1.g2_2, start: Int, childGroup: Int?): ArrayList<Any?> {
    var child: Any? = childGroup
    val pathBuilder: ad.h2_2 = r1.k_2(reader)
    var index = start
    // parent and anchor are read before the loop. Each step records key, data (only when reader.k
    // holds, otherwise the empty marker), reader.a.j(index) and child, then moves up, with this
    // group's anchor becoming the child in the parent's entry. The first entry gets childGroup,
    // which may be null.
    var parent = reader.q(index)
    var anchor = reader.a(index)
    while (index >= 0) {
        val data = if (reader.k(index)) reader.p(reader.b, index) else e1.n_2.a
        pathBuilder.H(reader.i(index), data, reader.a.j(index), child)
        if (parent >= 0) {
            val parentAnchor = reader.a(parent)
            val grandParent = reader.q(parent)
            val previousAnchor = anchor
            anchor = parentAnchor
            index = parent
            parent = grandParent
            child = previousAnchor
            continue
        }
        index = parent
        child = anchor
    }
    return pathBuilder.b as ArrayList<Any?>
}
