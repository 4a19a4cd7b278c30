// Stand-in for the Fetch2 download library (not served by Maven): the priority of a download request;
// a higher priority starts first. Written from this app's callers.
package com.tonyodev.fetch2

enum class Priority(val value: Int) {
    LOW(-1),
    NORMAL(0),
    HIGH(1)
}
