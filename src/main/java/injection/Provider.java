package injection;

/**
 * A provider that is also a Lazy; ScopedProvider.lazyOf returns this type.
 */
public interface Provider<T> extends dagger.Lazy<T>, javax.inject.Provider<T> {
}
