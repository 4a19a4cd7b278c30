/*
 * Draws an information page as a fixed title above a centred area. That area shows exactly one of
 * a spinner, the offline error, a message error or scrolling HTML text, chosen from the flags and
 * values the caller passes.
 */
package app.pages

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose2.HomeErrorState
import app.event.UiText
import com.gartafen.dozabanesho.R

/**
 * One information page (about us, privacy policy, app guide, language guide, changelog): its title
 * bar (as PrivacyPolicyTitle / AppGuideTitle: 16sp semibold, centred), then, as the decompiled page
 * screens branch, a spinner while loading, the error with a retry that runs [onRetry], or the
 * page's HTML content (HtmlContent: 12sp, line height 16).
 */
@Composable
fun PageScreen(
    @StringRes titleRes: Int,
    content: String?,
    errorMessage: UiText?,
    isOfflineErrorVisible: Boolean,
    isLoading: Boolean,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 16.dp),
) {
    // The caller's modifier applies only to this outer column; the title and the body size
    // themselves.
    Column(modifier = modifier.fillMaxSize()) {
        // The title's line height equals its 16sp font size, which keeps the bar to one tight
        // line. Its padding is 16dp on three sides and 8dp below.
        Text(
            text = stringResource(titleRes),
            style = LocalTextStyle.current.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
            ),
            modifier = Modifier.fillMaxWidth().padding(16.dp, 16.dp, 16.dp, 8.dp),
        )
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The order sets priority: loading hides any error, the offline flag hides
            // errorMessage, and content shows only when there is no error. When every value is
            // empty, nothing is drawn under the title.
            when {
                isLoading -> CircularProgressIndicator()
                // The offline view uses a fixed string instead of errorMessage, and both error
                // views rerun onRetry.
                isOfflineErrorVisible -> HomeErrorState(
                    message = stringResource(R.string.error_network_connection_unavailable),
                    onRetry = onRetry,
                )
                errorMessage != null -> HomeErrorState(message = errorMessage.resolveCompose(), onRetry = onRetry)
                // verticalScroll comes before padding, so the padding sits inside the scrolled
                // area and scrolls with the text. The default padding is 16dp at start and end,
                // 8dp at the top and 16dp at the bottom.
                content != null -> Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(contentPadding),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // fromHtml turns the page's markup into styled text, so tags appear as
                    // formatting rather than as literal text.
                    Text(
                        text = AnnotatedString.fromHtml(content),
                        style = LocalTextStyle.current.copy(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                        ),
                    )
                }
            }
        }
    }
}
