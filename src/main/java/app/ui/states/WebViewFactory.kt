/*
 * Builds a WebView with a fixed layout size, the given background, no zoom or scrollbars, and link
 * handling from UrlOpeningWebViewClient, then loads the HTML string into it.
 */
package app.ui.states

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class WebViewFactory(
    private val width: Int,
    private val height: Int,
    private val backgroundColor: Color,
    private val html: String,
    private val openExternally: Boolean
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        val webView = WebView(context)
        // Width and height go straight into LayoutParams, so they are pixels or the MATCH_PARENT
        // and WRAP_CONTENT constants.
        webView.layoutParams = ViewGroup.LayoutParams(width, height)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Set before loading so that links followed from the first page go through the client.
        webView.webViewClient = UrlOpeningWebViewClient(context, openExternally)
        webView.textDirection = View.TEXT_DIRECTION_FIRST_STRONG
        webView.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        // Disable vertical scrollbar
        webView.isVerticalScrollBarEnabled = false

        // Disable horizontal scrollbar
        webView.isHorizontalScrollBarEnabled = false
        // Zero delay makes any scrollbar that appears fade at once.
        webView.scrollBarDefaultDelayBeforeFade = 0
        webView.settings.setSupportZoom(false)
        webView.setBackgroundColor(backgroundColor.toArgb())

        // With a null base URL the page loads as about:blank.
        webView.loadDataWithBaseURL(
            null,
            html,
            "text/html; charset=utf-8",
            "utf-8",
            null
        )

        return webView
    }
}
