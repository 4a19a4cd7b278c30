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
// 1. Permission Request Dialog
// =================================================================================================

/**
 * Shows a permission dialog for each queued notification permission.
 *
 * @param isVisible Controls whether the dialogs are shown.
 * @param permissionQueue Is the queue of requested permissions.
 * @param modifier Is applied to the base [r] modifier.
 * @param onConfirmClick Is called when the user presses the confirm button on the dialog.
 * @param onDismiss Is called with the permission when the user dismisses the dialog.
 */
fun PermissionRequestDialog(
    isVisible: Boolean,
    permissionQueue: List<String>,
    modifier: r,
    onConfirmClick: xw.a_2,
    onDismiss: xw.c_2,
    composer: s_2,
    changed: Int,
) {
    composer.c0(-1475625233)
    // Each parameter owns a 3-bit slot, starting at bit 1: isVisible is bits 1-3, permissionQueue
    // bits 4-6, modifier bits 7-9, onConfirmClick bits 10-12 and onDismiss bits 13-15. A slot gets
    // the higher value when the composer check returns true and the lower one otherwise. The
    // modifier slot is fixed at 0x180 and is never checked.
    val dirty = changed or (if (composer.g(isVisible)) 4 else 2) or
        (if (composer.h(permissionQueue)) 32 else 16) or 0x180 or
        (if (composer.h(onConfirmClick)) 2048 else 1024) or
        (if (composer.h(onDismiss)) 16384 else 8192)
    val currentModifier: r
    // The mask 0x2493 keeps bit 0 plus the lowest bit of each slot. The masked value equals 9362
    // (0x2492) only when bit 0 is clear and every slot holds 2, the value set when the check
    // returned false. The comparison is therefore false only on a pass with no new input.
    if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (isVisible) {
            composer.a0(-1360786146)
            val context = composer.j(n0_2.b) as Context
            // When this lookup yields null, lh.a_2.s derives the activity from the context
            // instead.
            var activity = composer.j(c.i_2.a) as Activity?
            if (activity == null) {
                // Both branches call a0 with their own key, so the single p(false) after the if
                // closes whichever one ran.
                composer.a0(-736630595)
                activity = lh.a_2.s(context, composer)
            } else {
                composer.a0(-736631618)
            }
            composer.p(false)
            // Only POST_NOTIFICATIONS entries produce a dialog and every other entry is skipped.
            // An empty queue shows nothing.
            for (permission in jw.m_2.g1(permissionQueue)) {
                if (permission == "android.permission.POST_NOTIFICATIONS") {
                    val dialogContent = m4.n_2(18)
                    // A false result from i4.b_2.d counts as permanently declined, because the
                    // value is inverted.
                    val isPermanentlyDeclined = !i4.b_2.d(activity, permission)
                    val activityChanged = composer.h(activity)
                    var openSettings = composer.O()
                    val empty = n_2.a
                    // The settings callback is rebuilt whenever the activity differs or the slot
                    // is empty, so it is not left bound to an earlier activity.
                    if (activityChanged || openSettings === empty) {
                        val reference = r1_2(
                            0, activity, lh.a_2::class.java, "openAppSettings",
                            "openAppSettings(Landroid/app/Activity;)V", 1, 3
                        )
                        composer.l0(reference)
                        openSettings = reference
                    }
                    val onOpenSettings = (openSettings as ex.f_2) as xw.a_2
                    // (0xe000 and dirty) == 16384 means the onDismiss slot holds its "check
                    // returned true" value. The bound lambda is rebuilt when that holds or when
                    // the permission differs.
                    val dismissChanged = ((0xe000 and dirty) == 16384) or composer.f(permission)
                    var onPermissionDismiss = composer.O()
                    if (dismissChanged || onPermissionDismiss === empty) {
                        onPermissionDismiss = p1_2(onDismiss, permission, 2)
                        composer.l0(onPermissionDismiss)
                    }
                    // (dirty shl 15) and 0xe000000 lifts the onConfirmClick slot (bits 10-12) to
                    // bits 25-27. For example, 2048 becomes 0x4000000.
                    eh.r.L(
                        dialogContent, isPermanentlyDeclined, false, false, false, false, null, null,
                        0L, 0L, 0L, 0L, 0L, 0L, null, 0L, 0L, null, null, 0L, 0L, null, 0L, 0L, null,
                        onConfirmClick, onOpenSettings, onPermissionDismiss as xw.a_2, composer, 384,
                        (dirty shl 15) and 0xe000000
                    )
                }
            }
        } else {
            composer.a0(-1361728205)
        }
        composer.p(false)
        // A full pass hands o_2.b to the object stored in scope.d, while a skipped pass hands over
        // the caller's modifier.
        currentModifier = o_2.b
    } else {
        composer.U()
        currentModifier = modifier
    }
    val scope: t1_2? = composer.t()
    if (scope != null) {
        // The raw changed is stored, not dirty, so the next run redoes every check from scratch.
        scope.d = q1_2(isVisible, permissionQueue, currentModifier, onConfirmClick, onDismiss, changed, 2)
    }
}

