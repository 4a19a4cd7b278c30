package app.dashboard.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.ui2.a3_2
import app.ui2.a5_2
import app.ui2.gc_2
import app.ui2.j3_2
import app.ui2.k5_2
import app.ui2.o0_2
import app.ui2.o4_2
import app.ui2.o8_2
import app.ui2.p0_2
import app.ui2.u4_2
import app.ui2.v4_2
import app.ui2.y_2
import com.google.android.gms.internal.measurement.a4_2
import com.gartafen.dozabanesho.R
import d0.a2_2
import d0.e2_2
import d0.i0_2
import d0.q2_2
import d0.s1_2
import d0.u1_2
import d0.y1_2
import d1.l0_2
import app.profile.c0_2
import app.profile.n1_2
import app.profile.n_2
import app.profile.s_2
import app.profile.t1_2
import app.profile.w2
import app.profile.x2_2
import e3.v0_2
import app.ui.states.q_2
import app.ui.states.y0
import app.ui.states.z0_2
import app.cartoon.ui.a0_2
import app.cartoon.ui.p1_2
import app.cartoon.ui.q1_2
import app.cartoon.ui.r1_2
import i3.t_2
import app.common.m_2
import app.ui5.p_2
import s1.o_2
import s1.r
import u.j0_2
import u.w_2
import u2.l1_2
import u2.n0_2
import app.support2.e1_2

/**
 * Shared composable lambda instance.
 */
val composableSingleton: m1.e_2 = m1.e_2(-1410004755, false, q_2(14))

// =================================================================================================
// 8. User Navigation Panel
// =================================================================================================

/**
 * Displays the user panel with animated visibility.
 *
 * @param isLoggedIn Controls the visibility of the panel.
 * @param navController Is the current back stack entry passed to the panel content.
 * @param userState Is the state containing the profile info.
 * @param modifier Is applied to the base [r] modifier.
 * @param enterTransition Is entering animation for the panel.
 * @param exitTransition Is exiting animation for the panel.
 * @param contentShape Is the shape of the panel container.
 * @param contentColor Is the color of the panel container.
 * @param contentPadding Is the padding of the panel content.
 * @param onNavigateToScreen Is called with the screen to navigate to.
 */
