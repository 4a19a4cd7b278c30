/*
 * Abstract layer between BaseError and concrete errors such as ServerResponseError, adding no
 * members.
 */
package app.error;

public abstract class HttpError extends BaseError {
}
