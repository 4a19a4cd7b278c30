package ui.introvideo

import player.IntroPlayerEvent

/**
 * The intro video has finished: the screen goes on to the child lock or the base screen.
 */
data object NavigateFromIntroVideo : IntroPlayerEvent
