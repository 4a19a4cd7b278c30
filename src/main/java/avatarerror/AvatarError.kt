/*
 * Error values for the change-avatar form. Each one is a single shared object, told apart by type,
 * and ErrorMessageValue is their common parent.
 */
package avatarerror

import app.ui5.ComposeHelpers

/**
 * Root of the change avatar field errors (UpdateUserAvatarResult's first name, last name and new
 * avatar errors).
 */
abstract class ErrorMessageValue : ComposeHelpers()

/**
 * The first name was left empty.
 */
data object AvatarEmptyFirstNameError : ErrorMessageValue()
/**
 * The first name failed the length check.
 */
data object AvatarFirstNameLengthError : ErrorMessageValue()
/**
 * The last name was left empty.
 */
data object AvatarEmptyLastNameError : ErrorMessageValue()
/**
 * The last name failed the length check.
 */
data object AvatarLastNameLengthError : ErrorMessageValue()

/** No avatar was chosen. */
data object AvatarEmptyNewAvatarError : ErrorMessageValue()

/** The server's 422 answer named the first name. */
data object AvatarInvalidFirstNameError : ErrorMessageValue()

/** The server's 422 answer named the last name. */
data object AvatarInvalidLastNameError : ErrorMessageValue()
