package app.profile.error

import app.ui5.ComposeHelpers

/**
 * Root of the edit profile errors: the field checks of the form, the server's 422 field messages
 * and the request failures of EditProfileRepository.
 */
abstract class ProfileError : ComposeHelpers()

/** First name left blank. */
data object EmptyFirstNameError : ProfileError()

/** First name shorter than 3 or longer than 100 characters. */
data object FirstNameLengthError : ProfileError()

/** Last name left blank. */
data object EmptyLastNameError : ProfileError()

/** Last name shorter than 3 or longer than 100 characters. */
data object LastNameLengthError : ProfileError()

/** Email given but not of the form name@host.tld. */
data object EmailFormatError : ProfileError()

data object ErrorCertificate : ProfileError()
data object ErrorConnectTimeout : ProfileError()
data object ErrorForbidden : ProfileError()
data object ErrorJsonConvert : ProfileError()
data object ErrorNetwork : ProfileError()
data object ErrorRedirect : ProfileError()
data object ErrorRequestTimeout : ProfileError()
data object ErrorSerialization : ProfileError()
data object ErrorServerResponse : ProfileError()
data object ErrorSocketTimeout : ProfileError()
data object ErrorUnauthorized : ProfileError()
data object ErrorUnknown : ProfileError()
data object ErrorUnknownHost : ProfileError()
