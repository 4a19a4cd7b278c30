package app.childlock

import app.inject.Provider

/**
 * Both fields share the Provider type, so swapping them still compiles.
 */
data class ChildLockUseCases(
    val generateMathCaptchaUseCase: Provider,
    val validateUserAnswerUseCase: Provider
)
