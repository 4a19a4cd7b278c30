/*
 * Converts an epoch-millisecond moment to a Jalali date. Each property read takes the moment's
 * Gregorian date in the Asia/Tehran zone and redoes the arithmetic. Nothing is cached, so changing
 * a changes every value at once.
 */
package jz

/**
 * Library adapter: the minified Persian (Jalali) calendar date of the date library the app used.
 * [a] is the moment it stands for, in epoch milliseconds; the no-argument form is now.
 */
class a_2 @JvmOverloads constructor(@JvmField var a: Long = System.currentTimeMillis()) {
    /** The Jalali year of the moment, in Tehran time. */
    val year: Int get() = jalali()[0]

    /** The Jalali month, 1 to 12. */
    val month: Int get() = jalali()[1]

    /** The day of the Jalali month. */
    val day: Int get() = jalali()[2]

    /** The name of the Jalali month. */
    fun monthName(): String = MONTH_NAMES[month - 1]

    // Gregorian date in Tehran -> Jalali year, month, day.
    private fun jalali(): IntArray {
        // The zone decides the date: a moment just after midnight in Tehran already counts as the
        // next day, whatever the device's zone.
        val date = java.time.Instant.ofEpochMilli(a).atZone(java.time.ZoneId.of("Asia/Tehran")).toLocalDate()
        val gy = date.year
        val gm = date.monthValue
        val gd = date.dayOfMonth
        // From March on, gy2 moves to the next year, so the leap terms below count the current
        // year only once its February has passed.
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666L + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + DAYS_BEFORE_MONTH[gm - 1]
        var jy = -1595 + 33 * (days / 12053).toInt()
        days %= 12053
        jy += 4 * (days / 1461).toInt()
        days %= 1461
        if (days > 365) {
            jy += ((days - 1) / 365).toInt()
            days = (days - 1) % 365
        }
        val d = days.toInt()
        // The first six months have 31 days and the rest 30. For example, d = 40 gives month 1 +
        // 40/31 = 2 and day 1 + 40%31 = 10. d = 200 gives month 7 + 14/30 = 7 and day 1 + 14 = 15.
        return if (d < 186) intArrayOf(jy, 1 + d / 31, 1 + d % 31)
        else intArrayOf(jy, 7 + (d - 186) / 30, 1 + (d - 186) % 30)
    }

    private companion object {
        val DAYS_BEFORE_MONTH = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        /**
         * monthName reads this with month - 1, so the order must run from Farvardin to Esfand.
         */
        val MONTH_NAMES = arrayOf(
            "Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar",
            "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"
        )
    }
}
