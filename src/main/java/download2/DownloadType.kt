package download2

/**
 * Kind of a downloaded file: a cartoon's video or one of its subtitles.
 */
enum class DownloadType {
    VIDEO,
    SUBTITLE,
}
