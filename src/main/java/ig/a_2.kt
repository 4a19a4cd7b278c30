package ig

/** Adapter (minified library name): Fetch's defaults: [h] the shared logger, [g] downloads run at once, [e] progress report interval (ms). */
object a_2 {
    @JvmField
    val h = Logger("fetch2")

    @JvmField
    val g = 1

    @JvmField
    val e = 500L
}
