/*
 * Subclass under a second name; all behavior is in the parent.
 */
package flows

import kotlinx.coroutines.flow.Flow

/**
 * Library adapter: another name of [app.flow.MappedFlow] (kind 0 onStart, kind 3 onEach).
 */
class MappedFlow<T>(source: Flow<T>, action: Function2<Any?, Any?, Any?>, kind: Int) :
    app.flow.MappedFlow<T>(source, action, kind) {
    /**
     * Without a kind, the action runs as onStart (kind 0).
     */
    constructor(source: Flow<T>, action: Function2<Any?, Any?, Any?>) : this(source, action, 0)
}
