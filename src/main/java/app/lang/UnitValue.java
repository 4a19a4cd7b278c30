/*
 * Exposes Kotlin's Unit singleton as a static field for Java callers.
 */
package app.lang;

/**
 * Library adapter: holds kotlin.Unit.
 */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
