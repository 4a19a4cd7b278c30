/*
 * The adapter forwards collect to the wrapped flow by delegation and adds no buffering of its own.
 */
package app.flow

import kotlinx.coroutines.flow.Flow

/**
 * Library adapter: the flow view of a channel (kotlinx.coroutines receiveAsFlow).
 */
interface SharedFlow : Flow<Any?>

internal class SharedFlowAdapter(delegate: Flow<Any?>) : SharedFlow, Flow<Any?> by delegate
