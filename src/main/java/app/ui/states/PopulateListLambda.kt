/*
 * Hands each received r2.h1_2 to binder.d, together with the stored data list and pools map.
 */
package app.ui.states

import java.util.LinkedHashMap

class PopulateListLambda(
    private val binder: x3.j,
    private val data: List<*>,
    private val pools: LinkedHashMap<*, *>,
    private val kind: Int
) : Function1<r2.h1_2, Unit> {

    override fun invoke(p1: r2.h1_2) {
        binder.d(p1, data, pools)
    }

}
