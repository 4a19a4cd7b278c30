package components;

/**
 * Marks a component of the app graph.
 */
public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponent {
}
