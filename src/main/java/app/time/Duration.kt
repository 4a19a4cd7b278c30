/*
 * Boxes a kotlin.time.Duration; toMillis truncates to whole milliseconds, and INFINITE yields
 * Long.MAX_VALUE.
 */
package app.time

/**
 * Library adapter: a kotlin.time.Duration as Java code holds it.
 */
class Duration(val value: kotlin.time.Duration) {
    companion object {
        @JvmField
        val INFINITE = Duration(kotlin.time.Duration.INFINITE)

        @JvmStatic
        fun toMillis(duration: Duration): Long = duration.value.inWholeMilliseconds
    }
}
