package app.concurrent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Library adapter: kotlin.LazyKt.lazy(mode, initializer).
 */
public final class b_2 {
    private b_2() {
    }

    public static <T> Lazy<T> V(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }
}
