/*
 * The context is built once, on first access, under lazy's default synchronisation, so concurrent
 * first callers share one instance; a null KeyStore makes the factory load the system's default
 * certificates.
 */
package ug

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/** The TLS context for download connections: the platform's trusted certificates. */
object SslHolder {
    val sslContext: SSLContext by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        SSLContext.getInstance("TLS").apply { init(null, factory.trustManagers, null) }
    }
}