// =================================================================================================
// 2. App Update Dialog
// =================================================================================================

/**
 * Shows a prompt that informs the user about an available app update.
 * Nothing is shown while [appUpdateInfo] is null.
 *
 * @param appUpdateInfo Is the information about the available update, used in the title.
 * @param modifier Is applied to the base [r] modifier of the sheet.
 * @param properties Are the properties of the sheet.
 * @param windowInsets Are the insets applied to the sheet content.
 * @param containerColor Is the background color of the sheet.
 * @param contentPadding Is the padding around the sheet content.
 * @param contentWidthFraction Is the width fraction passed to the content.
 * @param title Is the title text.
 * @param titleTextStyle Is the style of the title.
 * @param message Is the message text.
 * @param messageTextStyle Is the style of the message.
 * @param remindLaterText Is the label of the remind-later button.
 * @param remindLaterTextStyle Is the style of the remind-later label.
 * @param updateText Is the label of the update button.
 * @param buttonPadding Is the padding of the buttons.
 * @param onDismiss Is called when the user dismisses the prompt.
 */
fun AppUpdateDialog(
    appUpdateInfo: nl.a_2?,
    modifier: r,
    properties: v4_2,
    windowInsets: q2_2,
    containerColor: Long,
    contentPadding: s1_2,
    contentWidthFraction: Float,
    title: String,
    titleTextStyle: v0_2,
    message: String,
    messageTextStyle: v0_2,
    remindLaterText: String,
    remindLaterTextStyle: v0_2,
    updateText: String,
    buttonPadding: s1_2,
    onDismiss: xw.a_2,
    composer: s_2,
    changed: Int,
) {
    // These are vars because the default branch replaces them, and scope.d must receive the values
    // that were actually used.
    var sheetContainerColor = containerColor
    var widthFraction = contentWidthFraction
    composer.c0(-2135904427)
    // Only appUpdateInfo is checked in the first word, and 0x125b64b0 fills the other nine slots.
    // In dirty1, onDismiss sits at bits 16-18 (65536 or 131072) and 0x6492 fills the rest.
    val dirty = changed or (if (composer.f(appUpdateInfo)) 4 else 2) or 0x125b64b0
    val dirty1 = (if (composer.h(onDismiss)) 131072 else 65536) or 0x6492
    val currentProperties: v4_2
    val currentModifier: r
    val currentWindowInsets: q2_2
    val currentContentPadding: s1_2
    val currentTitle: String
    val currentTitleTextStyle: v0_2
    val currentMessage: String
    val currentMessageTextStyle: v0_2
    val currentRemindLaterText: String
    val currentRemindLaterTextStyle: v0_2
    val currentUpdateText: String
    val currentButtonPadding: s1_2
    // Both words use the same rule as the single-word dialogs. The first word runs the body unless
    // it equals 306783378 (0x12492492) under 0x12492493, and dirty1 runs it unless it equals 74898
    // (0x12492) under 0x12493.
    if (com.gartafen.dozabanesho.R(dirty and 1, (0x12492493 and dirty) != 306783378 || (0x12493 and dirty1) != 74898)) {
        composer.W()
        val dirtyDefaults: Int
        // The caller's arguments are kept as given only when bit 0 of changed is set and
        // composer.B() returns false. Otherwise every default below is used.
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            // 0x1ffe clears bits 1-12 of dirty1 and leaves the onDismiss slot intact for the shift
            // at the sheet call.
            dirtyDefaults = dirty1 and 0x1ffe.inv()
            currentModifier = modifier
            currentProperties = properties
            currentContentPadding = contentPadding
            currentTitle = title
            currentTitleTextStyle = titleTextStyle
            currentMessage = message
            currentMessageTextStyle = messageTextStyle
            currentRemindLaterText = remindLaterText
            currentRemindLaterTextStyle = remindLaterTextStyle
            currentUpdateText = updateText
            currentButtonPadding = buttonPadding
            currentWindowInsets = windowInsets
        } else {
            currentProperties = v4_2(0)
            val noInsets = i0_2(0f, 0f, 0f, 0f)
            sheetContainerColor = ih.a_2.b
            currentContentPadding = u1_2(20f, 8f, 20f, 8f)
            // With a null appUpdateInfo the title is formatted with an empty string. The sheet is
            // not shown in that case anyway.
            currentTitle = m_2.l(
                R.string.base_app_update_dialog_title,
                arrayOf<Any>(appUpdateInfo?.a ?: ""),
                composer
            )
            val typography: c0_2 = gc_2.a
            val baseTitleStyle = composer.j(typography) as v0_2
            val titleFontSize = qt.l_2.m(16)
            val titleLineHeight = qt.l_2.m(22)
            val titleWeight = t_2.k
            val colorSchemeLocal: x2_2 = p0_2.a
            // The title is 16 sp on a 22 sp line height, and the message below uses 14 on 20.
            currentTitleTextStyle = v0_2.a(
                baseTitleStyle, (composer.j(colorSchemeLocal) as o0_2).a, titleFontSize, titleWeight,
                null, 0L, null, null, 3, 0, titleLineHeight, null, null, 16613368
            )
            currentMessage = m_2.k(R.string.base_app_update_dialog_message, composer)
            val baseMessageStyle = composer.j(typography) as v0_2
            val messageFontSize = qt.l_2.m(14)
            val messageLineHeight = qt.l_2.m(20)
            val bodyWeight = t_2.i
            currentMessageTextStyle = v0_2.a(
                baseMessageStyle, (composer.j(colorSchemeLocal) as o0_2).a, messageFontSize, bodyWeight,
                null, 0L, null, null, 3, 0, messageLineHeight, null, null, 16613368
            )
            currentRemindLaterText = m_2.k(R.string.base_app_update_dialog_btn_remind_later, composer)
            val baseButtonStyle = composer.j(typography) as v0_2
            val buttonFontSize = qt.l_2.m(14)
            val buttonLineHeight = qt.l_2.m(20)
            currentRemindLaterTextStyle = v0_2.a(
                baseButtonStyle, (composer.j(colorSchemeLocal) as o0_2).s, buttonFontSize, bodyWeight,
                null, 0L, null, null, 0, 0, buttonLineHeight, null, null, 16646136
            )
            currentUpdateText = m_2.k(R.string.base_app_update_dialog_btn_update, composer)
            val defaultButtonPadding = u1_2(32f, 8f, 32f, 8f)
            val baseModifier = o_2.b
            // The default branch forces the width fraction to 1.0f, whatever the caller passed.
            widthFraction = 1.0f
            currentButtonPadding = defaultButtonPadding
            currentModifier = baseModifier
            dirtyDefaults = dirty1 and 0x1ffe.inv()
            currentWindowInsets = noInsets
        }
        composer.q()
        // A null appUpdateInfo opens and closes an empty group, so nothing renders. This still
        // keeps a0/p balanced with the non-null branch.
        if (appUpdateInfo == null) {
            composer.a0(-786256886)
            composer.p(false)
        } else {
            composer.a0(-786256885)
            val context = composer.j(n0_2.b) as Context
            val density = composer.j(l1_2.n) as p_2
            val sheetState: o8_2 = u4_2.f(6, 2, composer, true)
            val composition: va.p_2 = r1.d_2.v(va.q_2(R.raw.anim_base_app_update), composer)
            var derivedValue = composer.O()
            // The derived value is built only while the slot is empty, so it keeps the density
            // object read on the first pass.
            if (derivedValue === n_2.a) {
                derivedValue = e1.j.s(DensityValueLambda(0, density))
                composer.l0(derivedValue)
            }
            val densityState = derivedValue as w2
            val sheetModifier = e2_2.r(currentModifier, 0.0f, 370f, 1)
            val insetsLambda = WindowInsetsLambda(currentWindowInsets, 0)
            val sheetContent = AppUpdateSheetContent(
                currentContentPadding, widthFraction, currentTitle, currentTitleTextStyle, currentMessage,
                currentMessageTextStyle, composition, densityState, onDismiss, currentRemindLaterTextStyle,
                currentUpdateText, currentButtonPadding, context, appUpdateInfo, currentRemindLaterText
            )
            // onDismiss sits at bits 16-18 of dirty1, and shifting right by 15 with mask 0xe moves
            // it to bits 1-3, the slot of the first argument. For example, 131072 shr 15 = 4.
            u4_2.a(
                onDismiss, sheetModifier, sheetState, 0.0f, false, null, sheetContainerColor, 0L, 0.0f, 0L,
                null, insetsLambda, currentProperties, m1.j.c(627194854, sheetContent, composer), composer,
                ((dirtyDefaults shr 15) and 0xe) or 0x180000, 3072
            )
            composer.p(false)
        }
    } else {
        // On a skipped pass, sheetContainerColor and widthFraction keep the caller's values
        // because nothing reassigns them.
        composer.U()
        currentModifier = modifier
        currentProperties = properties
        currentWindowInsets = windowInsets
        currentContentPadding = contentPadding
        currentTitle = title
        currentTitleTextStyle = titleTextStyle
        currentMessage = message
        currentMessageTextStyle = messageTextStyle
        currentRemindLaterText = remindLaterText
        currentRemindLaterTextStyle = remindLaterTextStyle
        currentUpdateText = updateText
        currentButtonPadding = buttonPadding
    }
    val scope: t1_2? = composer.t()
    if (scope != null) {
        scope.d = AppUpdateDialogRestart(
            appUpdateInfo, currentModifier, currentProperties, currentWindowInsets, sheetContainerColor,
            currentContentPadding, widthFraction, currentTitle, currentTitleTextStyle, currentMessage,
            currentMessageTextStyle, currentRemindLaterText, currentRemindLaterTextStyle, currentUpdateText,
            currentButtonPadding, onDismiss, changed
        )
    }
}

