/*
 * Singleton wall clock: clock() returns itself, and millis come from System.currentTimeMillis.
 */
package app.time

/**
 * The wall clock the stores read.
 */
object TimeProvider {
    fun clock(): TimeProvider = this

    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
