/*
 * Holds one moment as broken-down calendar fields plus a millisecond timestamp, and orders values
 * by that timestamp alone. The companion keeps lazily built serializers for the two enum-typed
 * fields, at constructor positions 3 and 6. Its init runs fromTimeMillis(0L) when the companion
 * first loads.
 */
package app.codec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable
internal data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: WeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long,
) : Comparable<GMTDate> {
    override operator fun compareTo(other: GMTDate): Int {
        val value: Long = this.timestamp
        val timestamp1: Long = other.timestamp
        return value.compareTo(timestamp1)
    }
    
    internal companion object {
        private val childSerializers:
                Array<Lazy<KSerializer<*>>?> = arrayOf(null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) {
            serializer<WeekDay>() }, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) {
            serializer<Month>() }, null, null
        )

        init {
            fromTimeMillis(0L)
        }
    }
}
