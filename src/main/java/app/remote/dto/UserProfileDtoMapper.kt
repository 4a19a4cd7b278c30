package app.remote.dto

import app.catalog.UserProfile
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Maps the profile the backend sends to the app's user profile. Missing names become empty text,
 * missing counts zero, and the Jalali expiry date ("yyyy/MM/dd" with an optional " HH:mm", Tehran
 * time) becomes a date; an absent or unreadable expiry gives null.
 */
fun UserProfileDto.toUserProfile(): UserProfile = UserProfile(
    id = id,
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    fullName = fullName.orEmpty(),
    phoneNumber = phoneNumber,
    email = email,
    avatarUrl = avatarUrl,
    defaultChildId = defaultChildId?.toString(),
    unreadNotificationsCount = unreadNotificationsCount ?: 0,
    subscriptionWatchTimeInSeconds = subscriptionWatchTimeInSeconds ?: 0L,
    subscriptionExpiryDate = subscriptionExpiryIxbeNix?.let { jalaliToDate(it) },
)

internal fun jalaliToDate(text: String): jz.a_2? {
    val parts = text.trim().split(' ', '/', ':').mapNotNull { it.toIntOrNull() }
    if (parts.size < 3) return null
    val (year, jm, jd) = parts
    val jy = year + 1595
    // Days from the Jalali epoch to the date, then to the Gregorian calendar.
    var days = -355668L + 365L * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd +
        if (jm < 7) (jm - 1) * 31 else (jm - 7) * 30 + 186
    var gy = 400 * (days / 146097)
    days %= 146097
    if (days > 36524) {
        days -= 1
        gy += 100 * (days / 36524)
        days %= 36524
        if (days >= 365) days += 1
    }
    gy += 4 * (days / 1461)
    days %= 1461
    if (days > 365) {
        gy += (days - 1) / 365
        days = (days - 1) % 365
    }
    var gd = days + 1
    val leap = (gy % 4 == 0L && gy % 100 != 0L) || gy % 400 == 0L
    val monthDays = intArrayOf(31, if (leap) 29 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    var gm = 0
    while (gm < 12 && gd > monthDays[gm]) {
        gd -= monthDays[gm]
        gm++
    }
    val dateTime = LocalDateTime.of(
        gy.toInt(), gm + 1, gd.toInt(), parts.getOrElse(3) { 0 }, parts.getOrElse(4) { 0 }
    )
    return jz.a_2(dateTime.atZone(ZoneId.of("Asia/Tehran")).toInstant().toEpochMilli())
}
