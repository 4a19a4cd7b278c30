/*
 * Configures the app's Ktor HttpClient on the OkHttp engine. It is applied as a function on the
 * client config and installs, in order: JSON content negotiation with the given Json, logging,
 * retries, timeouts, default request headers and a TLS socket factory. Retries sit in front of the
 * timeout limits, so each retried attempt gets its own 30 s budget.
 */
package app.callbacks

import android.content.Context
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.net.SocketTimeoutException
import java.security.KeyStore
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.serialization.json.Json

/**
 * The setup of the app's HttpClient (ServiceProvider id 5): the plugins of MultiLambda cases 15 to
 * 19 and the retry checks of DispatchLambda kinds 3 and 4, with [json] for the bodies. Non-2xx
 * replies throw (expectSuccess), which the data sources catch as Client/Server/RedirectResponse
 * exceptions.
 */
class DebugLoggingCallback(
    private val context: Context,
    private val json: Json,
) : (HttpClientConfig<OkHttpConfig>) -> Unit {

    /**
     * Set first, so every plugin below sees responses that fail on non-2xx status.
     */
    override fun invoke(config: HttpClientConfig<OkHttpConfig>) {
        config.expectSuccess = true
        config.install(ContentNegotiation) {
            json(json)
        }
        // Case 15: nothing is logged, and the Authorization header would be masked as "***".
        config.install(Logging) {
            logger = Logger.DEFAULT
            level = LogLevel.NONE
            // The header check runs per header name and masks only Authorization.
            sanitizeHeader(placeholder = "***") { header -> header == HttpHeaders.Authorization }
        }
        // Case 16: at most 3 retries, on 5xx replies and on failures other than timeouts and
        // cancellation, with the default exponential delay.
        config.install(HttpRequestRetry) {
            maxRetries = 3
            // A 503, for example, is sent again up to three times, so the request is tried at most
            // four times in all. A 4xx is never retried.
            retryIf { _, response -> response.status.value in 500..599 }
            // Timeouts are not retried, so a stalled server costs one timeout and not four.
            retryOnExceptionIf { _, throwable ->
                val cause = unwrapCause(throwable)
                cause !is HttpRequestTimeoutException &&
                    cause !is ConnectTimeoutException &&
                    cause !is SocketTimeoutException &&
                    throwable !is CancellationException
            }
            // With no arguments the delay grows exponentially from the library's default base,
            // with random jitter between attempts.
            exponentialDelay()
        }
        // Case 17: 30 s for connect, request and socket alike.
        config.install(HttpTimeout) {
            // The same 30 000 ms limit covers setting up the connection, the whole request, and
            // the gap between data packets.
            connectTimeoutMillis = 30000L
            requestTimeoutMillis = 30000L
            socketTimeoutMillis = 30000L
        }
        // Case 18: one JSON content type and the app's headers on every request.
        config.defaultRequest {
            contentType(ContentType.Application.Json)
            header("X-App-Name", "2ZabaneSho")
            header("X-App-Version", "2.0.0 (25)")
            header("X-App-Build", "release")
        }
        // Case 19: TLS from an SSL context over the platform's trust manager.
        config.engine {
            config {
                val trustManager = platformTrustManager()
                val sslContext = SSLContext.getInstance("TLS")
                // Null key managers means no client certificate is sent, and a null SecureRandom
                // leaves the default source in place.
                sslContext.init(null, arrayOf(trustManager), null)
                // OkHttp takes the trust manager beside the factory so it can check certificate
                // chains with the same trust store.
                sslSocketFactory(sslContext.socketFactory, trustManager)
            }
        }
    }

    private fun platformTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        factory.init(null as KeyStore?)
        // first throws NoSuchElementException if the platform gives no X509 trust manager.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /** Strips the cancellation wrappers the coroutine machinery puts around a failure. */
    private fun unwrapCause(throwable: Throwable): Throwable {
        // Follows the cause chain only through CancellationException wrappers and returns the
        // first other throwable, or the last wrapper when the chain ends.
        var current = throwable
        while (current is CancellationException) {
            val cause = current.cause ?: break
            // Stops at a throwable that is its own cause, which would otherwise loop forever.
            if (cause == current) break
            current = cause
        }
        return current
    }
}
