package app.io;

import kotlin.coroutines.Continuation;

/**
 * Step that takes the caller's Continuation and returns an Object result.
 */
public interface SourceMapper {
    Object apply(Continuation continuation);
}
