/*
 * Abstract subclass of r3.g_2 that declares no members of its own.
 */
package app.view;

public abstract class ViewHolderBase extends r3.g_2 {
}
