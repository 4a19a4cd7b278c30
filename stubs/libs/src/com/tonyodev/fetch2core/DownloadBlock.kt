// Stand-in for the Fetch2 download library (not served by Maven): one byte range of a download. This
// stand-in downloads each file as a single block.
package com.tonyodev.fetch2core

interface DownloadBlock {
    val downloadId: Int
    val blockPosition: Int
    val startByte: Long
    val endByte: Long
    val downloadedBytes: Long
}
