/*
 * Fixed colours for the dashboard screen; only SheetBackground is read from the theme object.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

// Colours of the dashboard screen. The first commit holds no values for them; these are plain
// stand-ins until the theme gives them.
val AvatarPlaceholderBackground = Color(0xFFE0E0E0)

val LogoutContent = Color(0xFFB3261E)

val OnOverlayText = Color.White

val OverlayBackground = Color.Black

val ShadowColor = Color.Black

val SheetBackground = theme.SheetContainerColor
