/*
 * Abstract failure category built on ComposeHelpers, with no members of its own.
 */
package app.network.errors;

import app.ui5.ComposeHelpers;

public abstract class RequestFailure extends ComposeHelpers {
}