fun UserNavigationPanel(
    isLoggedIn: Boolean,
    navController: k8.k_2?,
    userState: dh.d_2,
    modifier: r,
    enterTransition: u.o0_2,
    exitTransition: u.p0_2,
    contentShape: z1.o0_2,
    contentColor: Long,
    contentPadding: s1_2,
    onNavigateToScreen: xw.c_2,
    composer: s_2,
    changed: Int,
) {
    var bottomAlignment: s1.h_2 = s1.c_2.m
    var panelColor = contentColor
    composer.c0(486087610)
    // isLoggedIn, navController and userState are checked, and onNavigateToScreen sits at bits
    // 28-30. 0x64b6c00 fills slots 3-8.
    val dirty = changed or (if (composer.g(isLoggedIn)) 4 else 2) or (if (composer.h(navController)) 32 else 16) or
        (if (composer.h(userState)) 256 else 128) or 0x64b6c00 or
        (if (composer.h(onNavigateToScreen)) 536870912 else 268435456)
    val currentModifier: r
    val currentEnterTransition: u.o0_2
    val currentExitTransition: u.p0_2
    val currentShape: z1.o0_2
    val currentContentPadding: s1_2
    if (com.gartafen.dozabanesho.R(dirty and 1, (0x12492493 and dirty) != 306783378)) {
        composer.W()
        val dirtyDefaults: Int
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            currentModifier = modifier
            currentEnterTransition = enterTransition
            currentExitTransition = exitTransition
            currentShape = contentShape
            currentContentPadding = contentPadding
            // 0x1f80000 clears bits 19-24, which are the contentShape and contentColor slots.
            dirtyDefaults = dirty and 0x1f80000.inv()
        } else {
            val fadeInTransition: u.o0_2 = j0_2.d(null, 3)
            val endAlignment: s1.h_2 = s1.c_2.o
            val expandSpec: e1_2?
            if ((0xd and 1) != 0) {
                val one = 1L
                // The Long packs 1 in the high 32 bits and 1 in the low 32 bits, which gives
                // 0x0000000100000001.
                expandSpec = v.d_2.s(0.0f, 400.0f, r3.o_2((one shl 32) or (one and 0xffffffffL)), 1)
            } else {
                expandSpec = null
            }
            val expandAlignment: s1.h_2
            if ((0xd and 2) != 0) {
                expandAlignment = endAlignment
            } else {
                expandAlignment = bottomAlignment
            }
            // Entering is a fade-in combined with an expand, and exiting below is a shrink
            // combined with a fade-out. Both use the same 400.0f spec.
            currentEnterTransition = fadeInTransition.a(
                j0_2.a(
                    if (expandAlignment == s1.c_2.m) s1.c_2.d
                    else if (expandAlignment == endAlignment) s1.c_2.f else s1.c_2.e,
                    expandSpec, u.c_2(1, 10)
                )
            )
            val shrinkEndAlignment: s1.h_2 = s1.c_2.o
            val shrinkSpec: e1_2?
            if ((0xd and 1) != 0) {
                val one = 1L
                shrinkSpec = v.d_2.s(0.0f, 400.0f, r3.o_2((one shl 32) or (one and 0xffffffffL)), 1)
            } else {
                shrinkSpec = null
            }
            // Since 0xd and 2 is 0, bottomAlignment stays s1.c_2.m and the shrink also uses
            // s1.c_2.d.
            if ((0xd and 2) != 0) {
                bottomAlignment = shrinkEndAlignment
            }
            currentExitTransition = j0_2.h(
                if (bottomAlignment == s1.c_2.m) s1.c_2.d
                else if (bottomAlignment == shrinkEndAlignment) s1.c_2.f else s1.c_2.e,
                shrinkSpec, u.c_2(1, 12)
            ).a(j0_2.e(null, 3))
            val roundedShape: l0.e_2 = l0.f_2.a(12f)
            panelColor = ih.a_2.b
            val defaultPadding = u1_2(12f, 8f, 12f, 8f)
            val baseModifier = o_2.b
            dirtyDefaults = dirty and 0x1f80000.inv()
            currentModifier = baseModifier
            currentShape = roundedShape
            currentContentPadding = defaultPadding
        }
        composer.q()
        // isLoggedIn is the first parameter of both calls, so its slot (bits 1-3) passes through
        // unshifted.
        w_2.b(
            isLoggedIn, currentModifier, currentEnterTransition, currentExitTransition, null,
            m1.j.c(
                -948696606,
                UserNavigationPanelContent(
                    currentModifier, currentShape, panelColor, currentContentPadding, navController, userState,
                    onNavigateToScreen
                ),
                composer
            ),
            composer, (dirtyDefaults and 0xe) or 0x30db0
        )
    } else {
        composer.U()
        currentModifier = modifier
        currentEnterTransition = enterTransition
        currentExitTransition = exitTransition
        currentShape = contentShape
        currentContentPadding = contentPadding
    }
    val scope: t1_2? = composer.t()
    if (scope != null) {
        scope.d = pp.b_2(
            isLoggedIn, navController, userState, currentModifier, currentEnterTransition, currentExitTransition,
            currentShape, panelColor, currentContentPadding, onNavigateToScreen, changed
        )
    }
}

// Region: Sub-components

/**
 * Displays a clickable profile avatar.
 * Clicking is enabled only while the user is neither logged in nor loading.
 *
 * @param isLoggedIn Is whether the user is logged in.
 * @param isLoading Is whether the profile is loading.
 * @param imageUrl Is the avatar image address.
 * @param modifier Is applied to the base [r] modifier.
 * @param size Is the avatar size.
 * @param shape Is the avatar shape.
 * @param containerColor Is the color of the avatar container.
 * @param placeholder Is the painter shown as placeholder.
 * @param contentPadding Is the padding of the avatar content.
 * @param onClickTriggered Is called when the user presses the avatar.
 */
