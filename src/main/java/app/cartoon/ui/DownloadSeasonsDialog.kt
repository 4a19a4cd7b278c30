/*
 * Shows a confirmation dialog offering to download every episode of a season, with the season's
 * total runtime in its message. The caller drives it through downloadRequest: a non-null request
 * composes the dialog and null removes it, so the dialog only goes away once the caller clears the
 * request after an action. The runtime in seconds becomes a localized hours-and-minutes phrase,
 * which is then placed into the message string. Every way out reports through onAction: the cancel
 * button and a dismissal both send DismissDownloadSeasonDialog, and the download button sends
 * DownloadSeasonEpisodes with the captured Context and the same request.
 */
package app.cartoon.ui

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.cartoon.state.CartoonAction
import app.cartoon.state.DownloadSeasonDialogState
import com.gartafen.dozabanesho.R

/**
 * Turning off the platform default width lets the content decide how wide the dialog is.
 */
@Composable
fun DownloadSeasonsDialog(
    downloadRequest: DownloadSeasonDialogState?,
    modifier: Modifier = Modifier,
    dialogProperties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    shape: Shape = RoundedCornerShape(24.dp),
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
    dismissTextStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp
    ),
    dismissText: String = stringResource(R.string.cartoon_download_all_season_episodes_dialog_btn_cancel),
    confirmTextStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp
    ),
    confirmText: String = stringResource(R.string.cartoon_download_all_season_episodes_dialog_btn_download),
    buttonPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    onAction: (CartoonAction) -> Unit
) {
    // Nothing is composed while there is no request, so a null request hides the dialog.
    if (downloadRequest != null) {
        // Used as a whole number of seconds, so the divisions below are integer divisions and any
        // remainder is dropped rather than rounded.
        val totalRuntimeSeconds = downloadRequest.totalSeasonRuntimeInSeconds
        // Captured here because the download action needs a Context, and LocalContext can only be
        // read during composition.
        val context = LocalContext.current
        // Read here rather than through stringResource because the remember blocks below are not
        // composable and can only call plain Resources methods.
        val resources: Resources = LocalResources.current

        // Keyed on the seconds, so the text is rebuilt only when the runtime changes.
        val totalRuntimeText = remember(totalRuntimeSeconds) {
            // Split the runtime into hours and remaining minutes
            val totalRuntimeHours = totalRuntimeSeconds / 3600
            // Evaluated left to right as (s % 3600) / 60, and leftover seconds are dropped. For
            // example, 3725 s gives 1 h 2 min.
            val totalRuntimeMinutes = totalRuntimeSeconds % 3600 / 60
            // Exactly one of three format strings is picked, and hours and minutes are passed as
            // text from toString rather than as numbers. For example, 90 s gives 0 h and 1 min and
            // takes the minutes-only form.
            mutableStateOf(
                when {
                    // This is checked before the hours-only case, so a runtime under 60 s shows
                    // "0" minutes rather than an empty hours form.
                    totalRuntimeHours == 0 -> resources.getString(
                        R.string.cartoon_download_all_season_episodes_dialog_total_runtime_minutes,
                        totalRuntimeMinutes.toString())
                    // A whole number of hours, such as 7200 s, shows only hours. A runtime of 5400
                    // s falls through to the combined form with 1 h and 30 min.
                    totalRuntimeMinutes == 0 -> resources.getString(
                        R.string.cartoon_download_all_season_episodes_dialog_total_runtime_hours,
                        totalRuntimeHours.toString())
                    else -> resources.getString(
                        R.string.cartoon_download_all_season_episodes_dialog_total_runtime,
                        totalRuntimeHours.toString(),
                        totalRuntimeMinutes.toString())
                }
            )
        }
        // Keyed on the runtime text, so the message follows any change in the runtime.
        val dialogText = remember(totalRuntimeText.value) {
            // The runtime phrase is the message's only format argument; for 5400 s, the phrase
            // built from 1 and 30 is placed into it.
            mutableStateOf(
                resources.getString(
                    R.string.cartoon_download_all_season_episodes_dialog_message,
                    totalRuntimeText.value
                )
            )
        }

        // Dismissing the dialog sends the same action as the cancel button below.
        Dialog(
            { onAction(CartoonAction.DismissDownloadSeasonDialog) },
            dialogProperties
        ) {
            // Clip comes before background so the fill takes the rounded shape. Padding comes last
            // so it stays inside the fill.
            Column(
                modifier = modifier
                    .clip(shape)
                    .background(backgroundColor)
                    .padding(contentPadding)
            ) {
                // The dialog has no title; the message is its only text above the buttons.
                Text(text = dialogText.value)
                // Buttons are pushed to the end in cancel-then-download order.
                Row(
                    horizontalArrangement = Arrangement.End,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Cancel does not close anything by itself; it sends the dismiss action, and
                    // the dialog stays until the caller passes a null request.
                    TextButton(
                        onClick = { onAction(CartoonAction.DismissDownloadSeasonDialog) },
                        contentPadding = buttonPadding
                    ) {
                        // By default dismissText uses the primary colour and confirmText uses
                        // onSurfaceVariant, both at 14 sp and medium weight.
                        Text(text = dismissText, style = dismissTextStyle)
                    }
                    // The whole request is handed over, not just its runtime, along with the
                    // Context captured during composition; like cancel, this button does not hide
                    // the dialog itself.
                    TextButton(
                        onClick = { onAction(CartoonAction.DownloadSeasonEpisodes(context, downloadRequest)) },
                        contentPadding = buttonPadding
                    ) {
                        // confirmText defaults to the download label, read through stringResource
                        // when the default is evaluated during composition.
                        Text(text = confirmText, style = confirmTextStyle)
                    }
                }
            }
        }
    }
}
