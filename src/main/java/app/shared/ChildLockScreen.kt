package app.shared

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.ObserveAsEvents
import app.di.AppViewModelFactory
import app.ui.childlock.BackspaceKeyPressed
import app.ui.childlock.ClearPinEvent
import app.ui.theme.ShadowColor
import childlock.state.ChildLockState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination
import ui.childlock.ChildLockEvent
import ui.childlock.ChildLockViewModel
import ui.childlock.NumberKeyPressed

// The child lock screen (ChildLockScreen destination), moved out of AbstractEncoder.kt, which stays
// out of the build, with its header and keypad content (their decompiled restart lambdas are in
// app/childlock2 and app/compose/ComposeUtils.kt: MultiplicationRow, UserAnswerRow,
// CaptchaDescription).

@Composable
fun ChildLockScreen(
    onNavigateToBaseScreen: () -> Unit = {},
    onNavigateUp: () -> Unit = {},
    onNavigateToDashboard: () -> Unit = {},
    viewModel: ChildLockViewModel = viewModel<ChildLockViewModel>(factory = AppViewModelFactory),
    shape: Shape = RoundedCornerShape(12),
) {
    // uiState asks for a new question each time collection starts.
    val state = viewModel.uiState.collectAsStateWithLifecycle()

    // The event payload is ignored, and the destination is read from the state current
    // when the event arrives.
    ObserveAsEvents(viewModel.eventFlow) { _ ->
        when (state.value.destination) {
            ChildLockDestination.BASE_SCREEN -> onNavigateToBaseScreen()
            ChildLockDestination.DASHBOARD_NAV_GRAPH -> onNavigateToDashboard()
        }
    }

    // Back is intercepted only inside the dashboard graph. On the base screen the default
    // back handling applies.
    BackHandler(
        enabled = when (state.value.destination) {
            ChildLockDestination.BASE_SCREEN -> false
            ChildLockDestination.DASHBOARD_NAV_GRAPH -> true
        },
        onBack = onNavigateUp
    )

    val padding = 12.dp
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = padding, vertical = padding)
            .dropShadow(shape, Shadow(radius = 16.dp, color = ShadowColor, alpha = 0.16f))
            .clip(shape)
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
    ) {
        ChildLockHeader(state.value.destination, Modifier.weight(0.4f), onNavigateUp)
        ChildLockContent(state.value, Modifier.weight(0.6f), viewModel::onAction)
    }
}

/**
 * The lock animation and the title. The back button finishes the app when the lock guards the
 * base screen, and goes back when it guards the dashboard (DispatchAction 18).
 */
@Composable
fun ChildLockHeader(
    destination: ChildLockDestination,
    modifier: Modifier = Modifier,
    onNavigateUp: () -> Unit,
) {
    val activity = LocalContext.current as? Activity
    Box(modifier = modifier.fillMaxSize().padding(8.dp)) {
        IconButton(
            onClick = {
                if (destination == ChildLockDestination.BASE_SCREEN) activity?.finish() else onNavigateUp()
            },
            modifier = Modifier.align(Alignment.TopStart),
        ) {
            Icon(painterResource(R.drawable.ic_core_back), contentDescription = null)
        }
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_children_child_lock))
            LottieAnimation(composition = composition, modifier = Modifier.size(120.dp), iterations = Int.MAX_VALUE)
            Text(
                text = stringResource(R.string.children_profile_child_lock_sheet_title),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The question "first × second =" with the answer so far under the captcha description, and the
 * keypad: digits, the delete key and the clear key. A progress indicator shows while a question
 * loads or the answer is checked.
 */
@Composable
fun ChildLockContent(
    state: ChildLockState,
    modifier: Modifier = Modifier,
    onAction: (ChildLockEvent) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.child_lock_captcha_description),
            fontSize = 10.sp,
            lineHeight = 14.sp,
        )
        Row(
            modifier = Modifier
                .border(1.5.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (state.isCaptchaLoading || state.isValidateAnswerLoading) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
            }
            Text(state.mathCaptcha?.firstOperand ?: "")
            Text("\u00d7")
            Text(state.mathCaptcha?.secondOperand ?: "")
            Text("=")
            Text(state.userAnswer)
        }
        val rows = listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"))
        for (row in rows) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { key -> ChildLockKey(key) { onAction(NumberKeyPressed(key)) } }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ChildLockKey("C") { onAction(ClearPinEvent) }
            ChildLockKey("0") { onAction(NumberKeyPressed("0")) }
            ChildLockKey("\u232b") { onAction(BackspaceKeyPressed) }
        }
    }
}

@Composable
private fun ChildLockKey(label: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = Color.Unspecified)
    }
}
