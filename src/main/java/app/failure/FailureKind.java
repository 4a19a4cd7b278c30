/*
 * Abstract failure base, adding no members to ComposeHelpers.
 */
package app.failure;

import app.ui5.ComposeHelpers;

public abstract class FailureKind extends ComposeHelpers {}
