package qu;

/**
 * Marks a generated component.
 */
public interface a_2 extends dagger.hilt.internal.GeneratedComponent {
}
