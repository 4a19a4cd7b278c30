/*
 * Shared use count.
 */
package jg

/** Adapter (minified library name): counts the Fetch instances that share one set of components; [increment] adds one. */
class UsageCounter {
    @Volatile
    @JvmField
    var count = 0

    /**
     * Synchronized because ++ on a volatile field is not atomic; reads go straight to the field.
     */
    fun increment() {
        synchronized(this) { count++ }
    }
}
