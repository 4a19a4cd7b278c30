package fetch.setup

import ag.HttpUrlConnectionDownloader
import jg.FileDownloaderType
import ug.SslHolder
import java.net.HttpURLConnection
import java.net.ProtocolException
import javax.net.ssl.HttpsURLConnection

/**
 * Every request gets the same answers: 8 from r, including for a null request, and the PARALLEL
 * type.
 */
class SslHttpUrlConnectionDownloader : HttpUrlConnectionDownloader() {

    override fun r(request: bg.ServerRequest?): Int? = 8

    override fun getRequestFileDownloaderType(dispatcher: bg.ServerRequest, supportedFileDownloaderTypes: Set<FileDownloaderType>): FileDownloaderType {
        return FileDownloaderType.PARALLEL
    }

    @Throws(ProtocolException::class)
    override fun c(urlConnection: HttpURLConnection, dispatcher: bg.ServerRequest) {
        // The socket factory is set before super.c runs. Only a TLS connection takes it: the
        // backend setting (BackendOverride) may point the app's hosts at a plain http address.
        (urlConnection as? HttpsURLConnection)?.sslSocketFactory = SslHolder.sslContext.socketFactory

        super.c(urlConnection, dispatcher)
    }
}
