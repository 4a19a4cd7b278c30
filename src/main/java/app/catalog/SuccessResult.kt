package app.catalog

/**
 * The successful outcome; data is what the call produced (Unit when there is nothing to return).
 */
data class SuccessResult<out D, out E>(val data: D) : CommentAction<D, E>
