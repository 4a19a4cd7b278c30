/*
 * Wraps content in a Material 3 theme that picks the dark or light colour scheme; both schemes are
 * built once at file level and reused on every composition.
 */
package app.catalog

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

// The first commit builds its two color sets from IconSource and its typography from
// app.ui7.VazirmatnFonts (see app.ui7.AppThemeKt); neither compiles yet, so the Material 3
// defaults stand in for both until they do.
private val LightColors = lightColorScheme()
private val DarkColors = darkColorScheme()

/**
 * The app theme (app.ui7.AppThemeKt.AppTheme): the dark or the light color set. Without an
 * argument it follows the system night setting.
 */
@Composable
fun ThemeMode(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Only the colour scheme is passed, so typography and shapes come from MaterialTheme's default
    // parameters.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        content = content,
    )
}
