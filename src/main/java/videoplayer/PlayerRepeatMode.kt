/*
 * Pairs each repeat choice of the screen with media3's Player constant, which is carried in value.
 */
package videoplayer

import androidx.media3.common.Player

/**
 * Repeat modes the player screen steps through, in this order; value is the media3 player's own
 * repeat-mode number.
 */
enum class PlayerRepeatMode(val value: Int) {
    OFF(Player.REPEAT_MODE_OFF),
    ONE(Player.REPEAT_MODE_ONE)
}
