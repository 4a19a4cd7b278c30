package validation.errors

import app.ui5.ComposeHelpers

/**
 * Root of the errors a registration can end with: field messages, the server answer and transport failures.
 */
abstract class ErrorMessage : ComposeHelpers()
