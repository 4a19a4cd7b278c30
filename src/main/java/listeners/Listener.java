package listeners;

/**
 * Entry point of the ViewModel component.
 */
public interface Listener {
}
