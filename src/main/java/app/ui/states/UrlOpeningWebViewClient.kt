/*
 * Decides, for each navigation inside a WebView, whether the URL is handed to
 * AppUtils.openInAppBrowser or loaded by the WebView itself. Returning true stops the WebView's
 * own load.
 */
package app.ui.states

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.helpers.AppUtils

class UrlOpeningWebViewClient(
    private val context: Context,
    private val openExternally: Boolean
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.toString()?.let { url ->
            return when {
                openExternally -> {
                    AppUtils.openInAppBrowser(context, url)
                    true
                }

                // The check is a case-insensitive substring match anywhere in the URL, so a link
                // containing "Page" stays inside.
                !url.contains("page", ignoreCase = true) -> {
                    AppUtils.openInAppBrowser(context, url)
                    true
                }

                else -> {
                    // Load page inside the web view
                    false
                }
            }
        }

        // A null request or URL lets the WebView load normally.
        return false
    }
}
