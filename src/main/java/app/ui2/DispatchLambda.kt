/*
 * Holds a set of unrelated callbacks behind one three-argument invoke, chosen by kind: measuring
 * blocks (0, 2, 5, 6), HTTP retry tests (3, 4), a modifier factory (13), and composable bodies for
 * the rest. Each branch casts p1 to p3 to fixed types, so a caller must pass the types that kind
 * expects or the cast throws. Each branch that reads change flags from p3, except 13, asks the
 * composer whether to run its body and otherwise calls skipToGroupEnd, so the composer's group
 * still closes.
 */
package app.ui2

import collections.EmptyMap
import collections.Maps
import colors.ColorLocals
import colors.ColorValue
import core.IntSize
import core.UnitValue
import draw.PaddingValuesModifierKt
import errors.PlatformClass
import footer.FooterViews
import foundation.DismissBoxScope
import foundation.DismissibleSheetSupport
import foundation.PaddingDpKt
import foundation.SizeModifiers
import foundation.SwipeToDismissScope
import functions.Action2
import functions.Action3
import functions.Transform
import gestures.ClickableKt
import graphics.Shapes
import insets.CartoonSlot
import insets.PaddingSizes
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import items.ListItems
import lambdas.BranchLambda
import layout.LazyItemsProvider
import layout.LazyListScope
import lists.LazyItemScope
import loading.LoadingViews
import modifier.Modifier2
import modifier.ModifierDefaults
import app.http.HttpRequest
import app.http.HttpRequestBuilder
import network.response.HttpResponseBase
import retry.RetryScope
import runtime.ColorParser
import runtime.Composer
import runtime.ComposerDefaults
import app.ui5.Density
import styles.Dimens
import app.ui5.Constraints
import app.ui5.ConstraintsUtils
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/**
 * kind picks the branch. Values 0 to 16 have their own cases, and any other value, including a
 * negative one, falls to the final bar-drawing branch.
 */
