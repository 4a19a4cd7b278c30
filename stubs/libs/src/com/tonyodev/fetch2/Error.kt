// Stand-in for the Fetch2 download library (not served by Maven): why a download or an enqueue failed.
package com.tonyodev.fetch2

enum class Error {
    NONE,
    UNKNOWN,
    HTTP_NOT_FOUND,
    REQUEST_NOT_SUCCESSFUL,
    CONNECTION_TIMED_OUT,
    NO_NETWORK_CONNECTION,
    FILE_NOT_CREATED,
    REQUEST_ALREADY_EXIST,
    DOWNLOAD_NOT_FOUND
}
