// Stand-in for the Fetch2 download library (not served by Maven): why a download or an enqueue failed.
// The order is the library's: callers read ordinals (13 and 14 are the two "already queued" errors).
package com.tonyodev.fetch2

/**
 * Fetch2's Error gives each constant an int value; this stub has only the ordinals.
 */
enum class Error {
    UNKNOWN,
    NONE,
    FILE_NOT_CREATED,
    CONNECTION_TIMED_OUT,
    UNKNOWN_HOST,
    HTTP_NOT_FOUND,
    WRITE_PERMISSION_DENIED,
    NO_STORAGE_SPACE,
    NO_NETWORK_CONNECTION,
    EMPTY_RESPONSE_FROM_SERVER,
    REQUEST_ALREADY_EXIST,
    DOWNLOAD_NOT_FOUND,
    FETCH_DATABASE_ERROR,
    REQUEST_WITH_ID_ALREADY_EXIST,
    REQUEST_WITH_FILE_PATH_ALREADY_EXIST,
    REQUEST_NOT_SUCCESSFUL;

    /** What caused the error, when known (the library sets it only as the error occurs); the stand-in never sets it. */
    var throwable: Throwable? = null
}
