/*
 * Builds either a comment detail view (kind 0) or an animated content slot (kind 1), and the kind
 * field records which constructor filled the shared fields. Kind 0 draws the avatar, the parent
 * comment, the replies, the reply text field and two dividers in that order, each labelled with a
 * string through r2.z_2.m. Kind 1 keeps a transition spec, an exit value, a holder, a layout
 * block, a visibility function and an exit block across calls. It rebuilds each of these only when
 * its inputs change, then passes them with the content to u.w_2.a.
 */
package app.cartoon.ui

import cartoon.details.Comment
import app.cartoon.state.CommentState
import app.theme.DividerColor
import app.support2.u1_2

class CommentDetailContent : Function2<Any?, Any?, Any?> {
    /**
     * Set to 0 by the comment constructor and to 1 by the animated constructor. Because every
     * field is Any?, invoke must cast each field back to the type the matching constructor stored.
     */
    @JvmField val kind: Int
    @JvmField val state: Any?
    @JvmField val comment: Any?
    @JvmField val extra: Any?
    @JvmField val onAction: Function1<Any?, Any?>
    @JvmField val text: Any?
    @JvmField val textState: Any?

    constructor(
        state: e1.z0_2,
        comment: Comment,
        extra: Boolean?,
        onAction: Function1<Any?, Any?>,
        text: String?,
        textState: CommentState,
    ) {
        // Kind 0 stores each typed argument as Any?, and invoke casts it back, so each field must
        // keep the type it is given here.
        kind = 0
        this.state = state
        this.comment = comment
        this.extra = extra
        this.onAction = onAction
        this.text = text
        this.textState = textState
    }

    // Animated content form: the fields hold the transition, its target state, the
    // transition spec, the content scope, the state holder and the content lambda.
    constructor(
        transition: u1_2,
        targetState: Any?,
        transitionSpec: Function1<Any?, Any?>,
        scope: u.r,
        holder: q1.p_2,
        content: m1.e_2,
    ) {
        // The fields are reused under other names here: extra holds the scope and text holds the
        // holder. The kind 1 branch reads them back with those casts.
        kind = 1
        state = transition
        comment = targetState
        onAction = transitionSpec
        extra = scope
        text = holder
        textState = content
    }

