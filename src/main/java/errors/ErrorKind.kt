/*
 * One value per failure cause of a session call, covering the network, timeouts, HTTP status
 * groups, parsing, security and logout failures.
 */
package errors

/**
 * Why a session call (profile, logout, forced logout) failed.
 */
enum class ErrorKind {
    NETWORK,
    CONNECT_TIMEOUT,
    REQUEST_TIMEOUT,
    SOCKET_TIMEOUT,
    REDIRECT,
    UNAUTHORIZED,
    FORBIDDEN,
    CLIENT_REQUEST,
    SERVER,
    SERIALIZATION,
    JSON,
    SECURITY,
    LOGOUT_FAILED,
    FORCE_LOGOUT_FAILED,
    UNKNOWN,
}
