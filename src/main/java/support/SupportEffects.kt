package support

/**
 * The one-off effects of the support conversations screen, handed over effectsFlow.
 */
sealed interface SupportEffects
