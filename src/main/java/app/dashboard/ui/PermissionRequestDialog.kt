/*
 * Shows one PermissionDialog for each POST_NOTIFICATIONS entry in the queue. The hosting activity
 * is used both to ask whether a rationale should be shown and to open the app settings. Nothing is
 * composed while the dialog is hidden, and other permissions in the queue produce no dialog.
 */
package app.dashboard.ui

import android.Manifest
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import app.permissions.NotificationPermissionTextProvider
import app.ui.components.PermissionDialog
import app.utils.findActivity
import app.utils.openAppSettings

/**
 * The notification permission's rationale (moved out of app/dashboard/ui/AppDialogs.kt, the minified
 * Compose calls written as the real ones): while [isVisible], a dialog for each queued
 * POST_NOTIFICATIONS entry (other entries are skipped). Confirm asks again, or opens the app's
 * settings once the permission is declined for good; dismissing hands the permission to [onDismiss].
 */
@Composable
fun PermissionRequestDialog(
    isVisible: Boolean,
    permissionQueue: List<String>,
    modifier: Modifier = Modifier,
    onConfirmClick: () -> Unit,
    onDismiss: (String) -> Unit,
) {
    // Returning before any composable call leaves the hidden state with no dialogs and skips the
    // activity lookup.
    if (!isVisible) return
    // LocalActivity is null when no activity is provided to the composition; the context is then
    // unwrapped with findActivity.
    val activity = LocalActivity.current ?: LocalContext.current.findActivity()
    // The queue is walked from its end, so its first entry is composed last.
    permissionQueue.reversed().forEach { permission ->
        if (permission == Manifest.permission.POST_NOTIFICATIONS) {
            // Each dialog's dismiss passes back its own permission string, so the caller can tell
            // which queued entry was dismissed.
            PermissionDialog(
                permissionTextProvider = NotificationPermissionTextProvider(),
                isPermanentlyDeclined = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission),
                onConfirmClick = onConfirmClick,
                onOpenAppSettingsClick = activity::openAppSettings,
                onDismiss = { onDismiss(permission) },
            )
        }
    }
}
