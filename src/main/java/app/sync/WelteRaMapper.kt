package app.sync

import app.remote.dto.jalaliToDate
import app.serial.WelteRaDto
import weltera.WelteRa

/**
 * Maps a support conversation the backend sends to the list item: a missing title or category is
 * empty, a missing answer flag counts as not awaited, and the Jalali dates become dates (now when
 * they cannot be read).
 */
internal fun WelteRaDto.toFormattedItem(): WelteRa = WelteRa(
    id = id,
    title = title.orEmpty(),
    categoryTitle = categoryTitle.orEmpty(),
    isResponseNeeded = isResponseNeeded == true,
    createdAt = jalaliToDate(createdAtJalali) ?: jz.a_2(),
    updatedAt = jalaliToDate(updatedAtJalali) ?: jz.a_2(),
)
