/*
 * Declares an abstract subclass of r3.g_2 that adds only a public no-argument constructor.
 */
package widgets;

public abstract class ViewportBase extends r3.g_2 {
    public ViewportBase() {
    }
}
