package app.auth

import app.ui5.ComposeHelpers

/**
 * Root of the errors a resend of the one-time code can end with.
 */
abstract class AuthFailure : ComposeHelpers()
