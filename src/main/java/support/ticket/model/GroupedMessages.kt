/*
 * Pairs a grouping key with the support messages that fall under it.
 */
package support.ticket.model

import app.grouping.GroupKey

data class GroupedMessages(
    val localDate: GroupKey,
    val messages: List<SupportMessage>,
)