fun ProfileAvatar(
    isLoggedIn: Boolean,
    isLoading: Boolean,
    imageUrl: String,
    modifier: r,
    size: Float,
    shape: z1.o0_2,
    containerColor: Long,
    placeholder: e2.b_2,
    contentPadding: s1_2,
    onClickTriggered: xw.a_2,
    composer: s_2,
    changed: Int,
) {
    var avatarSize = size
    var avatarContainerColor = containerColor
    composer.c0(268913747)
    // isLoggedIn, isLoading and imageUrl are checked, and onClickTriggered sits at bits 28-30.
    // 0x6496c00 fills slots 3-8.
    val dirty = changed or (if (composer.g(isLoggedIn)) 4 else 2) or (if (composer.g(isLoading)) 32 else 16) or
        (if (composer.f(imageUrl)) 256 else 128) or 0x6496c00 or
        (if (composer.h(onClickTriggered)) 536870912 else 268435456)
    val currentModifier: r
    val currentShape: z1.o0_2
    val currentPlaceholder: e2.b_2
    val currentContentPadding: s1_2
    if (com.gartafen.dozabanesho.R(dirty and 1, (0x12492493 and dirty) != 306783378)) {
        composer.W()
        val dirtyDefaults: Int
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            currentModifier = modifier
            currentShape = shape
            currentPlaceholder = placeholder
            currentContentPadding = contentPadding
            // 0x1ff0000 clears bits 16-24, which are the shape, containerColor and placeholder
            // slots.
            dirtyDefaults = dirty and 0x1ff0000.inv()
        } else {
            // The defaults are a 44f circle with 6f padding on every side, ih.a_2.r behind it and
            // the placeholder drawable.
            avatarSize = 44f
            val circleShape: l0.e_2 = l0.f_2.a
            avatarContainerColor = ih.a_2.r
            currentPlaceholder = t9.j.e(R.drawable.ic_placeholder_man, composer)
            val defaultPadding = u1_2(6f, 6f, 6f, 6f)
            val baseModifier = o_2.b
            currentShape = circleShape
            currentContentPadding = defaultPadding
            dirtyDefaults = dirty and 0x1ff0000.inv()
            currentModifier = baseModifier
        }
        composer.q()
        val isClickEnabled = !isLoggedIn && !isLoading
        // onClickTriggered (bits 28-30) is shifted right by 27 into bits 1-3. For example,
        // 536870912 shr 27 = 4.
        b1.s_2.f(
            onClickTriggered, currentModifier, isClickEnabled, null, null,
            m1.j.c(
                -393558539,
                ProfileAvatarContent(
                    isLoading, avatarSize, currentShape, isLoggedIn, imageUrl, avatarContainerColor,
                    currentContentPadding, currentPlaceholder
                ),
                composer
            ),
            composer, ((dirtyDefaults shr 27) and 0xe) or 0x180030, 56
        )
    } else {
        composer.U()
        currentModifier = modifier
        currentShape = shape
        currentPlaceholder = placeholder
        currentContentPadding = contentPadding
    }
    val scope: t1_2? = composer.t()
    if (scope != null) {
        scope.d = ProfileAvatarRestart(
            isLoggedIn, isLoading, imageUrl, currentModifier, avatarSize, currentShape, avatarContainerColor,
            currentPlaceholder, currentContentPadding, onClickTriggered, changed
        )
    }
}

// Region: End
// endregion

// =================================================================================================
// Navigation Rail Items
// =================================================================================================

/**
 * Renders one rail item per destination. Destinations hidden by default are shown only
 * when [showHiddenItems] is true; the item of the current destination is selected.
 *
 * @param backStackEntry Is the current back stack entry.
 * @param showHiddenItems Shows the destinations that are hidden by default when true.
 * @param modifier Is applied to the base [r] modifier of each item.
 * @param alwaysShowLabel Is whether the labels are always shown.
 * @param colors Are the colors of the items.
 * @param onItemClick Is called when an item is clicked.
 */
