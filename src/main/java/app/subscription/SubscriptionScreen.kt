/*
 * Draws the subscription screen from the view model's uiState and turns its changes into side
 * effects. Keyed effects load the plans once, react to the payment page's returned status and open
 * the purchase answer's address. Long-lived collectors turn the three event flows into navigation
 * or snackbars. The body shows the plans row or an error, then the discount field. Cards send
 * PurchaseSubscription, the field sends DiscountCodeChanged and OnPurchaseClick2, and every action
 * goes through onAction. The success dialog's visibility is local to this composable.
 */
package app.subscription

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.UserViewModel
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.compose2.HomeErrorState
import app.di.AppViewModelFactory
import app.event.FormattedString
import app.navigation.screens.SubscriptionScreen.TransactionStatus
import app.pages.asPageUiText
import app.validation.BlankDiscountCode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.launch
import subscription2.SubscriptionPlan

/**
 * The subscription screen (moved out of kd/AppUtils.kt) with its plan cards (moved out of
 * app/helpers/AppUtils.kt). A purchase opens the payment page in the browser; the page comes back
 * with transactionStatus: success shows the success dialog and reloads the user's config, fail
 * shows the fail message.
 */
@Composable
fun SubscriptionScreen(
    userViewModel: UserViewModel,
    onNavigateUp: () -> Unit,
    onPopUpToGraphStartDestination: () -> Unit,
    viewModel: SubscriptionViewModel = viewModel(factory = AppViewModelFactory),
    shape: Shape = RoundedCornerShape(12.dp),
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same host, and its queue of snackbars, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Held with remember rather than in the view model, so this flag is lost whenever the screen
    // leaves composition.
    var successDialogVisible by remember { mutableStateOf(false) }

    // Keyed on the view model: this runs when the screen enters composition and again only if a
    // different view model is passed.
    LaunchedEffect(viewModel) { viewModel.loadPlans() }
    // Keyed on the status value, so each change of status runs this once. Recomposing with the
    // same status does not run it again.
    LaunchedEffect(state.transactionStatus) {
        when (state.transactionStatus) {
            TransactionStatus.SUCCESS -> {
                userViewModel.loadConfig()
                successDialogVisible = true
            }
            // Launched in the composition scope so the snackbar is not cut short when the status
            // changes while it is showing.
            TransactionStatus.FAIL -> coroutineScope.launch {
                snackbarHostState.showSnackbar(context.getString(R.string.subscription_fail_transaction_message))
            }
            TransactionStatus.EMPTY -> Unit
        }
    }
    // The backend's answer to a purchase: its payment page opens in the browser.
    LaunchedEffect(state.purchaseResult) {
        // Keyed on the result, so the same answer kept in state does not reopen the page. A null
        // or blank address opens nothing.
        when (val result = state.purchaseResult) {
            is SuccessResult -> result.data.paymentGatewayUrl?.takeIf { it.isNotBlank() }?.let { url ->
                runCatching {
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that may not
                    // be an Activity. runCatching swallows the failure when no app handles the
                    // address, leaving the screen as it is.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            is ErrorState -> coroutineScope.launch { snackbarHostState.showSnackbar(result.error.asPageUiText().asString(context)) }
            else -> Unit
        }
    }
    // Every paywallEvents emission means close, so the screen navigates up on each one without
    // reading the value.
    LaunchedEffect(viewModel) { viewModel.paywallEvents.collect { onNavigateUp() } }
    LaunchedEffect(viewModel) {
        // Both flows lead to the same connection snackbar. showSnackbar suspends until the
        // snackbar is dismissed, so the next event is not collected until then.
        kotlinx.coroutines.flow.merge(viewModel.errorEvents, viewModel.purchaseEvents).collect {
            snackbarHostState.showSnackbar(context.getString(R.string.error_network_connection_unavailable))
        }
    }

    // Clipping the whole Scaffold to shape rounds the screen's corners, 12 dp by default.
    Scaffold(
        modifier = Modifier.fillMaxSize().clip(shape),
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // The click only reaches the view model; navigation happens when its paywallEvents
                // emission reaches the collector above.
                TextButton(onClick = { viewModel.onAction(OnCloseClick) }) { Text("✕") }
                Text(stringResource(R.string.subscription_title), fontWeight = FontWeight.Bold)
            }
            // The internet error replaces the whole plans area. Otherwise the plans result decides
            // what shows, and the spinner appears only when the result is neither success nor
            // error and isPlansLoading is true. Each card's spinner is set by comparing the whole
            // plan with purchasingPlan. Once any plan is discounted, every card shows the
            // old-price line.
            if (state.shouldShowInternetError) HomeErrorState(
                message = stringResource(R.string.error_network_connection_unavailable),
                onRetry = { viewModel.onAction(Retry) },
            ) else when (val plans = state.subscriptionPlans) {
                is SuccessResult -> SubscriptionPlans(
                    subscriptionPlans = plans.data.map { it.copy(isPurchaseLoading = it == state.purchasingPlan) },
                    showOriginalPrice = plans.data.any { it.isDiscounted },
                    onAction = viewModel::onAction,
                )
                is ErrorState -> Text(plans.error.asPageUiText().asString())
                else -> if (state.isPlansLoading) CircularProgressIndicator()
            }
            // The discount field is outside the branch above, so it shows even under the internet
            // error.
            DiscountCodeField(state, viewModel::onAction)
        }
    }
    // Both the confirm button and an outside dismiss clear the flag before leaving for the start
    // destination.
    SubscriptionSuccessDialog(visible = successDialogVisible) {
        successDialogVisible = false
        onPopUpToGraphStartDestination()
    }
}

