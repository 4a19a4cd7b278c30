/*
 * Declares an abstract ComposeHelpers subtype with no members; Unauthorized extends it.
 */
package app.error2;

import app.ui5.ComposeHelpers;

public abstract class AuthResult extends ComposeHelpers {
}
