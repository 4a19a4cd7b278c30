/*
 * Holds one download's id, status, URL, file path, byte counts, percentage and type as read-only
 * values.
 */
package download2

import ag.DownloadStatus

data class DownloadFile(
    val id: Int,
    val status: DownloadStatus,
    val fileName: String,
    val url: String,
    val filePath: String,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val downloadedPercentage: Float,
    val type: DownloadType,
)
