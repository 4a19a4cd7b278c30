/*
 * Abstract ComposeHelpers subtype that declares no state or behaviour of its own.
 */
package app.errors2;

import app.ui5.ComposeHelpers;

public abstract class RateLimitError extends ComposeHelpers {
}
