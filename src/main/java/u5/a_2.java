/*
 * Static access to the ViewModelStoreOwner provided at the caller's place in the composition, for
 * Java callers that cannot read the composition local directly.
 */
package u5;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import e1.s_2;

/**
 * Library adapter: LocalViewModelStoreOwner.current (lifecycle-viewmodel-compose), read through
 * the composer of the calling decompiled composable. Null when no owner is provided.
 */
public final class a_2 {
    private a_2() {
    }

    public static ViewModelStoreOwner a(s_2 composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer.composer, 0);
    }
}
