package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours as BaseApplication reads them. The first commit holds no values for them, so the one that
 * is read is a plain placeholder.
 */
object IconSource {
    /** The light of the notifications on the FCM channel. */
    val notificationLightColor = Color(0xFF2E7D32)
}
