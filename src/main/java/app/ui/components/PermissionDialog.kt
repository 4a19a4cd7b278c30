/*
 * Shows an alert dialog whose text and confirm action depend on whether the permission was
 * declined for good. The caller supplies the text provider and all three callbacks, and decides
 * when the dialog is shown.
 */
package app.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cartoon.state.PermissionTextProvider
import com.gartafen.dozabanesho.R

/**
 * Explains why a permission is needed. Confirm asks again, or, once the permission is declined
 * for good, opens the app's settings.
 */
@Composable
fun PermissionDialog(
    permissionTextProvider: PermissionTextProvider,
    isPermanentlyDeclined: Boolean,
    onConfirmClick: () -> Unit,
    onOpenAppSettingsClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A tap outside or the back key runs onDismiss, the same callback as the dismiss button, so
    // the caller closes the dialog in one place.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = if (isPermanentlyDeclined) onOpenAppSettingsClick else onConfirmClick) {
                // The confirm label is the same in both cases; only its click target switches on
                // isPermanentlyDeclined.
                Text(stringResource(R.string.permissions_error_btn_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.permissions_error_btn_dismiss)) }
        },
        text = { Text(stringResource(permissionTextProvider.getDescription(isPermanentlyDeclined))) },
    )
}
