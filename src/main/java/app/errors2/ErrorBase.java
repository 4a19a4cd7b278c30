/*
 * Abstract ComposeHelpers subtype without members, extended by RetryError.
 */
package app.errors2;

import app.ui5.ComposeHelpers;

public abstract class ErrorBase extends ComposeHelpers {
}
