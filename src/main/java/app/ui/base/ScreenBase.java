/*
 * Abstract subclass of ComposeHelpers that adds no members of its own.
 */
package app.ui.base;

import app.ui5.ComposeHelpers;

public abstract class ScreenBase extends ComposeHelpers {}
