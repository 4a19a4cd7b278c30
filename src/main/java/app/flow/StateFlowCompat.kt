/*
 * StateFlowAdapter hands value, replayCache and collect to the wrapped StateFlow by delegation;
 * Flows.stateIn creates it.
 */
package app.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

/**
 * Library adapter: a kotlinx.coroutines StateFlow.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface StateFlowCompat : StateFlow<Any?>

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
internal class StateFlowAdapter(delegate: StateFlow<Any?>) : StateFlowCompat, StateFlow<Any?> by delegate