// =================================================================================================
// 3. Logout Dialog
// =================================================================================================

/**
 * A confirmation dialog that asks the user to sign out of the current account.
 *
 * @param isVisible Controls whether the dialog is shown.
 * @param isLoading Indicates whether a logout operation is currently in progress.
 * @param modifier Is applied to the base [r] modifier of the dialog.
 * @param properties Are the properties of the dialog.
 * @param shape Is the shape of the dialog container.
 * @param containerColor Is the background color of the dialog.
 * @param contentPadding Is the padding of the dialog content.
 * @param onDismiss Is called when the user dismisses the dialog.
 * @param onLogoutClick Is called when the user confirms the logout action.
 */
fun LogoutDialog(
    isVisible: Boolean,
    isLoading: Boolean,
    modifier: r,
    properties: v3.t_2,
    shape: z1.o0_2,
    containerColor: Long,
    contentPadding: s1_2,
    onDismiss: xw.a_2,
    onLogoutClick: xw.a_2,
    composer: s_2,
    changed: Int,
) {
    var dialogContainerColor = containerColor
    composer.c0(2116789032)
    // Slots are isVisible (2/4), isLoading (16/32), onDismiss at bits 22-24 (4194304/8388608) and
    // onLogoutClick at bits 25-27. 0x92580 fills the five slots in between.
    val dirty = changed or (if (composer.g(isVisible)) 4 else 2) or (if (composer.g(isLoading)) 32 else 16) or
        0x92580 or (if (composer.h(onDismiss)) 8388608 else 4194304) or
        (if (composer.h(onLogoutClick)) 67108864 else 33554432)
    val currentContentPadding: s1_2
    val currentModifier: r
    val currentShape: z1.o0_2
    val currentProperties: v3.t_2
    // The body runs unless bit 0 is clear and all nine slots hold their low value, which gives
    // 38347922 (0x2492492) under 0x2492493.
    if (com.gartafen.dozabanesho.R(dirty and 1, (0x2492493 and dirty) != 38347922)) {
        composer.W()
        val dirtyDefaults: Int
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            // 0x3ffc00 clears bits 10-21, which are the slots of properties, shape, containerColor
            // and contentPadding.
            dirtyDefaults = dirty and 0x3ffc00.inv()
            currentModifier = modifier
            currentProperties = properties
            currentShape = shape
            currentContentPadding = contentPadding
        } else {
            currentProperties = v3.t_2(true, 32)
            val roundedShape: l0.e_2 = l0.f_2.a(24f)
            // The default container color comes from field p of the color scheme read through
            // p0_2.a.
            dialogContainerColor = (composer.j(p0_2.a) as o0_2).p
            val defaultPadding = u1_2(16f, 8f, 16f, 12f)
            dirtyDefaults = dirty and 0x3ffc00.inv()
            val baseModifier = o_2.b
            currentContentPadding = defaultPadding
            currentShape = roundedShape
            currentModifier = baseModifier
        }
        composer.q()
        if (isVisible) {
            composer.a0(-1742025889)
            // onDismiss (bits 22-24) is shifted right by 21 into bits 1-3 for the first argument.
            // For example, 8388608 shr 21 = 4.
            b1.k_2.d(
                onDismiss, currentModifier, currentProperties,
                m1.j.c(
                    -1414833049,
                    LogoutDialogContent(
                        currentShape, dialogContainerColor, currentContentPadding, isLoading, onDismiss,
                        onLogoutClick
                    ),
                    composer
                ),
                composer, ((dirtyDefaults shr 21) and 0xe) or 0xc30
            )
        } else {
            composer.a0(-1744970982)
        }
        composer.p(false)
    } else {
        composer.U()
        currentModifier = modifier
        currentProperties = properties
        currentShape = shape
        currentContentPadding = contentPadding
    }
    val scope: t1_2? = composer.t()
    if (scope != null) {
        scope.d = LogoutDialogRestart(
            isVisible, isLoading, currentModifier, currentProperties, currentShape, dialogContainerColor,
            currentContentPadding, onDismiss, onLogoutClick, changed
        )
    }
}

