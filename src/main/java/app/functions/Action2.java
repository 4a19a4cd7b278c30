package app.functions;

/**
 * Library adapter: another name of app.function.Action2 (kotlin.jvm.functions.Function2).
 */
public interface Action2 extends app.function.Action2 {
}
