package components;

/**
 * Entry point of the root component.
 */
public interface RootEntryPoint {
}
