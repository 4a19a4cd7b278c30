package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * Library adapter: minified androidx.lifecycle ViewModel helpers.
 */
object q0_2 {
    /** viewModelScope of [viewModel]. */
    @JvmStatic
    fun g(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
