/*
 * Draws a list with padding, a height limit, a shape and a background color, spacing its items 12
 * apart, and takes item content from a kept ListContentLambda. outerPadding is applied first, then
 * a height bound from 0 to maxHeight via e2_2.f, then the shape through w1.f_2.b, and last the
 * background through x.m_2.f.
 */
package app.cartoon.ui

import app.cartoon.details.CommentSectionState
import app.cartoon.list.ListContentLambda
import app.state.ReplyVisibilityState
import d0.e2_2
import d0.s1_2

class ReplyVisibilityContent(
    @JvmField val outerPadding: s1_2,
    @JvmField val maxHeight: Float,
    @JvmField val shape: z1.o0_2,
    @JvmField val backgroundColor: Long,
    @JvmField val contentPadding: s1_2,
    @JvmField val commentsState: CommentSectionState,
    @JvmField val onEvent: Function1<Any?, Any?>,
    @JvmField val isLoggedIn: Boolean?,
    @JvmField val visibilityState: ReplyVisibilityState,
) : Function3<u.x_2, e1.s_2, Int, Unit> {
    override fun invoke(
        scope: u.x_2,
        composer: e1.s_2,
        changed: Int,
    ) {
        val spacing = d0.j.g(12f)
        val clipped = w1.f_2.b(e2_2.f(d0.e_2.y(e2_2.a, outerPadding), 0.0f, maxHeight, 1), shape)
        val shapeType = z1.a0_2.b
        val modifier = x.m_2.f(clipped, backgroundColor, shapeType)
        val commentsState = this.commentsState
        // The content builder is rebuilt only when commentsState, onEvent, isLoggedIn or
        // visibilityState changes, or when the slot matches e1.n_2.a.
        val inputsChanged = composer.h(commentsState) or composer.f(onEvent) or
            composer.f(isLoggedIn) or composer.h(visibilityState)
        var contentValue = composer.O()
        if (inputsChanged || contentValue === e1.n_2.a) {
            // The trailing 5 is passed through to ListContentLambda together with the four
            // captured inputs.
            val builder = ListContentLambda(commentsState, onEvent, isLoggedIn, visibilityState, 5)
            composer.l0(builder)
            contentValue = builder
        }
        val content = contentValue as Function1<Any?, Any?>
        // contentPadding and the 12 spacing go to kd.a_2.e along with the modifier and the content
        // builder.
        kd.a_2.e(modifier, null, contentPadding, spacing, null, null, false, null, content, composer, 24576, 490)
    }
}
