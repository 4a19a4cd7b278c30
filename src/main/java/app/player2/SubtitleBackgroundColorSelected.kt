/*
 * Asks handleAction to store a new subtitle background color through its use case.
 */
package app.player2

import app.catalog.BackgroundColor

data class SubtitleBackgroundColorSelected(val newBackgroundColor: BackgroundColor) : PlayerAction
