/*
 * Collects one-shot event flows from a view model inside composition, so that screens can act on
 * them by showing snackbars or navigating.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Hands each value of [flow] to [onEvent] while the screen is at least started. Collection runs
 * on the main dispatcher without a redispatch, so an event is handled in the frame it arrives and
 * none is lost between emission and handling. A new lifecycle owner or flow restarts collection.
 */
@Composable
fun <T> ObserveAsEvents(
    flow: Flow<T>,
    onEvent: (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(lifecycleOwner.lifecycle, flow) {
        // Collection is cancelled when the screen drops below started and begins again on return;
        // whether values sent in between still arrive depends on the flow.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            withContext(Dispatchers.Main.immediate) {
                flow.collect(onEvent)
            }
        }
    }
}
