package ag

/** Minified name of Fetch's Status (the stand-in's com.tonyodev.fetch2.Status). */
typealias DownloadStatus = com.tonyodev.fetch2.Status
