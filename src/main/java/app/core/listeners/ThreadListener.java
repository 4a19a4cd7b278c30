/*
 * Public extension of the package-private Listener marker, adding no methods of its own.
 */
package app.core.listeners;

public interface ThreadListener extends Listener {
}
