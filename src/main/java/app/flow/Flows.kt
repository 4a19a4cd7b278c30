/*
 * Each function builds the kotlinx.coroutines object and wraps it in the matching adapter type.
 */
package app.flow

import app.channel.SignalFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Library adapter: the kotlinx.coroutines flow functions the app's Java code calls.
 */
object Flows {
    /**
     * Each call makes a new, separate state flow whose value starts as value.
     */
    @JvmStatic
    fun mutableStateFlow(value: Any?): MutableStateFlowCompat = MutableStateFlowAdapter(MutableStateFlow(value))

    /**
     * Sharing starts and stops in scope as the SharingPolicy decides; initialValue is the value
     * until the flow first emits.
     */
    @JvmStatic
    fun stateIn(flow: Flow<Any?>, scope: CoroutineScope, started: SharingPolicy, initialValue: Any?): StateFlowCompat =
        StateFlowAdapter(flow.stateIn(scope, started, initialValue))

    /** The channel's events as a flow; each event reaches one collector (receiveAsFlow). */
    @JvmStatic
    fun asSharedFlow(channel: SignalFlow): SharedFlow = SharedFlowAdapter(channel.receiveAsFlow())

    /**
     * Collection runs until the returned Job or the scope is cancelled.
     */
    @JvmStatic
    fun launchIn(flow: Flow<Any?>, scope: CoroutineScope): Job = flow.launchIn(scope)
}
