/*
 * Abstract base for screens that adds nothing to ComposeHelpers.
 */
package app.screens;

import app.ui5.ComposeHelpers;

public abstract class BaseScreen extends ComposeHelpers {
}
