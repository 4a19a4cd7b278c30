/*
 * Lets Java code rethrow the exception that a failed kotlin.Result holds; a successful value
 * passes through with no effect.
 */
package app.event;

/**
 * Library adapter over kotlin.ResultKt: a suspend lambda's resume value is a kotlin.Result, and a
 * failure is thrown here.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
