package generated;

/**
 * Marks a component of the app graph.
 */
public interface GeneratedComponent extends qu.a_2 {
}
