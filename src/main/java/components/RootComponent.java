package components;

/**
 * The root (application) component.
 */
public interface RootComponent {
}
