/*
 * Declares a package-private marker interface with no methods, which ThreadListener extends.
 */
package app.core.listeners;

interface Listener {
}
