/*
 * Abstract ComposeHelpers subtype without members; SocketError builds on it.
 */
package app.errors2;

import app.ui5.ComposeHelpers;

public abstract class NetworkError extends ComposeHelpers {
}
