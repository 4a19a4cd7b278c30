/*
 * Validates a ticket's request, subject and message, then either submits it through the holder's
 * submitter or emits the collected errors. All three checks run before any submission, and one
 * TicketResult holding every error value is emitted if any check fails. The photo is passed
 * through unchecked and may be null.
 */
package register.validation

import android.net.Uri
import ps.SubmitTicketRequest
import rs.NewTicketSubmitterHolder
import velvezo.MessageRequired
import velvezo.MessageTooShort
import velvezo.MissingRequest
import velvezo.SubjectRequired
import velvezo.SubjectTooLong
import velvezo.SubjectTooShort
import ps.TicketResult
import kotlinx.coroutines.flow.FlowCollector

class SubmitTicketLambda(
    private val holder: NewTicketSubmitterHolder, private val request: SubmitTicketRequest?,
    private val subject: String?, private val message: String?, private val photo: Uri?
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val requestError = if (request == null) MissingRequest else null
        val subjectError = when {
            subject.isNullOrBlank() -> SubjectRequired
            // Bounds are inclusive: a 10-character subject passes, while 9 or 101 characters fail.
            subject.length < 10 -> SubjectTooShort
            subject.length > 100 -> SubjectTooLong
            else -> null
        }
        val messageError = when {
            message.isNullOrBlank() -> MessageRequired
            message.length < 15 -> MessageTooShort
            else -> null
        }

        if (requestError != null || subjectError != null || messageError != null) {
            return collector.emit(TicketResult(requestError, subjectError, messageError))
        }


        // request cannot be null here, because a null request set requestError and returned above.
        val result = holder.submitter.submitNewTicket(
            request!!, subject.orEmpty(), message.orEmpty(), photo
        )
        collector.emit(result)
    }
}
