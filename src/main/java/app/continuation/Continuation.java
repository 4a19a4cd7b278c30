package app.continuation;

/**
 * Library adapter: the continuation type the app's suspend lambdas take. It is a
 * kotlin.coroutines.Continuation, so any of them can complete a Kotlin coroutine.
 */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
