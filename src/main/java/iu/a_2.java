package iu;

/**
 * A lazily computed value: get builds it on first call and returns that same value afterwards.
 */
public interface a_2<T> extends dagger.Lazy<T> {
}
