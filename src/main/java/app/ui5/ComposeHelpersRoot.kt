package app.ui5

/**
 * Root of the app's error types: ErrorState carries one, and the error families (BaseError,
 * ApiFailure, the auth and validation errors) extend it. It declares no members.
 */
abstract class ComposeHelpers
