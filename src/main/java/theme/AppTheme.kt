/*
 * Delegates to ThemeMode with dark colours chosen by the system setting by default; a caller can
 * force either mode through darkTheme.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import app.catalog.ThemeMode

/** The app theme under the name the other MainActivity uses; the same as [ThemeMode]. */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    ThemeMode(darkTheme, content)
}
