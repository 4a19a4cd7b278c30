/*
 * Static short-named wrappers over Compose runtime functions, so callers that hold an s_2 or plain
 * values can create state, effects and coroutine scopes. Each method forwards its arguments
 * unchanged, and unwraps s_2 to its Composer where one is needed.
 */
package e1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * Library adapter: the Compose runtime helpers the decompiled composables call through their
 * composer (androidx.compose.runtime). Only the members called so far; others may add more.
 */
public final class j {
    private j() {
    }

    /** mutableStateOf(value) */
    public static <T> MutableState<T> A(T value) {
        // With structural equality, writing a value equal to the current one does not invalidate
        // the state's readers.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** derivedStateOf(calculation) */
    public static <T> State<T> s(Function0<? extends T> calculation) {
        // The result is recomputed only when a state read inside the calculation changes.
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    /** updateChangedFlags */
    public static int J(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** updateChangedFlags */
    public static int updateChangedFlags(int flags) {
        // This is the same call as J, under its full name.
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** The scope rememberCoroutineScope remembers: cancelled when it leaves the composition. */
    public static CoroutineScope p(s_2 composer) {
        // The empty extra context means the scope takes its dispatcher from the composition.
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer.composer);
    }

    /** LaunchedEffect(key1, block) */
    public static void f(s_2 composer, Object key1, Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block) {
        // The trailing 0 passes no changed flags; the block restarts only when key1 changes.
        EffectsKt.LaunchedEffect(key1, block, composer.composer, 0);
    }

    /** collectAsState(flow, initial, context) with the compiler's changed and default flags. */
    public static <T> State<T> m(Flow<? extends T> flow, T initial, CoroutineContext context, s_2 composer, int changed, int defaults) {
        return SnapshotStateKt.collectAsState(flow, initial, context, composer.composer, changed, defaults);
    }
}
