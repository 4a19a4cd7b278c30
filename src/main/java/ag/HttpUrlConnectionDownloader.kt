/*
 * Builds the HttpURLConnection for one download request. open makes a connection from the
 * request's URL and hands it to the overridable c, which sets it up as a GET with fixed timeouts,
 * no caching, followed redirects and the request's headers. The connection comes back unconnected,
 * so the caller starts the transfer itself. r and getRequestFileDownloaderType are hooks whose
 * defaults give null and SEQUENTIAL for any request.
 */
package ag

import jg.FileDownloaderType
import java.net.HttpURLConnection
import java.net.URL

/**
 * Adapter (minified library name): opens the HttpURLConnection for one download. Subclasses may
 * change how each connection is set up ([c]) and how a file is split ([r],
 * [getRequestFileDownloaderType]).
 */
open class HttpUrlConnectionDownloader {

    /** Parts a file is split into for a request; null leaves it to the downloader. */
    open fun r(request: bg.ServerRequest?): Int? = null

    /**
     * Returns SEQUENTIAL for every request, without looking at the request or at the supported
     * types.
     */
    open fun getRequestFileDownloaderType(dispatcher: bg.ServerRequest, supportedFileDownloaderTypes: Set<FileDownloaderType>): FileDownloaderType =
        FileDownloaderType.SEQUENTIAL

    /** Sets up a connection before it is opened: method, timeouts, redirects and the request's headers. */
    open fun c(urlConnection: HttpURLConnection, dispatcher: bg.ServerRequest) {
        urlConnection.requestMethod = "GET"
        // Timeouts are in milliseconds: 20 s without data on a read and 15 s to connect, after
        // which the connection throws SocketTimeoutException.
        urlConnection.readTimeout = 20_000
        urlConnection.connectTimeout = 15_000
        urlConnection.useCaches = false
        urlConnection.instanceFollowRedirects = true
        urlConnection.doInput = true
        // addRequestProperty adds to any value already set for that key rather than replacing it.
        dispatcher.headers.forEach { (key, value) -> urlConnection.addRequestProperty(key, value) }
    }

    /** The connection for [request], set up by [c] and not yet connected. */
    fun open(request: bg.ServerRequest): HttpURLConnection {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        // Overrides of c run here, before anyone can connect, because request properties can no
        // longer be set once the connection is connected.
        c(connection, request)
        return connection
    }
}
