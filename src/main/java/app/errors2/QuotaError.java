/*
 * Memberless abstract extension of ComposeHelpers, usable only through concrete subclasses.
 */
package app.errors2;

import app.ui5.ComposeHelpers;

public abstract class QuotaError extends ComposeHelpers {
}