// Region: Sub-Components

/**
 * Displays the confirmation message shown in the logout dialog.
 *
 * @param message Is the confirmation text.
 * @param modifier Is applied to the base [r] modifier of the text.
 * @param messageTextStyle Is the style applied to the confirmation text.
 */
fun LogoutDialogMessage(
    message: String,
    modifier: r,
    messageTextStyle: v0_2,
    composer: s_2,
    changed: Int,
) {
    composer.c0(-1074493810)
    // No parameter is checked here. Since 0x96 and 0x93 is already 0x92, (dirty and 0x93) differs
    // from 146 only when bit 0 of changed is set, so that bit alone decides whether the body runs.
    val dirty = changed or 0x96
    val currentMessage: String
    val currentMessageTextStyle: v0_2
    val currentModifier: r
    if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
        composer.W()
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            currentMessage = message
            currentModifier = modifier
            currentMessageTextStyle = messageTextStyle
        } else {
            currentMessage = m_2.k(R.string.base_logout_dialog_message, composer)
            val baseStyle = composer.j(gc_2.a) as v0_2
            val fontSize = qt.l_2.m(14)
            val lineHeight = qt.l_2.m(20)
            val bodyWeight = t_2.i
            // The style is 14 sp on a 20 sp line height, colored from field a of the color scheme.
            currentMessageTextStyle = v0_2.a(
                baseStyle, (composer.j(p0_2.a) as o0_2).a, fontSize, bodyWeight, null, 0L, null, null, 3, 0,
                lineHeight, null, null, 16613368
            )
            currentModifier = o_2.b
        }
        composer.q()
        gc_2.b(
            currentMessage, e2_2.u(currentModifier.h(e2_2.a)), 0L, null, 0L, null, null, 0L, null, 0L, 0,
            false, 0, 0, currentMessageTextStyle, composer, 0, 0, 131068
        )
    } else {
        composer.U()
        currentMessage = message
        currentModifier = modifier
        currentMessageTextStyle = messageTextStyle
    }
    val scope: t1_2? = composer.t()
    if (scope != null) {
        scope.d = a0_2(currentModifier, currentMessage, currentMessageTextStyle, changed, 13)
    }
}

