/*
 * Re-exposes the runtime's suspension marker as a static field; a suspend call that returns it has
 * suspended.
 */
package app.coroutine.impl

/**
 * Library adapter: holds the coroutine suspension marker of kotlin.coroutines.intrinsics. Java
 * code that needs a local of the marker's own type uses kotlin.coroutines.intrinsics.CoroutineSingletons.
 */
object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
