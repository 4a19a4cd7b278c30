/*
 * Sends requests for the app's own hosts to an address read from the environment, through a Ktor
 * client plugin that calls rewrite before each request goes out.
 */
package app.network

import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.encodedPath

/**
 * The setting that points the app at another backend: the JVM system property
 * `dozabanesho.backend`, else the environment variable `DOZABANESHO_BACKEND`, holding an address
 * such as `http://127.0.0.1:8080`. When set, every request for one of the app's own hosts (any
 * host ending in ".example", and 2zabanesho.com) goes to that address with its path and query
 * kept; other hosts are left alone. Unset, the code's own hosts stay.
 */
object BackendOverride {
    const val PROPERTY = "dozabanesho.backend"
    const val ENVIRONMENT = "DOZABANESHO_BACKEND"

    /** The address from the setting, or null when it is not set. Read on every request. */
    fun address(): Url? {
        // A blank property counts as unset, so the environment variable is tried next; the chosen
        // value is trimmed before parsing.
        val value = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }
            ?: System.getenv(ENVIRONMENT)?.takeIf { it.isNotBlank() }
            ?: return null
        return Url(value.trim())
    }

    fun isBackendHost(host: String): Boolean {
        val name = host.lowercase()
        return name.endsWith(".example") || name == "2zabanesho.com" || name.endsWith(".2zabanesho.com")
    }

    /** Rewrites protocol, host and port of [url] when it names one of the app's hosts. */
    fun rewrite(url: URLBuilder, address: Url? = address()) {
        if (address == null || !isBackendHost(url.host)) return
        url.protocol = address.protocol
        url.host = address.host
        url.port = address.port
        val prefix = address.encodedPath.trimEnd('/')
        if (prefix.isNotEmpty() && !url.encodedPath.startsWith("$prefix/")) {
            url.encodedPath = prefix + url.encodedPath
        }
    }

    /** The client plugin that applies [rewrite] to each request. */
    val plugin = createClientPlugin("BackendOverride") {
        // onRequest runs for every request, and rewrite's default argument calls address() each
        // time, so a changed setting applies from the next request on.
        onRequest { request, _ -> rewrite(request.url) }
    }
}
