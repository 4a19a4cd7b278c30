package qu;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Holds a generated component; c returns it.
 */
public interface b_2<T> extends GeneratedComponentManager<T> {
    T c();

    @Override
    default T generatedComponent() {
        return c();
    }
}
