/*
 * Abstract ComposeHelpers subtype without members; SSLHandshakeException2 extends it.
 */
package app.net.errors;

import app.ui5.ComposeHelpers;

public abstract class TlsErrorBase extends ComposeHelpers {
}
