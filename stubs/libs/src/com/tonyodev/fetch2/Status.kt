// Stand-in for the Fetch2 download library (not served by Maven): the state of one download.
package com.tonyodev.fetch2

enum class Status {
    NONE,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    REMOVED,
    DELETED,
    ADDED
}
