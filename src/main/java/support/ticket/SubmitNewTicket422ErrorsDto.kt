/*
 * Serialization model for per-field validation messages. Every field defaults to null, so omitted
 * keys decode as null instead of failing, and JSON keys such as attach map to differently named
 * properties.
 */
package support.ticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.dozabanesho.feature_support.new_ticket.data.remote.SubmitNewTicket422ErrorsDto")
data class SubmitNewTicket422ErrorsDto(
    @SerialName("category") val categoryErrors: List<String>? = null,
    @SerialName("title") val titleErrors: List<String>? = null,
    @SerialName("body") val bodyErrors: List<String>? = null,
    @SerialName("attach") val attachmentErrors: List<String>? = null,
)
