/*
 * Measures and places children in one of several layouts picked by kind: a two-thumb slider over a
 * track, a one-thumb track laid out horizontally or vertically, a text slot with a minimum height,
 * a set of children whose width is written to a Dp state, and, for other kinds, a layout filling
 * the maximum constraints. The payload carries each layout's inputs and the mutable states that
 * measuring writes back. Each branch finds children by layoutId, measures them, computes offsets
 * and hands the placeables and positions to the placement object passed to layout.
 */
package app.ui2

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.util.fastFirst
import app.callbacks.DispatchCallback
import ui.PlacementFunction
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Kind picks the branch in measure and fixes the type payload must have; a payload of another type
 * fails its cast during measurement.
 */
class MultiKindMeasurePolicy(
    val kind: Int,
    val payload: Any?
) : MeasurePolicy {

    override fun MeasureScope.measure(list: List<Measurable>, constraints: Constraints): MeasureResult {
        return when (kind) {
         0 -> {
                val p = payload as SliderParams
                val steps = p.steps
                val valueEnd = p.valueEnd
                val valueStart = p.valueStart
                val totalWidth = p.totalWidth
                val tickFractions = p.tickFractions
                val maxPx = p.maxPx
                val minPx = p.minPx
                val startThumbPlaceable = list.fastFirst { it.layoutId == SliderPart.STARTTHUMB }.measure(constraints)
                val endThumbPlaceable = list.fastFirst { it.layoutId == SliderPart.ENDTHUMB }.measure(constraints)
                // The track loses half the summed thumb widths, so with 40 px thumbs and a 400 px
                // maximum it may be at most 360 px, leaving room for half of each thumb past its
                // ends; its minimum height is dropped so it can be thinner than the thumbs.
                val trackPlaceable = list.fastFirst { it.layoutId == SliderPart.TRACK }.measure(
                    constraints.offset(-(startThumbPlaceable.width + endThumbPlaceable.width) / 2).copy(minHeight = 0)
                )

                // Adds the removed half widths back, so a 360 px track with two 40 px thumbs gives
                // a 400 px slider.
                val sliderWidth = trackPlaceable.width + (startThumbPlaceable.width + endThumbPlaceable.width) / 2
                val sliderHeight = maxOf(trackPlaceable.height, maxOf(startThumbPlaceable.height, endThumbPlaceable.height))

                totalWidth.intValue = sliderWidth

                val width = totalWidth.intValue.toFloat()

                // Bounds use the stored thumb-width states, not the placeables: width 300 with 40
                // px thumbs gives trackStart 20 and trackEnd 280; trackEnd never drops below 0 and
                // trackStart never exceeds trackEnd.
                val trackEnd = maxOf(width - p.endThumbWidth.floatValue / 2f, 0f)
                val trackStart = minOf(p.startThumbWidth.floatValue / 2f, trackEnd)

                // Bounds and positions are only re-synced while not dragging.
                if (!p.isDragging.value && (minPx.floatValue != trackStart || maxPx.floatValue != trackEnd || valueStart.floatValue != valueEnd.floatValue)) {
                    // When no drag is in progress, the stored bounds are replaced and both raw
                    // offsets are recomputed from the values through scaleToOffset, so thumbs
                    // follow size changes.
                    minPx.floatValue = trackStart
                    maxPx.floatValue = trackEnd
                    p.rawOffsetStart.floatValue = p.scaleToOffset(minPx.floatValue, maxPx.floatValue, valueStart.floatValue)
                    p.rawOffsetEnd.floatValue = p.scaleToOffset(minPx.floatValue, maxPx.floatValue, valueEnd.floatValue)
                }

                val rawStartFraction = p.coercedStartFraction()
                // Exact float equality with the first or last tick marks a thumb resting on an end
                // tick; with no ticks both comparisons are against null and stay false.
                val isStartClampedStart = rawStartFraction == tickFractions.firstOrNull()
                val isStartClampedEnd = rawStartFraction == tickFractions.lastOrNull()
                val rawEndFraction = p.coercedEndFraction()
                val isEndClampedStart = rawEndFraction == tickFractions.firstOrNull()
                val isEndClampedEnd = rawEndFraction == tickFractions.lastOrNull()

                val startThumbOffset = startThumbPlaceable.width / 2
                // A Placeable reports Int.MIN_VALUE for an alignment line it does not provide, so
                // a missing inset line falls back to 0.
                val anchor = trackPlaceable[SliderSupport.trackInsetLine].takeIf { it != Int.MIN_VALUE } ?: 0

                // With steps and the thumb off the end ticks, the fraction maps into the track
                // shrunk by anchor on each side: track 200, anchor 10, fraction 0.25 gives 45 + 10
                // = 55 instead of 50; on an end tick the full width is used, so 0 and 1 give 0 and
                // 200.
                val startThumbX = if (steps > 0 && !isStartClampedStart && !isStartClampedEnd) {
                    ((trackPlaceable.width - anchor * 2) * rawStartFraction).roundToInt() + anchor
                } else {
                    (trackPlaceable.width * rawStartFraction).roundToInt()
                }

                // Puts both thumb centres on the same point for the same fraction: the end centre
                // is x + endWidth/2 = track*fraction + startWidth/2; thumbs of 40 and 30 px give a
                // correction of 5.
                val endThumbCorrection = (startThumbPlaceable.width - endThumbPlaceable.width) / 2
                val endThumbX = if (steps > 0 && !isEndClampedStart && !isEndClampedEnd) {
                    ((trackPlaceable.width - anchor * 2) * rawEndFraction + endThumbCorrection).roundToInt() + anchor
                } else {
                    (trackPlaceable.width * rawEndFraction + endThumbCorrection).roundToInt()
                }

                val trackY = (sliderHeight - trackPlaceable.height) / 2
                val startY = (sliderHeight - startThumbPlaceable.height) / 2
                val endY = (sliderHeight - endThumbPlaceable.height) / 2

                // The track is placed at half the start thumb width, so a thumb at startThumbX has
                // its centre over the track point at its fraction.
                layout(sliderWidth, sliderHeight, emptyMap(), TrackLayoutData(trackPlaceable, startThumbOffset, trackY, startThumbPlaceable, startThumbX, startY, endThumbPlaceable, endThumbX, endY))
            }
            1 -> {
                val p = payload as SwitchParams
                val f = p.tickFractions
                val orientation = p.orientation
                val thumbPlaceable = list.fastFirst { it.layoutId == SwitchPart.THUMB }.measure(constraints)
                // Along the main axis the track loses the thumb's full size so half the thumb can
                // overhang each end, and the cross-axis minimum is dropped.
                val trackPlaceable = list.fastFirst { it.layoutId == SwitchPart.TRACK }.measure(
                    if (orientation == Orientation.Vertical)
                        constraints.offset(vertical = -thumbPlaceable.height).copy(minWidth = 0)
                    else
                        constraints.offset(-thumbPlaceable.width).copy(minHeight = 0)
                )
                // Captured by the placement block.
                val thumbY = Ref.IntRef()
                val coercedFraction = p.coercedFraction()
                val isStartThumb = coercedFraction == f.firstOrNull()
                val isEndThumb = coercedFraction == f.lastOrNull()
                trackPlaceable[SliderSupport.trackInsetLine]

                val sliderWidth: Int
                val sliderHeight: Int
                val trackX: Int
                val trackY: Int
                val thumbX: Int
                // Vertically the track starts at half the thumb height and thumbY is the fraction
                // of the track height, e.g. 200 px at 0.25 gives 50; the horizontal branch mirrors
                // this on the x axis.
                if (orientation == Orientation.Vertical) {
                    sliderWidth = maxOf(trackPlaceable.width, thumbPlaceable.width)
                    sliderHeight = thumbPlaceable.height + trackPlaceable.height
                    trackX = (sliderWidth - trackPlaceable.width) / 2
                    trackY = thumbPlaceable.height / 2
                    thumbX = (sliderWidth - thumbPlaceable.width) / 2
                    thumbY.element = (trackPlaceable.height * coercedFraction).roundToInt()
                } else {
                    sliderWidth = thumbPlaceable.width + trackPlaceable.width
                    sliderHeight = maxOf(trackPlaceable.height, thumbPlaceable.height)
                    trackX = thumbPlaceable.width / 2
                    trackY = (sliderHeight - trackPlaceable.height) / 2
                    thumbX = (trackPlaceable.width * coercedFraction).roundToInt()
                    thumbY.element = (sliderHeight - thumbPlaceable.height) / 2
                }
                p.totalWidth.intValue = sliderWidth
                p.totalHeight.intValue = sliderHeight
                val thumbLayoutData = ThumbLayoutData(trackPlaceable, trackX, trackY, thumbPlaceable, thumbX, thumbY)
                layout(sliderWidth, sliderHeight, emptyMap(), thumbLayoutData)
            }
            2 -> {
                val text = payload as Function2<*, *, *>?
                val textPlaceable: Placeable? = if (text != null) {
                    // Measured only when the payload function is non-null; otherwise width is 0
                    // and both baselines are null.
                    list.fastFirst { it.layoutId == "text" }.measure(constraints.copy(minHeight = 0))
                } else {
                    null
                }

                val width = maxOf(textPlaceable?.width ?: 0, 0)
                val minHeight = ComposeHelpers.minHeight.roundToPx()
                val textHeight = textPlaceable?.height ?: 0
                // With minHeight 48 px and padding 16 px, text of 20 px gives height 48 and text
                // of 40 px gives 56.
                val height = maxOf(minHeight, ComposeHelpers.textPadding.roundToPx() + textHeight)
                val firstBaseline = textPlaceable?.get(FirstBaseline)
                val lastBaseline = textPlaceable?.get(LastBaseline)

                layout(width, height, emptyMap(), TextLayoutData(textPlaceable, null, this@measure, width, height, firstBaseline, lastBaseline))
            }
            3 -> {
                val widthState = payload as MutableState<Dp>
                val placeables = list.map { it.measure(constraints) }
                // Width comes from the placeable those calls return, is stored as Dp, then read
                // back as truncated pixels; height is the sum of all child heights.
                widthState.value = (jw.m_2.P0(jw.m_2.L0(placeables)) as Placeable).width.toDp()
                val width = widthState.value.toPx().toInt()
                val height = placeables.sumOf { it.height }
                layout(
                    width,
                    height,
                    emptyMap(),
                    PlacementFunction(placeables, 0)
                )
            }
            else -> {
                // Takes the full maximum constraints and leaves placing the children to
                // DispatchCallback, which receives code 16, the list and this policy.
                val width = constraints.maxWidth
                val height = constraints.maxHeight
                layout(
                    width,
                    height,
                    emptyMap(),
                    DispatchCallback(16, list, this@MultiKindMeasurePolicy)
                )
            }
        }
    }

}
