package player

/**
 * One-off events of the intro video screen, sent by [PlayerViewModel].
 */
interface IntroPlayerEvent
