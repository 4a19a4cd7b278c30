/*
 * Holds the user settings that UserPreferencesSerializer stores as one JSON object. Every field
 * defaults to null, zero or false, so an empty JSON object decodes to the default value.
 */
package app.catalog

import kotlinx.serialization.Serializable

@Serializable
data class DoZabaneShoPreferences(
    val userToken: String? = null,
    val userProfileId: Int? = null,

    val defaultChildId: Long? = null,

    val appUpdateDialogShowCount: Int = 0,
    val appUpdateDialogShowTimeInMs: Long? = null,

    val isChildLockEnabled: Boolean = false,

    val subscriptionIapInvoiceNumber: String? = null,

    val videoPlayerFiles: List<VideoPlayerFile>? = null,
    val videoPlayerInitialMediaItemIndex: Int? = null,

    val elneTroQueueFiles: Map<String, VideoPlayerFile>? = null,
)
