// Stand-in for the Fetch2 download library (not served by Maven): the state and progress of one
// download, as the listeners receive it.
package com.tonyodev.fetch2

interface Download {
    val id: Int
    val url: String
    val file: String
    val group: Int
    val priority: Priority
    val status: Status
    val error: Error
    val downloaded: Long
    val total: Long
    /** Percent done, 0..100, or -1 while the total size is unknown. */
    val progress: Int
    val request: Request
}
