/*
 * Colours for the downloads screen; ColorAccent comes from the theme object and the rest are
 * fixed.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

// Colours of the downloads screen. The first commit holds no values for them; these are plain
// stand-ins until the theme gives them.
val ColorAccent = theme.AccentColor

val ColorBlack = Color.Black

val ColorGray = Color(0xFF9E9E9E)

val ColorRed = Color(0xFFD32F2F)

val ColorWhite = Color.White
