/*
 * Gives a coroutine Channel of Any? an app type; the adapter forwards every Channel call to its
 * delegate.
 */
package app.channel

import kotlinx.coroutines.channels.Channel

/**
 * Library adapter: a kotlinx.coroutines Channel.
 */
interface SignalFlow : Channel<Any?>

internal class SignalFlowAdapter(delegate: Channel<Any?>) : channels.Channel, Channel<Any?> by delegate
