package jg

/**
 * Minified name of Fetch's Func: a callback handed one result. The Fetch stand-in takes it as k_2::j.
 */
fun interface k_2 {
    fun j(result: Any?)
}
