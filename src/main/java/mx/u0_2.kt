/*
 * Java-facing holder of a sharing strategy.
 */
package mx

import kotlinx.coroutines.flow.SharingStarted

/**
 * Library adapter: minified kotlinx.coroutines SharingStarted companion; a = Eagerly.
 */
object u0_2 {
    /**
     * Eagerly starts sharing at once and never stops.
     */
    @JvmField
    val a: SharingStarted = SharingStarted.Eagerly
}
