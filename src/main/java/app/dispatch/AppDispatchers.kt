/*
 * Exposes Ktor's OkHttp engine factory object as a static field for Java callers.
 */
package app.dispatch

import io.ktor.client.engine.okhttp.OkHttp

/**
 * The engine the app's HttpClient runs on (ServiceProvider id 5 hands it to createHttpClient).
 */
object AppDispatchers {
    @JvmField
    val io: OkHttp = OkHttp
}
