/*
 * Constant settings, exposed to Java as static fields through @JvmField.
 */
package ig

/** Adapter (minified library name): Fetch's defaults: [logger] the shared logger, [concurrentLimit] downloads run at once, [progressReportingIntervalMillis] progress report interval (ms). */
object FetchDefaults {
    @JvmField
    val logger = Logger("fetch2")

    /**
     * A limit of one means downloads run strictly one after another.
     */
    @JvmField
    val concurrentLimit = 1

    @JvmField
    val progressReportingIntervalMillis = 500L
}
