/*
 * Abstract root of this error hierarchy, built on ComposeHelpers and declaring no members.
 */
package app.error;

import app.ui5.ComposeHelpers;

public abstract class BaseError extends ComposeHelpers {
}
