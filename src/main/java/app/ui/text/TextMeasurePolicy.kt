/*
 * Measures text for a text field by turning the state's text delegate into a MultiParagraph.
 * measure reuses the previous layout when every input that affects layout still matches, and
 * otherwise lays the text out again. It then publishes a changed result to the state, the
 * onTextLayout callback and the focused-rect update, and reports the first and last baselines.
 * minIntrinsicHeight lays the text out at the queried width with the same line rules, while the
 * other intrinsics use the defaults.
 */
package app.ui.text

import e3.MultiParagraph
import e3.TextLayoutInput
import e3.TextLayoutResult
import j3.TextStyle
import j3.TextValue
import n2.IntrinsicDefaults
import q1.Snapshots
import r2.AlignmentLines
import r2.BoxMeasurePolicy
import r2.LazyListScope
import r2.Measurable
import r2.MeasureResult
import app.ui5.Constraints
import app.ui5.ConstraintsFactory
import app.ui5.ConstraintsUtils
import app.ui5.Density
import app.ui5.Dp
import wv.Transform

class TextMeasurePolicy(
    val state: UserDataStore,
    val onTextLayout: (TextLayoutResult) -> Unit,
    val textConfig: TextValue,
    val textStyle: TextStyle,
    val density: Density,
    val constraintsMode: Int) : BoxMeasurePolicy {
  override fun minIntrinsicHeight(scope: Measurable, measurables: List<*>, size: Int): Int {
    val recv = this.state
    // layoutIntrinsics must run first, because intrinsics is null until it does.
    recv.textDelegate.layoutIntrinsics(scope.getLayoutDirection())
    val intrinsics = recv.textDelegate.intrinsics ?: error("layoutIntrinsics must be called first")
    val delegate = recv.textDelegate
    // Height is the text laid out at the given width, using the same width and line rules as measure.
    val width = if (!delegate.softWrap && delegate.overflow != 2) Int.MAX_VALUE else size
    // Without soft wrap and with overflow 2, the text is limited to one line; otherwise maxLines
    // applies.
    val lines = if (!delegate.softWrap && delegate.overflow == 2) 1 else delegate.maxLines
    val multiParagraph = MultiParagraph(intrinsics, ConstraintsFactory.create(0, width, 0, Int.MAX_VALUE), lines, delegate.overflow)
    // The fractional paragraph height is rounded up to whole pixels.
    return Composer.ceilToInt(multiParagraph.height)
  }

  override fun minIntrinsicWidth(scope: Measurable, measurables: List<*>, size: Int): Int {
    return IntrinsicDefaults.defaultMinIntrinsicWidth(this, scope, measurables, size)
  }

  override fun maxIntrinsicHeight(scope: Measurable, measurables: List<*>, size: Int): Int {
    return IntrinsicDefaults.defaultMaxIntrinsicHeight(this, scope, measurables, size)
  }

  override fun measure(scope: LazyListScope, list: List<*>, constraints: Long): MeasureResult {
    val recv = this.state
    val snapshot = Snapshots.current()
    val readObserver = snapshot?.readObserver()
    // layoutResult is read with observation turned off, so this pass does not record a read of
    // state it writes at the end. The finally block restores the observer even if the read throws.
    val previous = Snapshots.makeCurrentNonObservable(snapshot)
    val content: ContentState?
    try {
      content = recv.layoutResult()
    } finally {
      Snapshots.restoreNonObservable(snapshot, previous, readObserver)
    }
    val stored = content?.layout
    val delegate = recv.textDelegate
    val layoutDirection = scope.getLayoutDirection()
    val overflow = delegate.overflow
    val softWrap = delegate.softWrap
    val maxLines = delegate.maxLines
    // reuse the previous layout when nothing that affects it has changed
    var reused: TextLayoutResult? = null
    if (stored != null) {
      val multiParagraph = stored.multiParagraph
      val input = stored.layoutInput
      // Stale resolved fonts always force a fresh layout.
      if (!multiParagraph.intrinsics.hasStaleResolvedFonts()) {
        val inputConstraints = input.constraints
        // Max width and height must match only when the text wraps or overflow is 2. Other
        // unwrapped text is laid out at unbounded width, so only minWidth matters there.
        if (input.text == delegate.text && input.style.hasSameLayoutAffectingAttributes(delegate.style) && input.placeholders == delegate.placeholders && input.maxLines == maxLines && input.softWrap == softWrap && input.overflow == overflow && input.density == delegate.density && input.layoutDirection == layoutDirection && input.fontFamilyResolver == delegate.fontFamilyResolver && Constraints.minWidth(constraints) == Constraints.minWidth(inputConstraints) && (!softWrap && overflow != 2 || Constraints.maxWidth(constraints) == Constraints.maxWidth(inputConstraints) && Constraints.maxHeight(constraints) == Constraints.maxHeight(inputConstraints))) {
          val reusedInput = TextLayoutInput(input.text, delegate.style, input.placeholders, input.maxLines, input.softWrap, input.overflow, input.density, input.layoutDirection, input.fontFamilyResolver, constraints)
          val width = Composer.ceilToInt(multiParagraph.width)
          // The size packs width into the high 32 bits and height into the low 32. For example,
          // width 120 and height 40 give (120 shl 32) or 40, which is then clamped to the
          // constraints.
          val size = ConstraintsUtils.constrain(constraints, (Composer.ceilToInt(multiParagraph.height).toLong() and 0xFFFFFFFFL) or (width.toLong() shl 32))
          reused = TextLayoutResult(reusedInput, multiParagraph, size)
        }
      }
    }
    val result = reused ?: run {
      delegate.layoutIntrinsics(layoutDirection)
      val minWidth = Constraints.minWidth(constraints)
      var maxWidth = if (!softWrap && overflow != 2 || !Constraints.hasBoundedWidth(constraints)) Int.MAX_VALUE else Constraints.maxWidth(constraints)
      val lines = if (!softWrap && overflow == 2) 1 else maxLines
      if (minWidth != maxWidth) {
        val intrinsics = delegate.intrinsics ?: error("layoutIntrinsics must be called first")
        // When the width is flexible, the text takes its own max intrinsic width clamped to the
        // allowed range, e.g. min 0, max 300 and intrinsic 180.4 give 181. A fixed width is used
        // as it is.
        maxWidth = Composer.ceilToInt(intrinsics.maxIntrinsicWidth()).coerceIn(minWidth, maxWidth)
      }
      val intrinsics = delegate.intrinsics ?: error("layoutIntrinsics must be called first")
      val paragraphConstraints = ConstraintsFactory.create(0, maxWidth, 0, Constraints.maxHeight(constraints))
      val multiParagraph = MultiParagraph(intrinsics, paragraphConstraints, lines, delegate.overflow)
      val size = ConstraintsUtils.constrain(constraints, (Composer.ceilToInt(multiParagraph.width).toLong() shl 32) or (Composer.ceilToInt(multiParagraph.height).toLong() and 0xFFFFFFFFL))
      val input = TextLayoutInput(delegate.text, delegate.style, delegate.placeholders, delegate.maxLines, delegate.softWrap, delegate.overflow, delegate.density, layoutDirection, delegate.fontFamilyResolver, constraints)
      TextLayoutResult(input, multiParagraph, size)
    }
    val dims = result.size
    // Unpacks the clamped size from the high and low 32 bits.
    val width = (dims shr 32).toInt()
    val height = (dims and 0xFFFFFFFFL).toInt()
    // Only a result that differs from the stored one replaces the state, keeping the stored
    // coordinates. It also clears the stale flag and notifies the callback and the focused-rect
    // logic.
    if (stored != result) {
      val coordinates = content?.coordinates
      recv.layoutResultState.value = ContentState(result, coordinates)
      recv.layoutResultStale = false
      this.onTextLayout.invoke(result)
      Composer.notifyFocusedRect(recv, this.textConfig, this.textStyle)
    }
    // In mode 1 the bottom of the first line, rounded up, becomes the minimum height in dp; in any
    // other mode the minimum is 0.
    val firstLineHeight = if (this.constraintsMode == 1) Composer.ceilToInt(result.multiParagraph.lineBottom(0)) else 0
    val minHeight = this.density.toDp(firstLineHeight)
    recv.minHeightState.value = Dp(minHeight)
    val firstBaseline = Math.round(result.firstBaseline)
    val lastBaseline = Math.round(result.lastBaseline)
    // Baselines are rounded to the nearest pixel and exposed to the parent as first and last
    // alignment lines.
    return scope.layout(width, height, mapOf(Pair(AlignmentLines.firstBaseline, firstBaseline), Pair(AlignmentLines.lastBaseline, lastBaseline)), Transform(2))
  }

  override fun maxIntrinsicWidth(scope: Measurable, measurables: List<*>, size: Int): Int {
    return IntrinsicDefaults.defaultMaxIntrinsicWidth(this, scope, measurables, size)
  }
}
