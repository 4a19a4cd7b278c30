/*
 * A single plain object, made when f_2 is first used and shared by identity.
 */
package ag

/** Adapter (minified library name): the lock shared by Fetch configurations. */
object f_2 {
    @JvmField
    val a = Any()
}
