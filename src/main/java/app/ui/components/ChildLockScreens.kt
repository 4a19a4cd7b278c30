/*
 * Builds Compose UI for an FAQ screen and a child-lock bottom sheet, along with static helpers for
 * lifecycle observation, a support-ticket category dropdown, formatter-builder extensions, thread
 * ids, progression arithmetic, selection-handle bounds and corner-radius text. On the FAQ path,
 * ViewModelScreen reads the view model's state and passes the items to FaqList, which lays out one
 * ExpandableFaqCard per item. Each card owns its own expanded flag, feeds it to ExpandableHeader
 * and ExpandCollapseIcon, and shows HtmlBodyText while open. The child-lock sheet keeps no state
 * of its own: the caller passes visibility and the switch value in, and user input leaves only
 * through onAction as ChildLockProfileManageAction values. Everything sits in the companion so
 * Java can call it statically, while subclasses supply start, setEnabled and stop.
 */
package app.ui.components

import app.aboutus4.AboutUsViewModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import appbar.AboutUsTopBar
import childlock.ChildLockProfileManageAction
import colorutil.toHexColor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.gartafen.dozabanesho.R
import app.event.UiText
import controller.ScreenController
import core.DropdownTextField
import core.HtmlText
import core.StateContent
import faq.FaqItem
import numberformat.formatOneDecimal
import support.Category
import support.NewTicketAction
import theme.AppColors

/**
 * Abstract holder whose companion carries the shared composables and helpers, while instances only
 * declare the enable and start/stop hooks that subclasses implement.
 */
abstract class ChildLockScreens {

    companion object {

        @JvmField
        var current: ScreenController? = null

        @JvmStatic
        @Composable
        fun ViewModelScreen(viewModel: AboutUsViewModel = hiltViewModel()) {
            // Lifecycle-aware collection keeps reading the flow only while the owner is at least
            // started, so state changes made in the background appear on return.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            Column(modifier = Modifier.fillMaxSize()) {
                AboutUsTopBar()
                // The FAQ list is passed as a lambda, so StateContent decides from contentState
                // whether it is composed at all.
                StateContent(uiState.contentState) {
                    FaqList(faqItems = uiState.faqItems)
                }
            }
        }

        @JvmStatic
        @Composable
        fun ExpandableFaqCard(
            item: FaqItem,
            modifier: Modifier = Modifier,
            shape: Shape = RoundedCornerShape(12),
            backgroundColor: Color = MaterialTheme.colorScheme.secondaryContainer,
        ) {
            // Plain remember ties the flag to this card's place in composition; inside a
            // LazyColumn a card scrolled out and back in starts collapsed again.
            var expanded by remember { mutableStateOf(false) }
            // Clipping before the background keeps the fill, and the animated body below it,
            // inside the rounded shape.
            Column(modifier = modifier.clip(shape).background(color = backgroundColor)) {
                ExpandableHeader(
                    title = item.question,
                    expanded = expanded,
                    onClick = { expanded = !expanded },
                )
                // The answer is composed only while expanded and animates its height in and out,
                // so collapsed cards cost only their header.
                AnimatedVisibility(
                    visible = expanded,
                    modifier = Modifier.fillMaxWidth(),
                    enter = expandVertically(),
                    exit = shrinkVertically(),
                ) {
                    HtmlBodyText(text = item.answer)
                }
            }
        }

