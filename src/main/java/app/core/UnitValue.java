/*
 * Exposes Kotlin's Unit singleton to Java as a static field; the private constructor prevents
 * instances.
 */
package app.core;

/**
 * Library adapter: holds kotlin.Unit (as app.lang.UnitValue). A local that holds it is typed
 * kotlin.Unit or Object.
 */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
