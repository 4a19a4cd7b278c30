/*
 * Builds the wrapped Duration from an Int, unwrapping the adapter unit for kotlin.time first.
 */
package app.time

import kotlin.time.toDuration as toKotlinDuration

/**
 * Library adapter: kotlin.time's Int.toDuration(unit).
 */
object DurationKt {
    @JvmStatic
    fun toDuration(value: Int, unit: DurationUnit): Duration = Duration(value.toKotlinDuration(unit.unit))
}
