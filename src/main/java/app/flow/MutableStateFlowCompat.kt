/*
 * The adapter hands every MutableStateFlow member to the wrapped flow by delegation, so reads,
 * writes and collection all act on that one flow.
 */
package app.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Library adapter: a kotlinx.coroutines MutableStateFlow.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface MutableStateFlowCompat : MutableStateFlow<Any?>, StateFlowCompat

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
internal class MutableStateFlowAdapter(delegate: MutableStateFlow<Any?>) :
    app.flows.MutableStateFlowCompat, flows.MutableStateFlowCompat, MutableStateFlow<Any?> by delegate
