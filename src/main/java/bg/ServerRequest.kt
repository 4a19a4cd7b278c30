package bg

/** Adapter (minified library name): the server request of one download, as the downloader sees it. */
class ServerRequest(
    @JvmField val id: Int,
    @JvmField val url: String,
    @JvmField val file: String,
    @JvmField val headers: Map<String, String>,
)
