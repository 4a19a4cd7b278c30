/*
 * Abstract subtype of ComposeHelpers that declares no members of its own.
 */
package app.errors2;

import app.ui5.ComposeHelpers;

public abstract class AuthError extends ComposeHelpers {
}