/**
 * Renders one of the two logout animations, picked at random on each composition.
 *
 * @param modifier Is applied to the base [r] modifier of the animation.
 * @param iterations Is the number of animation iterations.
 * @param speed Is the playback speed of the animation.
 */
fun LogoutAnimation(
    modifier: r,
    iterations: Int,
    speed: Float,
    composer: s_2,
    changed: Int,
) {
    var currentIterations = iterations
    var currentSpeed = speed
    composer.c0(249348227)
    // 0x1b6 and 0x93 is 0x92, so just as in LogoutDialogMessage, only bit 0 of changed makes this
    // body run.
    val dirty = changed or 0x1b6
    val currentModifier: r
    if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
        // The choice is not stored, so every pass through this body draws a new boolean and may
        // switch between the two animations.
        val animationResId = when (bx.e_2.a.g().nextBoolean()) {
            true -> R.raw.anim_base_logout_1
            false -> R.raw.anim_base_logout_2
        }
        val composition = r1.d_2.v(va.q_2(animationResId), composer).value as ra.a_2
        val baseModifier = o_2.b
        // The animation is drawn at 125f with speed 1.0f and Int.MAX_VALUE iterations.
        r1.b_2.e(composition, e2_2.d(baseModifier, 125f), 1.0f, Int.MAX_VALUE, composer, 1769472)
        // The values drawn with are passed to scope.d, not the incoming parameters.
        currentSpeed = 1.0f
        currentIterations = Int.MAX_VALUE
        currentModifier = baseModifier
    } else {
        composer.U()
        currentModifier = modifier
    }
    val scope: t1_2? = composer.t()
    if (scope != null) {
        scope.d = z0_2(currentModifier, currentIterations, currentSpeed, changed, 6)
    }
}

