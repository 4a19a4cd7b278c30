package backevent

/** The values of a predictive-back event, as ElneTroHelper.convertBackEvent copies them. */
data class BackEventValue(
    val swipeEdge: Int,
    val progress: Float,
    val touchX: Float,
    val touchY: Float,
    val frameTimeMillis: Long
)