    /**
     * In both branches p1 is the composer and p2 is a Number holding change bits, and each branch
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as e1.s_2
                val changed = (p2 as Number).toInt()
                val comment = this.comment as Comment
                // Takes the composer.U() path only when changed and 3 equals 2 and composer.D() is
                // true. For example, changed 2 with D() false still draws.
                if ((changed and 3) == 2 && composer.D()) {
                    composer.U()
                } else {
                    (state as e1.z0_2).value = Unit
                    // This a0 call is paired with the composer.p(false) at the end of this branch,
                    // and both run only on the drawing path.
                    composer.a0(2124192045)
                    val modifier = s1.o_2.b
                    // The avatar gets comment.userAvatarUrl and the literal true, and 432 and 248
                    // are passed on unchanged as the trailing Int arguments.
                    UserAvatar(
                        comment.userAvatarUrl,
                        r2.z_2.m(modifier, "parentCommentAvatar"),
                        true,
                        0.0f,
                        null,
                        0L,
                        null,
                        null,
                        composer,
                        432,
                        248,
                    )
                    val sectionModifier = r2.z_2.m(modifier, "parentCommentSection")
                    // extra is cast back to Boolean? and is the same value given to
                    // RepliedCommentsSection below. onAction is shared by all three sections.
                    ParentCommentSection(extra as Boolean?, this.comment as Comment, sectionModifier, onAction, composer, 384)
                    // adminResponse and repliedComments are read from the already-cast comment and
                    // handed together to the replies section.
                    val adminResponse = comment.adminResponse
                    val repliedComments = comment.repliedComments
                    val repliedModifier = r2.z_2.m(modifier, "repliedCommentsSection")
                    RepliedCommentsSection(
                        extra as Boolean?,
                        adminResponse,
                        repliedComments,
                        repliedModifier,
                        onAction,
                        composer,
                        3072,
                    )
                    val replyModifier = r2.z_2.m(modifier, "replyTextFieldSection")
                    // text and textState go only to the reply field, which also receives onAction.
                    ReplyTextFieldSection(
                        text as String?,
                        textState as CommentState,
                        replyModifier,
                        null,
                        0L,
                        null,
                        onAction,
                        composer,
                        384,
                    )
                    // Both dividers share the 0.5 thickness and DividerColor. The bottom one also
                    // goes through d0.e_2.D with 12f before being drawn.
                    val thickness = 0.5f
                    val color = DividerColor
                    b1.s_2.t(r2.z_2.m(modifier, "repliedCommentsIndicator"), thickness, color, composer, 438, 0)
                    b1.s_2.e(
                        d0.e_2.D(r2.z_2.m(modifier, "bottomDivider"), 0.0f, 0.0f, 0.0f, 12f, 7),
                        thickness,
                        color,
                        composer,
                        438,
                        0,
                    )
                    composer.p(false)
                }
                return Unit
            }

            else -> {
                val composer = p1 as e1.s_2
                val changed = (p2 as Number).toInt()
                val scope = extra as u.r
                val transition = state as u1_2
                // The body runs or composer.U() runs based on R's result for changed bit 0 and for
                // whether changed and 3 differs from 2.
                if (com.gartafen.dozabanesho.R(changed and 1, (changed and 3) != 2)) {
                    // Each cached value below follows one pattern. It is read with composer.O()
                    // and compared with e1.n_2.a. When the two are equal, or an input changed, a
                    // new value is built and stored with composer.l0. The reads and stores must
                    // keep this order on every call.
                    var specValue = composer.O()
                    val transitionSpec = onAction
                    val empty = e1.n_2.a
                    if (specValue === empty) {
                        // The spec is applied to scope only when the slot matches e1.n_2.a, and
                        // later passes reuse the stored u.b0_2.
                        specValue = transitionSpec.invoke(scope) as u.b0_2
                        composer.l0(specValue)
                    }
                    val contentTransform = specValue as u.b0_2
                    val segment = transition.f()
                    val currentTarget = transition.d
                    val segmentTarget = segment.c()
                    val target = comment
                    // The comparison of segmentTarget with target goes to composer.g. Its result,
                    // or an empty slot, forces a new exit value.
                    val targetChanged = composer.g(segmentTarget == target)
                    var exitValue = composer.O()
                    if (targetChanged || exitValue === empty) {
                        // If the transition's current segment already targets this content's
                        // state, exit is u.p0_2.b. Otherwise the spec runs again on scope and its
                        // b part is used.
                        exitValue = if (transition.f().c() == target) u.p0_2.b else (transitionSpec.invoke(scope) as u.b0_2).b
                        composer.l0(exitValue)
                    }
                    val exit = exitValue as u.p0_2
                    var holderValue = composer.O()
                    if (holderValue === empty) {
                        // The holder is built once from whether target equals currentTarget.value
                        // and is refreshed below on every pass.
                        holderValue = u.m_2(target == currentTarget.value)
                        composer.l0(holderValue)
                    }
                    val exitHolder = holderValue as u.m_2
                    val enter = contentTransform.a
                    val specChanged = composer.h(contentTransform)
                    var layoutValue = composer.O()
                    if (specChanged || layoutValue === empty) {
                        // Rebuilt whenever composer.h reports that contentTransform changed, and
                        // also when the slot matches e1.n_2.a.
                        layoutValue = u.e_2(contentTransform)
                        composer.l0(layoutValue)
                    }
                    val layoutBlock = layoutValue as Function3<Any?, Any?, Any?, Any?>
                    val layoutModifier = r2.z_2.l(s1.o_2.b, layoutBlock)
                    val isTarget = target == currentTarget.value
                    // Written on every pass, so the holder built once still follows the
                    // transition's current target.
                    exitHolder.b.value = isTarget
                    val contentModifier = layoutModifier.h(exitHolder)
                    val sameTransition = state as u1_2
                    val targetKeyChanged = composer.h(target)
                    var visibleValue = composer.O()
                    if (targetKeyChanged || visibleValue === empty) {
                        // Rebuilt when target changes, so the stored function always captures the
                        // current target.
                        visibleValue = a3.g_2(13, target)
                        composer.l0(visibleValue)
                    }
                    val visible = visibleValue as Function1<Any?, Any?>
                    val exitChanged = composer.f(exit)
                    var exitBlock = composer.O()
                    if (exitChanged || exitBlock === empty) {
                        // Rebuilt when exit changes, keeping the exit block in step with the exit
                        // passed beside it.
                        exitBlock = r2.b0_2(2, exit)
                        composer.l0(exitBlock)
                    }
                    // The spec's a part is the enter value. The content lambda is built from text,
                    // target, scope and textState, and everything goes to u.w_2.a together.
                    u.w_2.a(
                        sameTransition,
                        visible,
                        contentModifier,
                        enter,
                        exit,
                        exitBlock as Function2<Any?, Any?, Any?>,
                        m1.j.c(-143346359, u.f_2(text as q1.p_2, target, scope, textState as m1.e_2), composer),
                        composer,
                        12582912,
                    )
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
