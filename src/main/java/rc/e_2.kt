package rc

/** Adapter (minified library name): a tag holder, [a]. */
class e_2(@JvmField val a: Int)
