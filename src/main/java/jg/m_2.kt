package jg

/** Adapter (minified library name): counts the Fetch instances that share one set of components; [c] adds one. */
class m_2 {
    @Volatile
    @JvmField
    var a = 0

    fun c() {
        synchronized(this) { a++ }
    }
}
