/*
 * Extension helpers that open system screens from a context, and find the activity behind a
 * context by unwrapping ContextWrapper layers until an Activity is reached, throwing when none is.
 */
package app.utils

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens this app's page in the system settings. */
fun Activity.openAppSettings() {
    // The package: URI names this app, so settings opens its own details page rather than a list
    // of apps.
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
}

/** Opens the system's downloads view. */
fun Context.openDownloadDirectory() {
    // NEW_TASK lets a context that is not an activity, such as the application, start this screen.
    startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** The activity that hosts this context, walking the wrapper chain. */
tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("No activity for this context")
}
