package app.auth

import app.ui5.ComposeHelpers

/**
 * Root of the errors a login verification can end with: field checks, the server's answer and transport failures.
 */
abstract class TicketError : ComposeHelpers()
