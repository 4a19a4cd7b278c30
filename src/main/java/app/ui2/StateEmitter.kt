/*
 * Sends right to left.b, either unchanged or wrapped in b0.l_2 or b0.n_2 depending on kind. The
 * two-argument constructor fixes kind 5, which uses b0.n_2.
 */
package app.ui2

class StateEmitter(val left: b0.k_2, val right: b0.m_2, val kind: Int) {

    constructor(right: b0.m_2, left: b0.k_2) : this(left, right, 5)

    suspend fun emit() {
        when (kind) {
            0, 6 -> {
                left.b(right)
            }

            1, 3, 4 -> {
                left.b(b0.l_2(right))
            }

            2, 5 -> {
                left.b(b0.n_2(right))
            }

            else -> {
                left.b(right)
            }
        }
    }
}
