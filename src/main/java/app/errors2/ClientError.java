/*
 * Abstract ComposeHelpers subtype with no members; TimeoutBase extends it.
 */
package app.errors2;

import app.ui5.ComposeHelpers;

public abstract class ClientError extends ComposeHelpers {
}
