/*
 * Declares an abstract, memberless ComposeHelpers subtype that adds no behaviour itself.
 */
package app.errors2;

import app.ui5.ComposeHelpers;

public abstract class CertificateError extends ComposeHelpers {
}
