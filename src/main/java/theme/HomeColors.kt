/*
 * Fixed home screen colours; as plain constants rather than MaterialTheme values, they stay the
 * same in light and dark mode.
 */
package theme

import androidx.compose.ui.graphics.Color

// Colours the home screen names (accent of the age cards and the exit dialog, the line behind the
// logo). The first commit holds no values for them; these are plain stand-ins until the theme
// gives them.
val AccentColor = Color(0xFFFF9800)

val LogoBackgroundColor = Color(0xFFE0E0E0)
