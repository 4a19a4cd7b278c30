/*
 * Decoded reply to a ticket submission; JSON key success fills isSuccess, absent fields stay null.
 */
package support.ticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitNewTicketResponseDto(
    @SerialName("success")
    val isSuccess: Boolean? = null,
    val message: String? = null,
)
