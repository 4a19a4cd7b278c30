package app.auth

/**
 * Resend failure without details; one shared instance.
 */
data object RedirectError : AuthFailure()
