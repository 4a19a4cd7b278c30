/*
 * Measures and places a text field made of children tagged InputField, Surface and, optionally,
 * Content. Their sizes and offsets are blended by two fractions. The first is read from progress
 * and drives the container size and offsets. The second is derived from focusState and density,
 * and grows the surface from the field's intrinsic size toward 90% of the available space. The
 * measured placeables, offsets and shared states go to MeasureBlock, which places them inside
 * scope.layout.
 */
package app.ui2

import app.animation.Progress
import app.errors.Errors
import app.input.ErrorLogger
import app.math.MathUtils
import app.ui.text.TextStyle
import app.profile.MutableState2
import app.profile.AnimatableFloat
import app.ui5.ConstraintErrors
import app.ui5.Constraints
import app.ui5.ConstraintsUtils
import app.ui6.ColumnLayout
import app.ui6.IntrinsicMeasureScope
import app.ui6.Measurable
import app.ui6.MeasurePolicy
import app.ui6.MeasureResult
import app.ui6.MeasureScope
import app.ui6.Placeable
import app.support.Alignment
import app.common.UiHelpers

/**
 * Constructor values are read on every measure pass. focusState and surfaceState are also handed
 * on unchanged to MeasureBlock.
 */
class TextFieldMeasurePolicy(
    val progress: Progress,
    val textStyle: TextStyle,
    val focusState: MutableState2,
    val density: AnimatableFloat,
    val surfaceState: MutableState2
) : MeasurePolicy {

    override fun measure(
        scope: MeasureScope,
        list: List<Measurable>,
        constraintsValue: Long
    ): MeasureResult {
        // The progress value must be a Number and is used unclamped. At 0 the container keeps the
        // surface-based size, and at 1 it reaches the incoming max width and height.
        val floatValue = (progress.getValue() as Number).toFloat()
        var inputField: Measurable? = null
        val size = list.size
        for (i in 0 until size) {
            val item = list[i] as Measurable
            if (ColumnLayout.layoutId(item) == "InputField") {
                inputField = item
                break
            }
        }
        // A missing InputField or Surface child ends measurement with a no-such-element error,
        // while Content may stay null.
        val target = inputField ?: throw Errors.noSuchElement("Collection contains no element matching the predicate.")

        var surface: Measurable? = null
        val size2 = list.size
        for (i in 0 until size2) {
            val item = list[i] as Measurable
            if (ColumnLayout.layoutId(item) == "Surface") {
                surface = item
                break
            }
        }
        val target2 = surface ?: throw Errors.noSuchElement("Collection contains no element matching the predicate.")

        var content: Measurable? = null
        val size3 = list.size
        for (i in 0 until size3) {
            val item = list[i] as Measurable
            if (ColumnLayout.layoutId(item) == "Content") {
                content = item
                break
            }
        }

        val defaultLineHeightPx = textStyle.getTop(scope)
        val surfaceTop = scope.roundToPx(TextFieldLayoutDefaults.spacing)
        // topPx is the space above the field. For example, spacing of 8 px and a top value of 16
        // px give 24.
        val topPx = surfaceTop + defaultLineHeightPx
        val startPaddingPx = scope.roundToPx(TextFieldLayoutDefaults.spacing)
        val targetIntrinsicWidth = ConstraintsUtils.constrainWidth(
            target.intrinsicWidth(Constraints.maxHeight(constraintsValue)),
            constraintsValue
        )
        val targetIntrinsicHeight = ConstraintsUtils.constrainHeight(
            target.intrinsicHeight(Constraints.maxWidth(constraintsValue)),
            constraintsValue
        )
        val maxWidth = Constraints.maxWidth(constraintsValue)
        val maxHeight = Constraints.maxHeight(constraintsValue)
        // Example: a max width of 400 and a max height of 600 give targets of 360 and 540.
        val roundedWidth = MathUtils.roundToInt((maxWidth.toFloat()) * 0.9f)
        val roundedHeight = MathUtils.roundToInt((maxHeight.toFloat()) * 0.9f)
        val value = focusState.value
        val totalProgress = this.density.floatValue()
        // Fraction used to grow the surface toward 90% of the available space.
        val valueToWeight = if (value != null) {
            // With a focusState value, the fraction is progress divided by density. A NaN density
            // yields 1, and zero or negative density yields 0, so no division by zero occurs.
            // Example: progress 0.5 and density 2 give 0.25.
            if (totalProgress.isNaN()) {
                1.0f
            } else if (totalProgress <= 0.0f) {
                0.0f
            } else {
                val targetValue = floatValue
                targetValue / totalProgress
            }
        } else {
            0.0f
        }

        val surfaceWidth = UiHelpers.lerpInt(valueToWeight, targetIntrinsicWidth, roundedWidth)
        val surfaceHeight = UiHelpers.lerpInt(
            valueToWeight,
            topPx + targetIntrinsicHeight,
            roundedHeight
        )
        val containerWidth = UiHelpers.lerpInt(floatValue, surfaceWidth, Constraints.maxWidth(constraintsValue))
        val containerHeight = UiHelpers.lerpInt(floatValue, surfaceHeight, Constraints.maxHeight(constraintsValue))
        // As progress rises, the field's top offset moves from 0 to one spacing step while the
        // surface offset shrinks from topPx to 0.
        val targetTopOffset = UiHelpers.lerpInt(floatValue, 0, startPaddingPx)
        val surfaceStartOffset = UiHelpers.lerpInt(floatValue, topPx, 0)

        val targetPlaceable = target.measure(
            ConstraintsUtils.create(
                containerWidth,
                Constraints.maxWidth(constraintsValue),
                targetIntrinsicHeight,
                targetIntrinsicHeight
            )
        )
        // The field's measured width, not containerWidth, becomes the width of the surface, the
        // content and the whole layout.
        val containerSize = targetPlaceable.width
        // The surface height is the container height minus its offset, for example 100 − 24 = 76.
        // Both sizes are rejected if negative before createUnchecked builds exact constraints from
        // them.
        val containerPadding = containerHeight - surfaceStartOffset
        if (!(containerPadding >= 0 && containerSize >= 0)) {
            ConstraintErrors.throwIllegalArgument("width and height must be >= 0")
        }
        val surfacePlaceable = target2.measure(
            ConstraintsUtils.createUnchecked(
                containerSize,
                containerSize,
                containerPadding,
                containerPadding
            )
        )
        var fieldPlaceable: Placeable? = null
        if (content != null) {
            // Content gets exactly the field width and the height left under topPx, the field and
            // one spacing step, floored at 0. For example, 800 − (24 + 56 + 8) leaves 712. With
            // unbounded height, the max passes through unchanged.
            val maxFieldHeight = if (Constraints.hasBoundedHeight(constraintsValue)) {
                val remaining = Constraints.maxHeight(constraintsValue) - (topPx + targetIntrinsicHeight + startPaddingPx)
                if (remaining >= 0) remaining else 0
            } else {
                Constraints.maxHeight(constraintsValue)
            }
            fieldPlaceable = content.measure(ConstraintsUtils.create(containerSize, containerSize, 0, maxFieldHeight))
        }

        val block = MeasureBlock(
            scope,
            constraintsValue,
            focusState,
            floatValue,
            valueToWeight,
            surfaceState,
            containerHeight,
            surfacePlaceable,
            surfaceStartOffset,
            targetPlaceable,
            topPx,
            fieldPlaceable,
            targetTopOffset
        )
        return scope.layout(containerSize, containerHeight, Alignment.INSTANCE, block)
    }

    /**
     * Each intrinsic query forwards this policy, the scope, the children and the given size to the
     * matching ErrorLogger helper.
     */
    override fun minIntrinsicHeight(measurable: IntrinsicMeasureScope, list: List<Measurable>, i: Int): Int {
        return ErrorLogger.minIntrinsicHeight(this, measurable, list, i)
    }

    override fun minIntrinsicWidth(measurable: IntrinsicMeasureScope, list: List<Measurable>, i: Int): Int {
        return ErrorLogger.minIntrinsicWidth(this, measurable, list, i)
    }

    override fun maxIntrinsicHeight(measurable: IntrinsicMeasureScope, list: List<Measurable>, i: Int): Int {
        return ErrorLogger.maxIntrinsicHeight(this, measurable, list, i)
    }

    override fun maxIntrinsicWidth(measurable: IntrinsicMeasureScope, list: List<Measurable>, i: Int): Int {
        return ErrorLogger.maxIntrinsicWidth(this, measurable, list, i)
    }
}
