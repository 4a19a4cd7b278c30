/*
 * Abstract ComposeHelpers subclass that declares nothing beyond what it inherits.
 */
package app.errors2;

import app.ui5.ComposeHelpers;

public abstract class ProtocolError extends ComposeHelpers {
}
