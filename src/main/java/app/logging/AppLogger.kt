/*
 * Gives one Timber-backed object many entry points, so callers written against different logger
 * shapes all reach the same log. The message overloads pass their format arguments on to Timber
 * unchanged, and the error-level names go to Timber.e.
 */
package app.logging

import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import timber.log.Timber

/**
 * The app's log, written through Timber. The data layer calls it under several forms (e/error,
 * d/debug, i/info, log, and through logger/log/AppLogger, which are this same object).
 */
object AppLogger {
    /**
     * logger, log and AppLogger all return this same object, so a chain such as
     * AppLogger.log.e(...) ends in the same calls.
     */
    @JvmField
    val logger: AppLogger = this

    @JvmStatic
    val log: AppLogger get() = this

    @Suppress("PropertyName")
    val AppLogger: AppLogger get() = this

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    /**
     * log writes at error level, not debug.
     */
    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun logException(t: Throwable?, message: String?) = Timber.e(t, message)

    @JvmStatic
    fun logException(message: String?, t: Throwable?) = Timber.e(t, message)

    /** Logs a failed reply with its exception and returns the reply's status. */
    @JvmStatic
    fun logErrorAndGetStatus(title: String, exception: ResponseException): HttpStatusCode {
        // The exception is logged with title as its message. It is then neither rethrown nor
        // swallowed: the reply's status is returned for the caller to act on.
        Timber.e(exception, title)
        return exception.response.status
    }
}
