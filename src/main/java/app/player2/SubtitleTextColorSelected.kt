/*
 * Asks handleAction to store a new subtitle text color through its use case.
 */
package app.player2

import app.catalog.ColorCategory

data class SubtitleTextColorSelected(val newTextColor: ColorCategory) : PlayerAction
