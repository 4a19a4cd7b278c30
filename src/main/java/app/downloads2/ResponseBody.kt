/*
 * Renders one of two composables chosen by caseIndex, casting first and second differently for
 * each. Case 0 shows a download row whose click sends DownloadFileClicked, and any other index
 * shows the video player, which navigates through the controller.
 */
package app.downloads2

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import download2.DownloadFile
import player.VideoPlayerArgs
import playerui.VideoPlayerScreen

internal class ResponseBody(val caseIndex: Int, val first: Any?, val second: Any?
) {
    @Composable
    operator fun invoke(scope: Any?, item: Any?) {
        when (caseIndex) {
            0 -> {
                val onAction = first as (Any?) -> Unit
                val isEnabled = second as Boolean?
                val downloadFile = item as DownloadFile
                // The click event carries the captured isEnabled, which may be null.
                DownloadFileItem(downloadFile, null, null, 0L, null, { onAction(DownloadFileClicked(downloadFile, isEnabled)) })
            }
            else -> {
                val args = first as VideoPlayerArgs
                val navController = second as NavHostController
                VideoPlayerScreen(args, { route: Any -> navController.navigate(route) }, null, null)
            }
        }
    }
}
