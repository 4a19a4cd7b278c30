/*
 * Action carrying the picked attachment's Uri; null clears the attachment.
 */
package ticket

import android.net.Uri

data class AttachmentFileSelected(
    val contentUri: Uri?
) : Action
