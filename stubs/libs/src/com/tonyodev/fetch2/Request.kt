// Stand-in for the Fetch2 download library (not served by Maven): a request to download url into the
// file at path file. Its id is derived from url and file, so the same pair always gets the same id.
package com.tonyodev.fetch2

class Request(val url: String, val file: String) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
    var groupId: Int = 0
    var priority: Priority = Priority.NORMAL
    var enqueueAction: EnqueueAction = EnqueueAction.REPLACE_EXISTING
    var downloadOnEnqueue: Boolean = true
    /**
     * Fetch2 adds headers through addHeader; here callers fill this map directly.
     */
    val headers: MutableMap<String, String> = mutableMapOf()
}
