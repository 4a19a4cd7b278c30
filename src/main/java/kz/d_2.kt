package kz

import app.logging.AppLogger

/** Minified name of the app's log (AppLogger); a is its shared instance. */
class d_2 private constructor() {
    fun b(message: String?) = AppLogger.error(message)

    fun d(message: String?) = AppLogger.d(message)

    companion object {
        @JvmField
        val a = d_2()
    }
}
