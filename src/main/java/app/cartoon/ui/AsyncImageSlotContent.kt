/*
 * Draws one slot by passing modifier through eh.r.T and handing the result to d0.q_2.a, unless the
 * low bits of flags send it to composer.U() instead.
 */
package app.cartoon.ui

class AsyncImageSlotContent(
    @JvmField val modifier: s1.r,
    @JvmField val kind: Int,
) : Function4<t9.s_2, t9.e_2, e1.s_2, Int, Unit> {
    override fun invoke(
        scope: t9.s_2,
        state: t9.e_2,
        composer: e1.s_2,
        flags: Int,
    ) {
        when (kind) {
            0 -> {
                // With flags 0x80, flags and 0x81 is 128, so the second argument to R is false;
                // with flags 0 it is true. The first argument is bit 0 of flags.
                if (com.gartafen.dozabanesho.R(flags and 1, (flags and 0x81) != 128)) {
                    d0.q_2.a(eh.r.T(composer, modifier), composer, 0)
                } else {
                    composer.U()
                }
            }

            else -> {
                if (com.gartafen.dozabanesho.R(flags and 1, (flags and 0x81) != 128)) {
                    d0.q_2.a(eh.r.T(composer, modifier), composer, 0)
                } else {
                    composer.U()
                }
            }
        }
    }
}
