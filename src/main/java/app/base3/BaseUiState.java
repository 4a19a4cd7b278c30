/*
 * Abstract base that adds nothing to the ComposeHelpers it extends.
 */
package app.base3;

import app.ui5.ComposeHelpers;

public abstract class BaseUiState extends ComposeHelpers {
}