fun NavigationRailItems(
    backStackEntry: k8.k_2?,
    showHiddenItems: Boolean?,
    modifier: r,
    alwaysShowLabel: Boolean,
    colors: a5_2,
    onItemClick: xw.c_2,
    composer: s_2,
    changed: Int,
) {
    var showLabel = alwaysShowLabel
    composer.c0(1451206647)
    // In this word, onItemClick sits at bits 16-18 (65536/131072), and 0x2d80 fills the modifier,
    // alwaysShowLabel and colors slots.
    val dirty = changed or (if (composer.h(backStackEntry)) 4 else 2) or (if (composer.f(showHiddenItems)) 32 else 16) or
        0x2d80 or (if (composer.h(onItemClick)) 131072 else 65536)
    val currentModifier: r
    val currentColors: a5_2
    if (com.gartafen.dozabanesho.R(dirty and 1, (0x12493 and dirty) != 74898)) {
        composer.W()
        val dirtyDefaults: Int
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            // 0xe000 clears bits 13-15, the colors slot.
            dirtyDefaults = dirty and 0xe000.inv()
            currentModifier = modifier
            currentColors = colors
        } else {
            val colorSchemeLocal: x2_2 = p0_2.a
            val selectedIndicatorColor = (composer.j(colorSchemeLocal) as o0_2).h
            val selectedTextColor = (composer.j(colorSchemeLocal) as o0_2).q
            val unselectedTextColor = (composer.j(colorSchemeLocal) as o0_2).s
            val disabledTextColor = (composer.j(colorSchemeLocal) as o0_2).h
            var selectedIconColor = p0_2.d(l0_2.a, composer)
            val unselectedIconColor = p0_2.d(l0_2.d, composer)
            // The disabled icon color is the unselected icon color at 0.38 alpha.
            val disabledIconColor = z1.t_2.b(unselectedIconColor, 0.38f)
            val defaultColors: a5_2 = b1.s_2.z(composer.j(colorSchemeLocal) as o0_2)
            // 16L is the unspecified color
            if (selectedIconColor == 16L) {
                selectedIconColor = defaultColors.a
            }
            // Each color falls back to the field of defaultColors in the same position. The a5_2
            // constructor takes them in the order a to g.
            val resolvedSelectedText = if (selectedTextColor == 16L) defaultColors.b else selectedTextColor
            val resolvedSelectedIndicator =
                if (selectedIndicatorColor == 16L) defaultColors.c else selectedIndicatorColor
            val resolvedUnselectedIcon = if (unselectedIconColor != 16L) unselectedIconColor else defaultColors.d
            val resolvedUnselectedText = if (unselectedTextColor == 16L) defaultColors.e else unselectedTextColor
            val resolvedDisabledIcon = if (disabledIconColor != 16L) disabledIconColor else defaultColors.f
            val resolvedDisabledText = if (disabledTextColor == 16L) defaultColors.g else disabledTextColor
            currentColors = a5_2(
                selectedIconColor, resolvedSelectedText, resolvedSelectedIndicator, resolvedUnselectedIcon,
                resolvedUnselectedText, resolvedDisabledIcon, resolvedDisabledText
            )
            dirtyDefaults = dirty and 0xe000.inv()
            currentModifier = o_2.b
            showLabel = true
        }
        composer.q()
        val visibleItems = ArrayList<RailDestination>()
        for (item in RailDestination.entries) {
            // A null showHiddenItems hides these destinations, the same as false.
            if (item.isHiddenByDefault && showHiddenItems != true) {
                continue
            }
            visibleItems.add(item)
        }
        val size = visibleItems.size
        var index = 0
        while (index < size) {
            val item = visibleItems[index]
            index++
            val selected = isDestinationInHierarchy(backStackEntry, item.route)
            // The current destination's item is disabled, so tapping it again does nothing.
            val enabled = !selected
            // The click lambda is rebuilt when the onItemClick slot holds 131072 or when the item
            // at this position has a different ordinal.
            val invalid = ((0x70000 and dirtyDefaults) == 131072) or composer.d(item.ordinal)
            var onClick = composer.O()
            if (invalid || onClick === n_2.a) {
                onClick = gn.j(21, onItemClick, item)
                composer.l0(onClick)
            }
            k5_2.a(
                selected, onClick as xw.a_2, m1.j.c(1022369740, ih.b_2(selected, item), composer), currentModifier,
                enabled, m1.j.c(-660132759, j3_2(item, selected, currentColors, 3), composer), showLabel,
                currentColors, composer, 1772928
            )
        }
    } else {
        composer.U()
        currentModifier = modifier
        currentColors = colors
    }
    val scope: t1_2? = composer.t()
    if (scope != null) {
        scope.d = au.g_2(backStackEntry, showHiddenItems, currentModifier, showLabel, currentColors, onItemClick, changed)
    }
}

// =================================================================================================
// Scroll Icons
// =================================================================================================

/**
 * Shows the upward arrow icon with an animated tint that is dimmed while disabled.
 *
 * @param isEnabled Is whether scrolling backward is possible.
 * @param modifier Is applied to the base [r] modifier.
 */
fun ScrollBackwardIcon(
    isEnabled: Boolean,
    modifier: r,
    composer: s_2,
    changed: Int,
) {
    var currentModifier = modifier
    composer.c0(1376938148)
    // 0x30 and 0x13 is 0x10, so the body is skipped only when bit 0 of changed is clear and
    // isEnabled read 2.
    val dirty = (if (composer.g(isEnabled)) 4 else 2) or changed or 0x30
    if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x13) != 18)) {
        val targetColor: Long
        if (isEnabled) {
            composer.a0(387640367)
            targetColor = (composer.j(p0_2.a) as o0_2).t
            composer.p(false)
        } else {
            composer.a0(387642615)
            // The disabled tint is the same scheme color at 0.38 alpha, and the change between the
            // two is animated rather than instant.
            targetColor = z1.t_2.b((composer.j(p0_2.a) as o0_2).t, 0.38f)
            composer.p(false)
        }
        val animatedColor: w2 = u.v0_2.a(targetColor, null, "scrollBackwardIconAnimatedColor", composer, 384, 10)
        val icon: e2.b_2 = qt.l_2.o(R.drawable.ic_core_arrow_up, composer)
        val tint = (animatedColor.value as z1.t_2).a
        val baseModifier = o_2.b
        a3_2.a(icon, null, e2_2.q(baseModifier, 12f), tint, composer, 56, 0)
        currentModifier = baseModifier
    } else {
        composer.U()
    }
    val scope: t1_2? = composer.t()
    if (scope != null) {
        // The last argument is 1 here and 0 in ScrollForwardIcon.
        scope.d = ScrollIconRestart(isEnabled, currentModifier, changed, 1)
    }
}

