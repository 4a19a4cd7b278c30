/*
 * Action carrying the chosen attachment's content URI, which may be null.
 */
package app.common

import android.net.Uri

data class AttachmentFileSelected(val contentUri: Uri?) : ConversationAction
