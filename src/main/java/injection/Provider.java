package injection;

/**
 * A provider that is also a Lazy; ScopedProvider.lazyOf returns this type.
 */
public interface Provider<T> extends iu.a_2<T>, javax.inject.Provider<T> {
}
