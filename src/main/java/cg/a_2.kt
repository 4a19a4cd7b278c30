package cg

/** Adapter (minified library name): one step of Fetch's database migration, from version [a] to [b]; [c] picks the step. */
class a_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int)
