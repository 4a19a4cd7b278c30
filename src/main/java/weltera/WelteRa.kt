/*
 * An immutable record with an id, two titles, a response flag and two DateChecker timestamps.
 */
package weltera

import date.DateChecker

data class WelteRa(
    val id: String,
    val title: String,
    val categoryTitle: String,
    val isResponseNeeded: Boolean,
    val createdAt: DateChecker,
    val updatedAt: DateChecker
)
