package cv

/** Adapter (minified library name): holds one value, [a]. */
open class c_2(@JvmField val a: Any?)