/**
 * Shows the downward arrow icon with an animated tint that is dimmed while disabled.
 *
 * @param isEnabled Is whether scrolling forward is possible.
 * @param modifier Is applied to the base [r] modifier.
 */
fun ScrollForwardIcon(
    isEnabled: Boolean,
    modifier: r,
    composer: s_2,
    changed: Int,
) {
    composer.c0(1656374232)
    val dirty = (if (composer.g(isEnabled)) 4 else 2) or changed or 0x30
    val currentModifier: r
    if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x13) != 18)) {
        val targetColor: Long
        if (isEnabled) {
            composer.a0(-1657222653)
            targetColor = (composer.j(p0_2.a) as o0_2).t
            composer.p(false)
        } else {
            composer.a0(-1657220405)
            targetColor = z1.t_2.b((composer.j(p0_2.a) as o0_2).t, 0.38f)
            composer.p(false)
        }
        val animatedColor: w2 = u.v0_2.a(targetColor, null, "scrollForwardIconAnimatedColor", composer, 384, 10)
        val icon: e2.b_2 = qt.l_2.o(R.drawable.ic_core_arrow_down, composer)
        val tint = (animatedColor.value as z1.t_2).a
        currentModifier = o_2.b
        a3_2.a(icon, null, e2_2.q(currentModifier, 12f), tint, composer, 56, 0)
    } else {
        composer.U()
        currentModifier = modifier
    }
    val scope: t1_2? = composer.t()
    if (scope != null) {
        scope.d = ScrollIconRestart(isEnabled, currentModifier, changed, 0)
    }
}

/**
 * Returns true when the destination hierarchy of [backStackEntry] contains [route].
 * Profile routes are compared by their decoded arguments, other routes by their class.
 */
fun isDestinationInHierarchy(backStackEntry: k8.k_2?, route: Any): Boolean {
    // A null entry, or an entry without a destination, yields false.
    val destination: k8.w_2? = if (backStackEntry != null) backStackEntry.b else null
    val hierarchy: fx.i_2? = if (destination != null) a4_2.P(destination) else null
    if (backStackEntry != null && destination != null && hierarchy != null) {
        val iterator = a4_2.P(destination).iterator()
        while (iterator.hasNext()) {
            val hierarchyDestination = iterator.next() as k8.w_2
            val matches: Boolean
            // For gh.o0_2 routes, a class match alone is not enough. The entry's arguments are
            // decoded and compared with ==, so the same route class with different arguments does
            // not match.
            if (route is gh.o0_2) {
                if (!a4_2.R(hierarchyDestination, gh.o0_2::class)) {
                    matches = false
                } else {
                    val routeClass = gh.o0_2::class
                    var bundle: Bundle? = backStackEntry.h.a()
                    if (bundle == null) {
                        // A null argument bundle is replaced before decoding.
                        bundle = be.t1_2.s()
                    }
                    val arguments = backStackEntry.b.e()
                    val argumentTypes = LinkedHashMap<Any?, Any?>(jw.w_2.T(arguments.size))
                    for (entry in arguments.entries) {
                        // Each argument name maps to field a of its k8.i_2 entry, which the
                        // decoder is given together with the bundle.
                        argumentTypes.put(entry.key, (entry.value as k8.i_2).a)
                    }
                    val serializer: kotlinx.serialization.KSerializer = be.t1_2.T(routeClass)
                    val decoder = o8.f_2(bundle, argumentTypes)
                    matches = (serializer.a(decoder) as gh.o0_2) == route
                }
            } else {
                // Other routes match on class only, and their arguments are ignored.
                matches = a4_2.R(hierarchyDestination, route::class)
            }
            // The search stops at the first destination in the hierarchy that matches.
            if (matches) {
                return true
            }
        }
    }
    return false
}
