/*
 * Exposes the Compose empty-slot marker so that callers can compare a remembered value against it.
 */
package e1

import androidx.compose.runtime.Composer

/** Library adapter: Composer.Empty, the value of a remember slot that holds nothing yet. */
object n_2 {
    @JvmField
    val a: Any = Composer.Empty
}
