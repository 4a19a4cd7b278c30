/*
 * Forwards each received b3.b0_2, together with the stored binder, to x3.l_2.a.
 */
package app.ui.states

class BindingLambda(
    private val binder: x3.j,
    private val kind: Int
) : Function1<b3.b0_2, Unit> {

    override fun invoke(p1: b3.b0_2) {
        x3.l_2.a(p1, binder)
    }

}