/** The discount code field; a checked code shows the submitted message, a refused one its error. */
@Composable
fun DiscountCodeField(state: SubscriptionUiState, onAction: (SubscriptionAction) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The field shows the state's value and reports every keystroke as
            // DiscountCodeChanged. Its text changes only when the view model writes the value
            // back.
            OutlinedTextField(
                value = state.paywallState.discountCodeState.value,
                onValueChange = { onAction(DiscountCodeChanged(it)) },
                modifier = Modifier.weight(1f),
                label = { Text(stringResource(R.string.subscription_discount_code_label)) },
                singleLine = true,
            )
            // PurchaseButton is reused as the submit button. It is disabled and shows a spinner
            // while the code is being checked.
            PurchaseButton(
                isLoading = state.isDiscountCodeLoading,
                modifier = Modifier.width(96.dp),
                text = stringResource(R.string.subscription_btn_submit_discount_code),
                onClick = { onAction(OnPurchaseClick2) },
            )
        }
        // A blank code is the only error with its own text; every other error uses the shared page
        // error text. Nothing shows while there is no result.
        when (val result = state.discountCodeResult) {
            is SuccessResult -> Text(stringResource(R.string.subscription_discount_code_submitted_message))
            is ErrorState -> Text(
                when (result.error) {
                    BlankDiscountCode -> FormattedString(R.string.subscription_error_blank_discount_code)
                    else -> result.error.asPageUiText()
                }.asString(),
                color = MaterialTheme.colorScheme.error,
            )
            else -> Unit
        }
    }
}

/** Shown after a successful payment; confirming leaves the screen. */
@Composable
fun SubscriptionSuccessDialog(visible: Boolean, onDismiss: () -> Unit) {
    // Returning early removes the dialog from composition while it is hidden.
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(24.dp),
        text = { Text(stringResource(R.string.subscription_success_transaction_dialog_message), fontSize = 14.sp, lineHeight = 20.sp) },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.subscription_success_transaction_dialog_btn_confirm)) }
        },
    )
}

/** A dashed outline around the card: dashes of [dashLength] with [gapLength] px gaps. */
private fun Modifier.dashedBorder(strokeWidth: Dp, dashLength: Dp, gapLength: Float, cornerRadius: Float, color: Color): Modifier =
    drawBehind {
        // dashLength is already a Dp, while gapLength and cornerRadius are plain floats read as
        // dp. For example, a gap of 4f becomes 4.dp, which is 12 px at density 3.
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(cornerRadius.dp.toPx()),
            style = Stroke(strokeWidth.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.dp.toPx()))),
        )
    }

/**
 * Picks the raw animation by plan kind and draws it 72 dp square, looping by default.
 */
@Composable
fun SubscriptionPlanAnimation(
    isStandardPlan: Boolean,
    modifier: Modifier = Modifier,
    iterations: Int = Int.MAX_VALUE,
    speed: Float = 1.0f,
) {
    val animationRes = if (isStandardPlan) R.raw.anim_subscription_plan_standard else R.raw.anim_subscription_plan_pro
    // The composition is null until it has loaded. The default of Int.MAX_VALUE iterations
    // keeps the animation repeating.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes)).value
    LottieAnimation(
        composition,
        modifier.size(72.dp),
        speed = speed,
        iterations = iterations,
    )
}

/**
 * Shared button for buying a plan and submitting a code. While loading it is disabled and swaps
 * its text for a spinner sized from the font size's number read as dp, so 12 sp gives a 12 dp
 * spinner.
 */
