/*
 * Keeps four anchor heights and an animatable offset that starts at the collapsed height. It moves
 * that offset to the height mapped from an anchor value and records the last anchor reached in
 * previousValue.
 */
package app.ui2

class AnchorState(
    var collapsedHeight: Float,
    var expandedHeight: Float,
    var halfExpandedHeight: Float,
    var hiddenHeight: Float
) {

    val offsetAnimatable = v.c_2(r3.i_2(collapsedHeight), v.d_2.l, null, 12)

    var previousValue: b0.i_2? = null
    var targetValue: b0.i_2? = null

    suspend fun updateAnchor(newValue: b0.i_2) {
        targetValue = newValue
        val targetOffset = when (newValue) {
            is b0.m_2 -> expandedHeight
            is b0.g_2 -> halfExpandedHeight
            is b0.e_2 -> hiddenHeight
            else -> collapsedHeight
        }
        try {
            // The early return still runs the finally block, so previousValue becomes newValue
            // even when no animation starts or the animation is cancelled.
            if (r3.i_2.b((offsetAnimatable.e.value as r3.i_2).a, targetOffset)) return
            c1.y_2.a(offsetAnimatable, targetOffset, previousValue, newValue)
        } finally {
            previousValue = newValue
        }
    }

    suspend fun settle() {
        val targetValueFinal = when (targetValue) {
            is b0.m_2 -> expandedHeight
            is b0.g_2 -> halfExpandedHeight
            is b0.e_2 -> hiddenHeight
            else -> collapsedHeight
        }
        // Unlike in updateAnchor, this early return is outside the try, so previousValue keeps its
        // old value when the offset already matches.
        if (r3.i_2.b((offsetAnimatable.e.value as r3.i_2).a, targetValueFinal)) return
        try {
            offsetAnimatable.e(r3.i_2(targetValueFinal))
        } finally {
            previousValue = targetValue
        }
    }
}
