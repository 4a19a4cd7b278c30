/*
 * Fixed bottom sheet colours; as plain constants, they do not change with the theme or dark mode.
 */
package theme

import androidx.compose.ui.graphics.Color

// Colours of the bottom sheets (app usage limit sheet). The first commit holds no values for them;
// these are plain stand-ins until the theme gives them.
val SheetContainerColor = Color.White

val RadioButtonSelectedColor = Color(0xFF1E88E5)
