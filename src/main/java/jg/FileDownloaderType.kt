/*
 * Plain two-value enum with no behavior.
 */
package jg

/** Adapter (minified library name): whether a file is downloaded in one piece or in parallel parts. */
enum class FileDownloaderType {
    SEQUENTIAL,
    PARALLEL
}
