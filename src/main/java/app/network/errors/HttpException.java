/*
 * Abstract failure type with no members that narrows HttpFailure further.
 */
package app.network.errors;

public abstract class HttpException extends HttpFailure {
}
