/*
 * Wraps one ValidateUserAnswer so ChildLockUseCases can supply it through a Provider.
 */
package app.childlock

import app.childlock.domain.ValidateUserAnswer

class ValidateUserAnswerHolder(
    val validateUserAnswer: ValidateUserAnswer
)
