package app.permissions

import app.cartoon.state.PermissionTextProvider
import com.gartafen.dozabanesho.R

/** The rationale for showing notifications (the text provider PermissionRequestDialog hands its dialog). */
class NotificationPermissionTextProvider : PermissionTextProvider {
    override fun getDescription(isPermanentlyDeclined: Boolean): Int =
        if (isPermanentlyDeclined) R.string.permissions_post_notifications_error_declined_permanently
        else R.string.permissions_post_notifications_error_declined
}