@Composable
fun PurchaseButton(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    contentPadding: PaddingValues = PaddingValues(8.dp, 4.dp, 8.dp, 4.dp),
    text: String = stringResource(R.string.subscription_btn_purchase),
    fontSize: TextUnit = 12.sp,
    lineHeight: TextUnit = 12.sp,
    loadingStrokeWidth: Dp = 2.dp,
    onClick: () -> Unit,
) {
    // fillMaxWidth comes after the caller's modifier, so a fixed width set by the caller still
    // bounds the button. The discount field's 96 dp is one such width.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = !isLoading,
        shape = shape,
        contentPadding = contentPadding,
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(fontSize.value.dp), strokeWidth = loadingStrokeWidth)
        } else {
            Text(text = text, fontSize = fontSize, lineHeight = lineHeight)
        }
    }
}

/**
 * A card for one plan, 175 dp wide, in which every text and style can be overridden. By default
 * the main price is discountedPrice when the plan is discounted and price otherwise, and the full
 * price is struck through above it.
 */
@Composable
fun SubscriptionPlanCard(
    plan: SubscriptionPlan,
    showOriginalPrice: Boolean,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    contentPadding: PaddingValues = PaddingValues(start = 8.dp, end = 8.dp, bottom = 8.dp),
    titleStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    ),
    durationDaysText: String = stringResource(R.string.subscription_info_duration_days, plan.durationDays),
    durationDaysStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 14.sp,
    ),
    durationHoursText: String = stringResource(R.string.subscription_info_duration_hours, plan.durationHours),
    durationHoursStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 14.sp,
    ),
    originalPriceText: String = if (plan.isDiscounted) {
        stringResource(R.string.subscription_info_price, plan.price.formattedNumber)
    } else {
        " "
    },
    originalPriceStyle: TextStyle = LocalTextStyle.current.copy(
        color = Color.Gray,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        textDecoration = if (plan.isDiscounted) TextDecoration.LineThrough else null,
        textAlign = TextAlign.Center,
        lineHeight = 12.sp,
    ),
    priceText: String = stringResource(
        R.string.subscription_info_price,
        if (plan.isDiscounted) plan.discountedPrice.formattedNumber else plan.price.formattedNumber,
    ),
    priceStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
    ),
    onPurchaseClick: () -> Unit,
) {
    // The dashed border is applied before clip, so clipping does not cut into it.
    Column(
        modifier = modifier
            .width(175.dp)
            .dropShadow(shape, Shadow(radius = 8.dp, color = MaterialTheme.colorScheme.onBackground, alpha = 0.16f))
            .dashedBorder(
                strokeWidth = 2.dp,
                dashLength = 12.dp,
                gapLength = 4f,
                cornerRadius = 4f,
                color = MaterialTheme.colorScheme.primary,
            )
            .clip(shape)
            .background(backgroundColor)
            .padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // withDiscount never changes isStandardPlan, so a standard plan discounted by a code still
        // shows the standard animation.
        SubscriptionPlanAnimation(plan.isStandardPlan)
        Text(
            text = plan.title,
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            style = titleStyle,
        )
        Text(
            text = durationDaysText,
            modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
            style = durationDaysStyle,
        )
        Text(
            text = durationHoursText,
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            style = durationHoursStyle,
        )
        // Without a discount the default text is a single space, which still takes up a line,
        // so prices stay level across cards.
        if (showOriginalPrice) {
            Text(
                text = originalPriceText,
                modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                style = originalPriceStyle,
            )
        }
        Text(
            text = priceText,
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            style = priceStyle,
        )
        // The spinner flag comes from the screen, which sets isPurchaseLoading only on the plan
        // equal to purchasingPlan.
        PurchaseButton(isLoading = plan.isPurchaseLoading, onClick = onPurchaseClick)
    }
}

/**
 * Lays the cards out in a horizontally scrolling row, centred when they all fit. Items are keyed
 * by plan id, so the ids must be unique, or LazyRow throws.
 */
@Composable
fun SubscriptionPlans(
    subscriptionPlans: List<SubscriptionPlan>,
    showOriginalPrice: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    onAction: (SubscriptionAction) -> Unit,
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each card's click sends the plan exactly as shown, including any applied discount code
        // and its loading flag.
        items(subscriptionPlans, key = { it.id }) { plan ->
            SubscriptionPlanCard(
                plan = plan,
                showOriginalPrice = showOriginalPrice,
                onPurchaseClick = { onAction(PurchaseSubscription(plan)) },
            )
        }
    }
}
