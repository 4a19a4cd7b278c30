/*
 * Builds the sign-out confirmation from three composables stacked in a BasicAlertDialog: a looping
 * animation, the message, and the cancel and logout row. Visibility and loading state come from
 * the caller, which also performs the logout; this code only reports presses through onDismiss and
 * onLogoutClick. Each part takes its text, style and size as defaults that callers can override.
 * The default text styles copy LocalTextStyle, so anything they leave unset follows the
 * surrounding style.
 */
package app.dashboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.ui.theme.LogoutContent
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.gartafen.dozabanesho.R
import kotlin.random.Random

// =================================================================================================
// 3. Logout Dialog (moved out of AppDialogs.kt, library calls written by their names)
// =================================================================================================

/**
 * A confirmation dialog that asks the user to sign out of the current account.
 *
 * @param isVisible Controls whether the dialog is shown.
 * @param isLoading Indicates whether a logout operation is currently in progress.
 * @param onDismiss Is called when the user dismisses the dialog.
 * @param onLogoutClick Is called when the user confirms the logout action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogoutDialog(
    isVisible: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
    shape: Shape = RoundedCornerShape(24.dp),
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 12.dp),
    onDismiss: () -> Unit,
    onLogoutClick: () -> Unit,
) {
    // Nothing is composed while the dialog is hidden, so the animation and its random pick start
    // over each time it appears.
    if (!isVisible) return
    // A dismiss request, such as back or an outside tap, goes to onDismiss; the dialog stays up as
    // long as isVisible stays true.
    BasicAlertDialog(onDismissRequest = onDismiss, modifier = modifier, properties = properties) {
        // BasicAlertDialog draws no surface, so the Column supplies it. clip comes before
        // background to keep the colour inside the rounded shape, and padding comes last so it
        // sits inside that colour.
        Column(
            modifier = Modifier
                .clip(shape)
                .background(containerColor)
                .padding(contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LogoutAnimation()
            LogoutDialogMessage()
            LogoutDialogActions(isLoading = isLoading, onDismiss = onDismiss, onLogoutClick = onLogoutClick)
        }
    }
}

// Region: Sub-Components

/**
 * Displays the confirmation message shown in the logout dialog.
 */
@Composable
fun LogoutDialogMessage(
    message: String = stringResource(R.string.base_logout_dialog_message),
    modifier: Modifier = Modifier,
    messageTextStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
    ),
) {
    // Full width makes the centred alignment centre the text across the dialog rather than within
    // the text's own width.
    Text(text = message, modifier = modifier.fillMaxWidth(), style = messageTextStyle)
}

/**
 * Renders one of the two logout animations, picked at random on each composition.
 */
@Composable
fun LogoutAnimation(
    modifier: Modifier = Modifier,
    iterations: Int = LottieConstants.IterateForever,
    speed: Float = 1.0f,
) {
    // The choice is not stored, so every pass draws a new boolean and may switch animations.
    val animationResId = if (Random.nextBoolean()) R.raw.anim_base_logout_1 else R.raw.anim_base_logout_2
    // The spec's resource id is the key, so a new random pick loads the other composition instead
    // of reusing the last one.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationResId))
    // The 125dp size is appended to the caller's modifier; by default the animation loops forever
    // at normal speed.
    LottieAnimation(composition, modifier.size(125.dp), iterations = iterations, speed = speed)
}

/**
 * Renders the action row for the logout dialog; the logout button is disabled while [isLoading].
 */
@Composable
fun LogoutDialogActions(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    cancelText: String = stringResource(R.string.base_logout_dialog_btn_cancel),
    cancelTextStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp, lineHeight = 20.sp,
    ),
    logoutText: String = stringResource(R.string.base_logout_dialog_btn_logout),
    logoutTextStyle: TextStyle = LocalTextStyle.current.copy(
        color = LogoutContent, fontSize = 14.sp, lineHeight = 20.sp,
    ),
    onDismiss: () -> Unit,
    onLogoutClick: () -> Unit,
) {
    // SpaceBetween pushes cancel to the start edge and logout to the end edge, whatever the row's
    // width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onDismiss) { Text(cancelText, style = cancelTextStyle) }
        // Only logout is disabled while loading, so it cannot be pressed again during a logout,
        // while cancel still reaches onDismiss.
        TextButton(onClick = onLogoutClick, enabled = !isLoading) { Text(logoutText, style = logoutTextStyle) }
    }
}

// Region: End
