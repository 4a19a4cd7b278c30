// Stand-in for the Fetch2 download library (not served by Maven): what enqueue does when a download
// for the same file already exists. Written from this app's callers.
package com.tonyodev.fetch2

/**
 * Fetch2 also has INCREMENT_FILE_NAME and UPDATE_ACCORDINGLY, which this stub lacks.
 */
enum class EnqueueAction {
    REPLACE_EXISTING,
    DO_NOT_ENQUEUE_IF_EXISTING
}
