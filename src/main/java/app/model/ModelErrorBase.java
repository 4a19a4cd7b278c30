/*
 * Abstract ComposeHelpers subtype in the model package with no members.
 */
package app.model;

import app.ui5.ComposeHelpers;

public abstract class ModelErrorBase extends ComposeHelpers {
}
