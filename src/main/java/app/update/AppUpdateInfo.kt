/*
 * Holds a version name, a numeric version code and an optional download link.
 */
package app.update

data class AppUpdateInfo(
    val versionName: String,
    val versionCode: Int,
    val downloadLink: String?,
)
