/*
 * Mirrors each kotlin.time.DurationUnit one to one, keeping the Kotlin constant in unit so that
 * DurationKt.toDuration can hand it on.
 */
package app.time

/**
 * Library adapter: kotlin.time.DurationUnit.
 */
enum class DurationUnit(val unit: kotlin.time.DurationUnit) {
    NANOSECONDS(kotlin.time.DurationUnit.NANOSECONDS),
    MICROSECONDS(kotlin.time.DurationUnit.MICROSECONDS),
    MILLISECONDS(kotlin.time.DurationUnit.MILLISECONDS),
    SECONDS(kotlin.time.DurationUnit.SECONDS),
    MINUTES(kotlin.time.DurationUnit.MINUTES),
    HOURS(kotlin.time.DurationUnit.HOURS),
    DAYS(kotlin.time.DurationUnit.DAYS),
}
