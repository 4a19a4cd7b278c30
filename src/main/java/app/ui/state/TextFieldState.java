/*
 * Abstract ComposeHelpers subclass; it inherits everything and defines no further members.
 */
package app.ui.state;

import app.ui5.ComposeHelpers;

public abstract class TextFieldState extends ComposeHelpers {
}
