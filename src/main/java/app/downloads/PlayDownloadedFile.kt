/*
 * A play request for one downloaded file, with a nullable daily-limit flag.
 */
package app.downloads

import download2.DownloadFile

data class PlayDownloadedFile(val isDailyLimitReached: Boolean?, val downloadFile: DownloadFile) :
    DownloadsAction
