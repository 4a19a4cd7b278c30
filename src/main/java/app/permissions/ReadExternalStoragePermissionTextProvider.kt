/*
 * Supplies the rationale text for reading storage, with one string before a permanent decline and
 * one after.
 */
package app.permissions

import app.cartoon.state.PermissionTextProvider
import com.gartafen.dozabanesho.R

/** The rationale for reading the downloads folder. */
class ReadExternalStoragePermissionTextProvider : PermissionTextProvider {
    /**
     * Returns the permanently declined text only when the flag is true.
     */
    override fun getDescription(isPermanentlyDeclined: Boolean): Int =
        if (isPermanentlyDeclined) R.string.permissions_read_external_storage_error_declined_permanently
        else R.string.permissions_read_external_storage_error_declined
}
