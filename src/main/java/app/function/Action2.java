package app.function;

/**
 * Library adapter: a function of two arguments (kotlin.jvm.functions.Function2).
 */
public interface Action2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
