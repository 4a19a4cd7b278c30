package app.validation

import app.ui5.ComposeHelpers

/**
 * Root of the errors a child profile create or edit can end with.
 */
abstract class ChangeTask : ComposeHelpers()
