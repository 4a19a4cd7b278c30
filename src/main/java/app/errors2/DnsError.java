/*
 * Abstract subclass of ComposeHelpers carrying no fields or methods.
 */
package app.errors2;

import app.ui5.ComposeHelpers;

public abstract class DnsError extends ComposeHelpers {
}
