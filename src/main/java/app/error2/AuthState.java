/*
 * Declares an abstract ComposeHelpers subtype that adds no members of its own.
 */
package app.error2;

import app.ui5.ComposeHelpers;

public abstract class AuthState extends ComposeHelpers {
}
