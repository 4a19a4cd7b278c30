/*
 * Offers an app update in a modal bottom sheet whose only state is the AppUpdateInfo passed in, so
 * the caller owns visibility. The sheet stays up until the caller clears that value in onDismiss.
 * Every way out ends in onDismiss: either button, a swipe down or an outside tap.
 */
package app.dashboard.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.update.AppUpdateInfo
import com.gartafen.dozabanesho.R

/**
 * The app update prompt (moved out of app/dashboard/ui/AppDialogs.kt, the minified Compose calls
 * written as the real ones): a bottom sheet, at most 370dp high, with the new version in the title,
 * the message, "remind me later" (dismiss) and "update" (opens the download link, then dismisses).
 * Nothing is shown while [appUpdateInfo] is null. The sheet's Lottie animation (R.raw.anim_base_app_update)
 * is left out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppUpdateDialog(
    appUpdateInfo: AppUpdateInfo?,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    onDismiss: () -> Unit,
) {
    // Returning before any other call composes nothing, so the sheet's remembered state starts
    // fresh each time an update is passed in.
    if (appUpdateInfo == null) return
    val context = LocalContext.current
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier.heightIn(max = 370.dp),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.base_app_update_dialog_title, appUpdateInfo.versionName),
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.base_app_update_dialog_message),
                textAlign = TextAlign.Center,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons use the same 32dp by 8dp content padding, so their insets match.
                OutlinedButton(onClick = onDismiss, contentPadding = PaddingValues(32.dp, 8.dp)) {
                    Text(stringResource(R.string.base_app_update_dialog_btn_remind_later))
                }
                // The link is opened first, in whatever app handles ACTION_VIEW for it, and then
                // onDismiss runs; a null link skips the intent but still closes the sheet.
                Button(
                    onClick = {
                        appUpdateInfo.downloadLink?.let { link ->
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                        }
                        onDismiss()
                    },
                    contentPadding = PaddingValues(32.dp, 8.dp),
                ) {
                    Text(stringResource(R.string.base_app_update_dialog_btn_update))
                }
            }
        }
    }
}
