/*
 * Enumerates the daily usage limits, from no limit through twelve hours, each with its length as a
 * java.time Duration.
 */
package app.catalog

import java.time.Duration

/**
 * The daily app usage limits a parent can pick, in the order the limit sheet lists them.
 * UNLIMITED has no duration.
 */
enum class AppUsageLimit(val duration: Duration?) {
    /**
     * A null duration marks no limit, so any code reading duration has to handle null first.
     */
    UNLIMITED(null),
    THIRTY_MINUTES(Duration.ofMinutes(30)),
    ONE_HOUR(Duration.ofHours(1)),
    TWO_HOURS(Duration.ofHours(2)),
    THREE_HOURS(Duration.ofHours(3)),
    FOUR_HOURS(Duration.ofHours(4)),
    FIVE_HOURS(Duration.ofHours(5)),
    SIX_HOURS(Duration.ofHours(6)),
    SEVEN_HOURS(Duration.ofHours(7)),
    EIGHT_HOURS(Duration.ofHours(8)),
    NINE_HOURS(Duration.ofHours(9)),
    TEN_HOURS(Duration.ofHours(10)),
    ELEVEN_HOURS(Duration.ofHours(11)),
    TWELVE_HOURS(Duration.ofHours(12)),
}
