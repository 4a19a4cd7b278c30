/*
 * Abstract ComposeHelpers subtype without members; ConnectTimeoutException2 extends it.
 */
package app.errors2;

import app.ui5.ComposeHelpers;

public abstract class ServiceError extends ComposeHelpers {
}
