/*
 * Turns a millisecond instant into a GMTDate by reading fields from a Calendar. fromTimeMillis
 * supplies a GMT calendar with Locale.ROOT, and fromCalendar does the reading for a calendar in
 * any zone.
 */
package app.codec

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal val GMT = TimeZone.getTimeZone("GMT")

/**
 * A null millis leaves the calendar at the current time it was created with.
 */
internal fun fromTimeMillis(millis: Long?): GMTDate {
    val calendar = Calendar.getInstance(GMT, Locale.ROOT)
    val date: GMTDate = fromCalendar(calendar, millis)
    return date
}

internal fun fromCalendar(cal: Calendar, timestamp: Long?): GMTDate {
    if (timestamp != null) {
        cal.timeInMillis = timestamp
    }
    val zoneOffset: Int = cal.get(Calendar.ZONE_OFFSET)
    val dstOffset: Int = cal.get(Calendar.DST_OFFSET)
    val offset: Int = zoneOffset + dstOffset
    val seconds: Int = cal.get(Calendar.SECOND)
    val minutes: Int = cal.get(Calendar.MINUTE)
    val hours: Int = cal.get(Calendar.HOUR_OF_DAY)
    val calendarDayOfWeek: Int = cal.get(Calendar.DAY_OF_WEEK)
    // Calendar counts weekdays from Sunday = 1; shift so that Monday is 0
    val dayOfWeekIndex: Int = (calendarDayOfWeek + 5) % 7
    val weekDay: WeekDay = WeekDay.days[dayOfWeekIndex]
    val dayOfMonth: Int = cal.get(Calendar.DAY_OF_MONTH)
    val dayOfYear: Int = cal.get(Calendar.DAY_OF_YEAR)
    val monthIndex: Int = cal.get(Calendar.MONTH)
    val month: Month = Month.months[monthIndex]
    val year: Int = cal.get(Calendar.YEAR)
    val timeInMillis: Long = cal.timeInMillis
    // The zone and DST offsets are added here, so a GMT calendar keeps the instant unchanged,
    // while a calendar at +3:30 stores 12,600,000 ms more.
    val localTimestamp: Long = timeInMillis + offset

    return GMTDate(seconds, minutes, hours, weekDay, dayOfMonth, dayOfYear, month, year, localTimestamp)
}