class DispatchLambda(
    val kind: Int,
) : Action3 {
    /**
     * The result type depends on the branch: UnitValue for composable bodies, Boolean for the
     * retry tests, a modifier for 13, and whatever layout returns for the measuring branches.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val lazyListScope = p1 as LazyListScope
                val rawConstraint = p2 as LazyItemsProvider
                val constraints = p3 as Constraints
                // The child is measured once with the incoming constraints unchanged. Its own
                // width and height become this layout's size, so the wrapper adds no space around
                // it.
                val adjusted = rawConstraint.measure(constraints.value)
                val itemProvider = adjusted.width
                val contentType = adjusted.height
                val applyRow = BranchLambda(2)
                lazyListScope.layout(itemProvider, contentType, EmptyMap, applyRow, PlaceableLambda(adjusted, 0))
            }
            1 -> {
                val request = p1 as CurrentRequest
                val composer = p2 as Composer
                var changed = p3 as Int
                // Flag bits 1 and 2 (mask 6) record what is known about request. When neither is
                // set, the composer is asked, and 2 (unchanged) or 4 (changed) is stored.
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(request)) 2 else 4
                }
                // The second argument is false only when bits 0, 1 and 4 read exactly 18. For
                // example, flags 16 with request unchanged become 18, and 18 and 19 is 18, giving
                // false. Flags 0 with a changed request become 4, giving true.
                if (composer.shouldExecute(changed and 1, (changed and 19) != 18)) {
                    // changed and 14 forwards only the argument bits to the callee and drops bits
                    // 0 and 4.
                    DownloadsComposables.PauseResumeAllButton(request, null, null, 0L, 0L, 0L, 0L, 0L, composer, changed and 14)
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue
            }
            2 -> {
                val lazyListScope = p1 as LazyListScope
                val providerRaw = p2 as LazyItemsProvider
                val constraintsRaw = p3 as Constraints
                val provider = providerRaw.measure(constraintsRaw.value)
                // Integer division gives half the height, so a measured height of 41 puts the line
                // at 20.
                val padding = provider.height / 2
                val itemProvider = provider.width
                val alignmentH = AlignmentLines.centerLine
                // The layout reports one alignment line, centerLine, at half the child's height,
                // so a parent can align other content to its middle.
                lazyListScope.layout(itemProvider, provider.height, Maps.mapOf(IntSize(alignmentH, padding)), PlaceableLambda(provider, 2))
            }
            3 -> {
                val retryScope = p1 as RetryScope
                val request = p2 as HttpRequestBuilder
                val throwable = p3 as Throwable
                // The timeout checks look at the unwrapped cause, but the cancellation check looks
                // at the original throwable.
                val cause = PlatformClass.unwrapCause(throwable)
                // A retry is allowed for any failure except a timeout or a cancellation. A wrapped
                // SocketTimeoutException gives false, and an unrelated I/O error gives true.
                if (cause !is HttpRequestTimeoutException &&
                    cause !is ConnectTimeoutException &&
                    cause !is SocketTimeoutException &&
                    throwable !is CancellationException
                ) {
                    true
                } else {
                    false
                }
            }
            4 -> {
                val retryScope = p1 as RetryScope
                val request = p2 as HttpRequest
                val response = p3 as HttpResponseBase
                // Only server errors are retried: 503 gives true, while 404 and 600 give false.
                val status = response.status().value
                if (500 <= status && status < 600) {
                    true
                } else {
                    false
                }
            }
            5 -> {
                val lazyListScope = p1 as LazyListScope
                val providerRaw = p2 as LazyItemsProvider
                val constraintsRaw = p3 as Constraints
                // The horizontal padding is rounded to whole pixels before doubling, so both sides
                // use the same integer gap.
                val drawerGap = lazyListScope.roundToPx(PaddingSizes.horizontal)
                val targetWidth = constraintsRaw.value
                val doubledGap = drawerGap * 2
                // The constraints are offset by twice the gap on the horizontal axis only, and the
                // vertical axis is left as given.
                val adjusted = providerRaw.measure(ConstraintsUtils.offset(doubledGap, 0, targetWidth))
                val finalHeight = adjusted.height
                // The reported width is the child's width less both gaps. A gap of 8 px and a
                // child width of 100 give 84, and the child is placed through CartoonSlot with the
                // single gap.
                val remainingGap = adjusted.width - doubledGap
                lazyListScope.layout(remainingGap, finalHeight, EmptyMap, CartoonSlot(drawerGap, 0, adjusted))
            }
            6 -> {
                val lazyListScope = p1 as LazyListScope
                val providerRaw = p2 as LazyItemsProvider
                val constraintsRaw = p3 as Constraints
                // This is the vertical mirror of branch 5: the gap comes from
                // PaddingSizes.vertical and is subtracted from the height instead of the width.
                val drawerGap = lazyListScope.roundToPx(PaddingSizes.vertical)
                val targetHeight = constraintsRaw.value
                val doubledGap = drawerGap * 2
                val adjusted = providerRaw.measure(ConstraintsUtils.offset(0, doubledGap, targetHeight))
                val remainingGap = adjusted.height - doubledGap
                val itemProvider = adjusted.width
                lazyListScope.layout(itemProvider, remainingGap, EmptyMap, CartoonSlot(drawerGap, 1, adjusted))
            }
            7 -> {
                val scope = p1 as SwipeToDismissScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // These bodies read no argument bits. Only bits 0 and 4 decide, through mask 17
                // compared with 16, and nothing is emitted when the body runs, so the slot stays
                // empty.
                if (!composer.shouldExecute(flags and 1, (flags and 17) != 16)) {
                    composer.skipToGroupEnd()
                }
                UnitValue
            }
            8 -> {
                val scope = p1 as DismissBoxScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (!composer.shouldExecute(flags and 1, (flags and 17) != 16)) {
                    composer.skipToGroupEnd()
                }
                UnitValue
            }
            9 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 17) != 16)) {
                    // This list item gets padding whose only non-zero value is 6, with 7 as the
                    // mask argument. The 6 passed as the last argument is the flags value for the
                    // callee.
                    ListItems.paddedItem(
                        PaddingDpKt.paddingEdges(ModifierDefaults.empty, 0.0f, 0.0f, 0.0f, 6.0f, 7),
                        null,
                        null,
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue
            }
            10 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 17) != 16)) {
                    // Every parameter is null or zero, and 63 is passed as the final mask
                    // argument, so the item is built from its callee's defaults.
                    ListItems.defaultItem(null, null, 0, 0.0f, null, null, composer, 0, 63)
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue
            }
            11 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (!composer.shouldExecute(flags and 1, (flags and 17) != 16)) {
                    composer.skipToGroupEnd()
                } else {
                    // This item shows only a fixed 18-unit vertical gap.
                    PaddingDpKt.spacer(composer, SizeModifiers.height(ModifierDefaults.empty, 18.0f))
                }
                UnitValue
            }
            12 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 17) != 16)) {
                    // This is a loading row with padding whose only non-zero value is 16, followed
                    // by the same kind of flags as branch 9.
                    LoadingViews.loadingRow(
                        PaddingDpKt.paddingEdges(ModifierDefaults.empty, 0.0f, 0.0f, 0.0f, 16.0f, 7),
                        null,
                        composer,
                        6,
                        2,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue
            }
            13 -> {
                val modifier = p1 as Modifier2
                val composer = p2 as Composer
                p3 as Int
                // This replace group must be closed by the end(false) call below before the
                // modifier is returned. Returning early would leave the composer's groups
                // unbalanced.
                composer.startReplaceGroup(-2126899193)
                val densityValue = (composer.consume(ColorLocals.current) as ColorValue).value
                // The ColorParser is rebuilt only when the consumed color value changes or the
                // slot is still empty. Otherwise the remembered instance is reused, so the drawing
                // modifier stays stable across recompositions.
                val layoutDirection2 = composer.changed(densityValue)
                val next = composer.rememberedValue()
                val innerPadding = if (layoutDirection2 || next == ComposerDefaults.empty) {
                    ColorParser(densityValue, 1).also { composer.updateRememberedValue(it) }
                } else {
                    next
                }
                innerPadding as Transform
                val paddingValues = PaddingValuesModifierKt.drawBehind(ModifierDefaults.empty, innerPadding)
                // The drawBehind modifier is appended after the incoming modifier, so it comes
                // last in the chain.
                val finalModifier = modifier.then(paddingValues)
                composer.end(false)
                finalModifier
            }
            14 -> {
                val content = p1 as Action2
                val composer = p2 as Composer
                var flags = p3 as Int
                // changedInstance compares the lambda as an object rather than by equality, so a
                // new lambda instance marks it changed.
                if ((flags and 6) == 0) {
                    flags = flags or if (!composer.changedInstance(content)) 2 else 4
                }
                if (!composer.shouldExecute(flags and 1, (flags and 19) != 18)) {
                    composer.skipToGroupEnd()
                } else {
                    // The content runs with only its argument bits (mask 14), and the composer is
                    // passed straight through.
                    content.invoke(composer, flags and 14)
                }
                UnitValue
            }
            15 -> {
                val content = p1 as Action2
                val composer = p2 as Composer
                var flags = p3 as Int
                // This branch is identical to 14, so both kinds behave the same.
                if ((flags and 6) == 0) {
                    flags = flags or if (!composer.changedInstance(content)) 2 else 4
                }
                if (!composer.shouldExecute(flags and 1, (flags and 19) != 18)) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(composer, flags and 14)
                }
                UnitValue
            }
            16 -> {
                val lazyItemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (!composer.shouldExecute(flags and 1, (flags and 17) != 16)) {
                    composer.skipToGroupEnd()
                } else {
                    // This footer gets padding whose only non-zero value is 4, and 6 is passed in
                    // the second flags position.
                    FooterViews.footer(
                        0,
                        6,
                        composer,
                        null,
                        null,
                        PaddingDpKt.paddingEdges(ModifierDefaults.empty, 0.0f, 0.0f, 0.0f, 4.0f, 7),
                    )
                }
                UnitValue
            }
            else -> {
                // Kinds 17 and above, and negative kinds, draw a full-width colored bar. The color
                // comes from the scope passed in p1.
                val densityScope = p1 as Density
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if (!composer.changed(densityScope)) 2 else 4
                }
                val shouldRecompose = flags and 1
                if (composer.shouldExecute(shouldRecompose, (flags and 19) != 18)) {
                    // The vertical padding is applied before fillMaxWidth and the height, so the
                    // bar's height of barHeight excludes that padding.
                    val alphaModifier = PaddingDpKt.paddingAxes(ModifierDefaults.empty, 0.0f, Dimens.verticalPadding, 1)
                        .then(SizeModifiers.fillMaxWidth)
                    val rotatedModifier = SizeModifiers.height(alphaModifier, Dimens.barHeight)
                    val centeredModifier = ClickableKt.background(rotatedModifier, densityScope.color, Shapes.rectangle)

                    DismissibleSheetSupport.box(centeredModifier, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                UnitValue
            }
        }
    }
}
