/*
 * Maps an update-info JSON object with snake_case keys onto nullable string fields, each falling
 * back to null when its key is absent.
 */
package app.update.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppUpdateInfoDto(

    @SerialName("version_name")
    val versionName: String? = null,

    @SerialName("version_code")
    val versionCode: String? = null,

    @SerialName("download_link")
    val downloadLink: String? = null
) {
    companion object
}
