/*
 * Wraps the field errors under the key errors; when that key is missing, it decodes as null.
 */
package support.ticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.dozabanesho.feature_support.new_ticket.data.remote.SubmitNewTicket422ResponseDto")
data class SubmitNewTicket422ResponseDto(
    val errors: SubmitNewTicket422ErrorsDto? = null
)