/**
 * Renders the action row for the logout dialog.
 *
 * @param isLoading Disables the logout button while a logout is in progress.
 * @param modifier Is applied to the base [r] modifier of the row.
 * @param cancelText Is the label of the cancel button.
 * @param cancelTextStyle Is the style of the cancel label.
 * @param logoutText Is the label of the logout button.
 * @param logoutTextStyle Is the style of the logout label.
 * @param onDismiss Is called when the user dismisses the dialog.
 * @param onLogoutClick Is called when the user confirms the logout action.
 */
fun LogoutDialogActions(
    isLoading: Boolean,
    modifier: r,
    cancelText: String,
    cancelTextStyle: v0_2,
    logoutText: String,
    logoutTextStyle: v0_2,
    onDismiss: xw.a_2,
    onLogoutClick: xw.a_2,
    composer: s_2,
    changed: Int,
) {
    composer.c0(1401547889)
    // Slots are isLoading (2/4), onDismiss at bits 19-21 (524288/1048576) and onLogoutClick at
    // bits 22-24. 0x124b0 fills slots 1-5.
    val dirty = changed or (if (composer.g(isLoading)) 4 else 2) or 0x124b0 or
        (if (composer.h(onDismiss)) 1048576 else 524288) or
        (if (composer.h(onLogoutClick)) 8388608 else 4194304)
    val currentModifier: r
    val currentLogoutTextStyle: v0_2
    val currentLogoutText: String
    val currentCancelText: String
    val currentCancelTextStyle: v0_2
    // The body runs unless bit 0 is clear and all eight slots hold their low value, which gives
    // 4793490 (0x492492) under 0x492493.
    if (com.gartafen.dozabanesho.R(dirty and 1, (0x492493 and dirty) != 4793490)) {
        composer.W()
        val dirtyDefaults: Int
        val logoutStyle: v0_2
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            currentCancelText = cancelText
            currentCancelTextStyle = cancelTextStyle
            currentLogoutText = logoutText
            logoutStyle = logoutTextStyle
            // 0x7ff80 clears bits 7-18, which are the slots of modifier, cancelText,
            // cancelTextStyle and logoutText.
            dirtyDefaults = dirty and 0x7ff80.inv()
            currentModifier = modifier
        } else {
            currentCancelText = m_2.k(R.string.base_logout_dialog_btn_cancel, composer)
            val typography: c0_2 = gc_2.a
            val baseCancelStyle = composer.j(typography) as v0_2
            val cancelFontSize = qt.l_2.m(14)
            val cancelLineHeight = qt.l_2.m(20)
            val bodyWeight = t_2.i
            currentCancelTextStyle = v0_2.a(
                baseCancelStyle, (composer.j(p0_2.a) as o0_2).s, cancelFontSize, bodyWeight, null, 0L, null,
                null, 0, 0, cancelLineHeight, null, null, 16646136
            )
            currentLogoutText = m_2.k(R.string.base_logout_dialog_btn_logout, composer)
            val baseLogoutStyle = composer.j(typography) as v0_2
            val logoutFontSize = qt.l_2.m(14)
            val logoutLineHeight = qt.l_2.m(20)
            // The logout label takes its color from ih.a_2.h, while the cancel label uses field s
            // of the color scheme.
            logoutStyle = v0_2.a(
                baseLogoutStyle, ih.a_2.h, logoutFontSize, bodyWeight, null, 0L, null, null, 0, 0,
                logoutLineHeight, null, null, 16646136
            )
            currentModifier = o_2.b
            dirtyDefaults = dirty and 0x7ff80.inv()
        }
        composer.q()
        // Row layout node
        val arrangement: d0.f_2 = d0.j.f
        val verticalAlignment: s1.i_2 = s1.c_2.k
        val rowModifier = currentModifier.h(e2_2.a)
        val measurePolicy: a2_2 = y1_2.a(arrangement, verticalAlignment, composer, 54)
        val compoundKeyHash = composer.T
        // The 64-bit key is folded to 32 bits by XORing its high half into its low half. For
        // example, 0x0000000100000002 becomes 3.
        val keyHash = (compoundKeyHash xor (compoundKeyHash ushr 32)).toInt()
        val localMap: n1_2 = composer.l()
        val materializedModifier = s1.a_2.c(composer, rowModifier)
        val nodeFactory: t2.f_2 = t2.g_2.b
        // Either branch is followed by the same five setters, so the row always gets its policy,
        // locals, key hash and modifier in this order.
        composer.e0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.o0()
        }
        e1.j.G(composer, measurePolicy, t2.g_2.f)
        e1.j.G(composer, localMap, t2.g_2.e)
        e1.j.x(composer, keyHash, t2.g_2.g)
        e1.j.C(composer, t2.g_2.h)
        e1.j.G(composer, materializedModifier, t2.g_2.d)
        // onDismiss (bits 19-21) is shifted right by 18 into bits 1-3. For example, 1048576 shr 18
        // = 4.
        b1.s_2.s(
            onDismiss, null, false, null, y_2.d(currentCancelTextStyle.b(), composer), null,
            m1.j.c(1767973394, y0(currentCancelText, currentCancelTextStyle, 24), composer), composer,
            ((dirtyDefaults shr 18) and 0xe) or 0x30000000, 494
        )
        // This is assigned here because the value has to be set on both outer branches.
        currentLogoutTextStyle = logoutStyle
        // The logout button is disabled while isLoading is true. onLogoutClick (bits 22-24) is
        // shifted right by 21 into bits 1-3.
        b1.s_2.s(
            onLogoutClick, null, !isLoading, null, y_2.d(logoutStyle.b(), composer), null,
            m1.j.c(-645204983, y0(currentLogoutText, currentLogoutTextStyle, 25), composer), composer,
            ((dirtyDefaults shr 21) and 0xe) or 0x30000000, 490
        )
        // This closes with true, pairing with e0 above, and does so after both buttons are added.
        composer.p(true)
    } else {
        composer.U()
        currentModifier = modifier
        currentCancelText = cancelText
        currentCancelTextStyle = cancelTextStyle
        currentLogoutText = logoutText
        currentLogoutTextStyle = logoutTextStyle
    }
    val scope: t1_2? = composer.t()
    if (scope != null) {
        scope.d = o4_2(
            isLoading, currentModifier, currentCancelText, currentCancelTextStyle, currentLogoutText,
            currentLogoutTextStyle, onDismiss, onLogoutClick, changed
        )
    }
}

// Region: End
// endregion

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
                    val serializer: fy.a_2 = be.t1_2.T(routeClass)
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
