/*
 * Abstract ComposeHelpers subtype declaring no fields or methods of its own.
 */
package app.net.errors;

import app.ui5.ComposeHelpers;

public abstract class HandshakeErrorBase extends ComposeHelpers {
}
