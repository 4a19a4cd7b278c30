package a0

/** Adapter (minified library name): holds one value, [a]. */
open class o_2(@JvmField val a: Any?)
