/*
 * Decodes the response to an add-to-download-history request: a nullable success flag read from
 * "success" and a message.
 */
package cartoon.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddFileToDownloadHistoryResponseDto(
    @SerialName("success")
    val isSuccess: Boolean? = null,
    val message: String? = null
)