        @JvmStatic
        @Composable
        fun FaqList(
            faqItems: List<FaqItem>?,
            modifier: Modifier = Modifier,
            contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 16.dp),
        ) {
            // A null list renders nothing at all, not even an empty scrolling container; an empty
            // list still produces the LazyColumn.
            if (faqItems != null) {
                LazyColumn(
                    modifier = modifier.fillMaxSize(),
                    contentPadding = contentPadding,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Items are keyed by position, so each card's expanded flag follows the index,
                    // not the FaqItem, if the list is reordered.
                    items(faqItems) { faqItem ->
                        ExpandableFaqCard(item = faqItem)
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun ExpandableHeader(
            title: String,
            expanded: Boolean,
            modifier: Modifier = Modifier,
            contentPadding: PaddingValues = PaddingValues(14.dp, 12.dp, 14.dp, 12.dp),
            textStyle: TextStyle = LocalTextStyle.current.copy(
                color = AppColors.faqTitle,
                fontSize = 12.sp,
                fontWeight = FontWeight.i,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp,
            ),
            maxLines: Int = 1,
            onClick: () -> Unit,
        ) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable(role = Role.Switch, onClick = onClick)
                    .padding(contentPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives the title all the width the icon leaves, keeping the icon at the
                // trailing edge; with the default maxLines of 1 a long question is cut to one
                // line.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    maxLines = maxLines,
                    style = textStyle,
                )
                ExpandCollapseIcon(expanded = expanded)
            }
        }

        @JvmStatic
        @Composable
        fun HtmlBodyText(
            text: String,
            modifier: Modifier = Modifier,
            contentPadding: PaddingValues = PaddingValues(horizontal = 14.dp),
            backgroundColor: Color = MaterialTheme.colorScheme.secondaryContainer,
            fontSize: Int = 12,
            lineHeight: Int = 16,
            fontWeight: Int = FontWeight.j.weight,
            textColor: String = MaterialTheme.colorScheme.onSecondaryContainer.toHexColor(),
        ) {
            // Sizes and weight travel as plain Ints and the colour as the String made by
            // toHexColor, since HtmlText takes them in that form rather than as Compose units.
            HtmlText(
                text = text,
                fontSize = fontSize,
                lineHeight = lineHeight,
                fontWeight = fontWeight,
                textColor = textColor,
                modifier = modifier.fillMaxWidth().padding(contentPadding),
                backgroundColor = backgroundColor,
            )
        }

        @JvmStatic
        @Composable
        fun ExpandCollapseIcon(
            expanded: Boolean,
            modifier: Modifier = Modifier,
            size: Dp = 20.dp,
            expandIcon: Painter = painterResource(R.drawable.ic_core_arrow_down),
            collapseIcon: Painter = painterResource(R.drawable.ic_core_arrow_up),
            expandContentDescription: String = stringResource(R.string.core_content_description_menu_expand),
            collapseContentDescription: String = stringResource(R.string.core_content_description_menu_collapse),
            iconSize: Dp = 20.dp,
            tint: Color = Color.b,
        ) {
            // The outer box fixes the touch and layout size separately from iconSize, so the glyph
            // can shrink without moving the header's text.
            Box(
                modifier = modifier.size(size),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = if (expanded) collapseIcon else expandIcon,
                    contentDescription = if (expanded) collapseContentDescription else expandContentDescription,
                    modifier = Modifier.size(iconSize),
                    tint = tint,
                )
            }
        }

        @JvmStatic
        @Composable
        fun LockAnimation(
            modifier: Modifier = Modifier,
            iterations: Int = Int.MAX_VALUE,
            speed: Float = 1f,
        ) {
            // The composition loads asynchronously and is null until then; LottieAnimation draws
            // nothing for a null composition, so the first frames are blank.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.anim_children_child_lock)
            )
            LottieAnimation(
                composition = composition,
                modifier = modifier.size(150.dp),
                speed = speed,
                iterations = iterations,
            )
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun ChildLockBottomSheet(
            visible: Boolean,
            isChildLockEnabled: Boolean,
            modifier: Modifier = Modifier,
            properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
            windowInsets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
            containerColor: Color = AppColors.sheetBackground,
            contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 16.dp),
            onAction: (ChildLockProfileManageAction) -> Unit,
        ) {
            // The sheet and its state exist only while visible, so each time it opens a fresh
            // sheet state is created; a dismiss only reports DismissChildLockSheet, and the caller
            // must set visible to false to remove it.
            if (visible) {
                // Skipping the partial state makes the sheet open fully expanded, which suits
                // content already capped at 324.dp.
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                ModalBottomSheet(
                    onDismissRequest = { onAction(ChildLockProfileManageAction.DismissChildLockSheet) },
                    modifier = modifier.heightIn(max = 324.dp),
                    sheetState = sheetState,
                    containerColor = containerColor,
                    contentWindowInsets = { windowInsets },
                    properties = properties,
                ) {
                    Column(
                        modifier = Modifier.padding(contentPadding),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        ChildLockSheetTitle()
                        // The switch is controlled, so its position changes only after the caller
                        // feeds a new isChildLockEnabled back; the callback just reports the
                        // requested value.
                        ChildLockSwitch(
                            checked = isChildLockEnabled,
                            modifier = Modifier,
                            onCheckedChange = { isChecked ->
                                onAction(ChildLockProfileManageAction.ChildLockChanged(isChecked))
                            },
                        )
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun ChildLockSwitch(
            checked: Boolean,
            modifier: Modifier,
            label: String = stringResource(R.string.children_profile_child_lock_sheet_switch),
            textStyle: TextStyle = LocalTextStyle.current.copy(
                color = MaterialTheme.colorScheme.primary,
                fontSize = 10.sp,
                fontWeight = FontWeight.i,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp,
            ),
            colors: SwitchColors = SwitchDefaults.colors().copy(
                checkedThumbColor = MaterialTheme.colorScheme.onPrimary,
                checkedTrackColor = AppColors.switchChecked,
                checkedBorderColor = AppColors.switchChecked,
                uncheckedThumbColor = MaterialTheme.colorScheme.outline,
                uncheckedTrackColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                uncheckedBorderColor = MaterialTheme.colorScheme.outline,
            ),
            onCheckedChange: (Boolean) -> Unit,
        ) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = label,
                    modifier = modifier.weight(1f),
                    style = textStyle,
                )
                // scale acts only at draw time, so the switch looks 75% size but still takes its
                // full layout space and touch area in the row.
                Switch(
                    checked = checked,
                    onCheckedChange = { isChecked -> onCheckedChange(isChecked) },
                    modifier = Modifier.scale(0.75f, 0.75f),
                    colors = colors,
                )
            }
        }

        @JvmStatic
        @Composable
        fun ObserveLifecycleEffect(
            key1: Boolean?,
            key2: Any?,
            lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
            effects: r5.c_2.() -> Unit,
        ) {
            // A change to key1, key2 or the owner builds a new r5.c_2 from the owner's lifecycle,
            // which in turn restarts the observer effect in ObserveLifecycleEffectImpl.
            val scope = remember(key1, key2, lifecycleOwner) {
                r5.c_2(lifecycleOwner.lifecycle)
            }
            ObserveLifecycleEffectImpl(lifecycleOwner, scope, effects)
        }

        @JvmStatic
        @Composable
        fun ObserveLifecycleEffectImpl(
            lifecycleOwner: LifecycleOwner,
            scope: r5.c_2,
            effects: r5.c_2.() -> Unit,
        ) {
            // Keyed on owner and scope, the observer is removed and added again whenever either
            // changes, so exactly one observer per pair is registered.
            DisposableEffect(lifecycleOwner, scope) {
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        scope.effects()
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                // Removing the observer on dispose stops effects from running against a screen
                // that has left composition.
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
        }

        @JvmStatic
        @Composable
        fun SupportCategoryDropdown(
            enabled: Boolean,
            categories: List<Category>,
            selectedCategory: Category?,
            errorText: UiText?,
            modifier: Modifier = Modifier,
            onAction: (NewTicketAction) -> Unit,
        ) {
            DropdownTextField(
                items = categories,
                selectedItem = selectedCategory?.title,
                title = stringResource(R.string.new_ticket_textfield_support_category_title),
                placeholder = stringResource(R.string.core_textfield_placeholder_select),
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                errorText = errorText,
                leadingIcon = painterResource(R.drawable.ic_support_textfield_subject),
                itemLabel = { category: Category -> category.title },
                onItemSelected = { category: Category -> onAction(NewTicketAction.CategoryChanged(category)) },
            )
        }

        @JvmStatic
        @Composable
        fun ChildLockSheetTitle(
            modifier: Modifier = Modifier,
            text: String = stringResource(R.string.children_profile_child_lock_sheet_title),
            textStyle: TextStyle = LocalTextStyle.current.copy(
                color = MaterialTheme.colorScheme.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.k,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            ),
        ) {
            // Filling the width is what lets TextAlign.Center centre the title across the sheet
            // rather than within the text's own width.
            Text(
                text = text,
                modifier = modifier.fillMaxWidth().wrapContentHeight(),
                style = textStyle,
            )
        }

        @JvmStatic
        fun vx.m_2.appendAlternatives(vararg alternatives: vx.m_2.() -> Unit, primary: vx.m_2.() -> Unit) {
            // The receiver must also be a vx.b_2, because d is called on that type; any other
            // implementation of vx.m_2 fails fast here.
            if (this !is vx.b_2) {
                throw IllegalStateException("impossible")
            }
            // Function types are erased, so this cast is unchecked at runtime and relies on the
            // receiver check above to hold.
            @Suppress("UNCHECKED_CAST")
            d(*alternatives, primary as vx.b_2.() -> Unit)
        }

        @JvmStatic
        fun vx.m_2.appendChar(value: Char) {
            // The char is passed to c as a one-character string.
            c(value.toString())
        }

        @JvmStatic
        fun currentThreadId(): Long = Thread.currentThread().id

        @JvmStatic
        fun isSameThread(first: Long, second: Long): Boolean = first == second

        /**
         * Returns the last element reached when stepping from [start] towards [end] by [step].
         */
        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            // Worked example for a positive step: start 0, end 10, step 3 gives 10 - (1 -
            // 0).mod(3) = 9, matching 0, 3, 6, 9. Using mod rather than % keeps the remainders
            // non-negative for negative bounds.
            if (step > 0) {
                if (start < end) {
                    return end - (end.mod(step) - start.mod(step)).mod(step)
                }
            } else {
                // In this branch step is at most zero, so this test is true only for a zero step,
                // which is rejected.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    // Worked example for a negative step: start 10, end 1, step -4 gives (2 -
                    // 1).mod(4) + 1 = 2, matching 10, 6, 2.
                    val absoluteStep = -step
                    return (start.mod(absoluteStep) - end.mod(absoluteStep)).mod(absoluteStep) + end
                }
            }
            // Reached when the progression is empty or starts at end, for example start 5, end 3,
            // step 1; end is returned unchanged.
            return end
        }

        @JvmStatic
        fun isHandleInVisibleBounds(selectionManager: x0.s0_2, isStartHandle: Boolean): Boolean {
            // Without layout coordinates from d the handle cannot be placed, so it counts as not
            // visible.
            val layoutCoordinates = selectionManager.d?.c() ?: return false
            val bounds = qt.l_2.q(layoutCoordinates)
            val position = selectionManager.l(isStartHandle)
            // Both axes are tested against inclusive ranges, so a handle lying exactly on an edge
            // of the bounds still counts as visible.
            return position.x in bounds.left..bounds.right && position.y in bounds.top..bounds.bottom
        }

        @JvmStatic
        fun fz.b_2.isActive(): Boolean = e()

        @JvmStatic
        fun vx.m_2.appendOptional(ifZero: String, format: vx.m_2.() -> Unit) {
            // Same receiver check as appendAlternatives: g is only reachable on vx.b_2, so other
            // receivers fail fast.
            if (this !is vx.b_2) {
                throw IllegalStateException("impossible")
            }
            @Suppress("UNCHECKED_CAST")
            g(ifZero, format as vx.b_2.() -> Unit)
        }

        /** Formats a corner radius packed as x in the high and y in the low 32 bits. */
        @JvmStatic
        fun cornerRadiusToString(packedValue: Long): String {
            // The high 32 bits hold x's float bits and the low 32 bits hold y's; masking with
            // 0xffffffffL drops the sign extension before toInt.
            val x = Float.fromBits((packedValue shr 32).toInt())
            val y = Float.fromBits((packedValue and 0xffffffffL).toInt())
            // Exact float equality picks the short form, so x 4.0 and y 4.0 yields circular, while
            // 4.0 and 4.5 yields elliptical with both values.
            if (x == y) {
                return "CornerRadius.circular(" + formatOneDecimal(x) + ")"
            }
            return "CornerRadius.elliptical(" + formatOneDecimal(x) + ", " + formatOneDecimal(y) + ")"
        }
    }

    /**
     * Open hook with an empty default, so subclasses override it only when they need to react to
     * enablement changes.
     */
    open fun onEnabledChanged(enabled: Boolean) {}

    abstract fun start()

    abstract fun setEnabled(enabled: Boolean)

    abstract fun stop()
}
