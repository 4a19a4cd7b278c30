/*
 * Abstract ComposeHelpers subtype with an empty body and no members.
 */
package app.errors2;

import app.ui5.ComposeHelpers;

public abstract class ServerError2 extends ComposeHelpers {
}
