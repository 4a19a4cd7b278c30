/*
 * Asks handleAction to store a new subtitle font size through its use case.
 */
package app.player2

import app.catalog.FontSize

data class SubtitleFontSizeSelected(val newFontSize: FontSize) : PlayerAction
