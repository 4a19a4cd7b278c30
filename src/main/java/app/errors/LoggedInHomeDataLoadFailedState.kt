/*
 * Thirteen constants with no data attached. A when expression over them must name all thirteen or
 * have else, so adding a constant shows every place that maps them.
 */
package app.errors

/**
 * Why a page of the logged-in home data could not be had; LoggedInHomeDataRepository picks one per
 * failure.
 */
enum class LoggedInHomeDataLoadFailedState {
    UNKNOWN_HOST_ERROR,
    TIMEOUT_ERROR,
    NO_INTERNET_CONNECTION_ERROR,
    CONNECTION_ERROR,
    INTERNET_SERVICE_ERROR,
    UNAUTHORIZED_ERROR,
    TOO_MANY_REQUESTS_ERROR,
    CLIENT_REQUEST_ERROR,
    INTERNET_COMMUNICATION_ERROR,
    INTERNET_DATA_FORMATTING_ERROR,
    DATA_CONVERSION_ERROR,
    SECURE_CONNECTION_ERROR,
    DATA_UNDEFINED_ERROR,
}
