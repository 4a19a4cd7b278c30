/*
 * Draws one of two contents, chosen by the loading flag passed to invoke. While loading, it calls
 * i6_2.a with AppColors.loadingIndicator on a modifier built by e2_2.m with 20f. Otherwise it
 * calls gc_2.b with textStyle and a title taken from staticText or from textProvider. The
 * constructor values are fixed per instance, while loading and composer arrive with each invoke.
 * Every a0 call on composer is matched by exactly one p(false) later on the same branch, so each
 * path leaves the calls balanced.
 */
package app.settings2

import app.event.UiText
import app.theme.AppColors
import app.ui2.gc_2
import app.ui2.i6_2
import b3.k_2
import d0.e2_2
import d0.e_2
import app.profile.n_2
import app.profile.s_2
import e3.v0_2
import l0.f_2
import s1.o_2
import u.l_2
import u.z_2
import z1.t_2

class AnimatedLabelContent(
     val useStaticText: Boolean,
     val staticText: String,
     val textProvider: UiText?,
     val onClick: Function0<Unit>,
     val textStyle: v0_2,
) : Function4<l_2, Boolean, s_2, Int, Unit> {
    override fun invoke(scope: l_2, loading: Boolean, composer: s_2, changed: Int) {
        val modifier = o_2.b
        if (loading) {
            composer.a0(-1694300044)
            i6_2.a(
                2f,
                0.0f,
                1,
                3510,
                32,
                AppColors.loadingIndicator,
                t_2.f,
                composer,
                e2_2.m(modifier, 20f),
            )
            composer.p(false)
        } else {
            composer.a0(-1693953867)
            val title: String?
            if (useStaticText) {
                composer.a0(-1994304353)
                composer.p(false)
                title = staticText
            } else {
                composer.a0(-1994302305)
                val provider = textProvider
                // If useStaticText is false and textProvider is null, resolved is null and the
                // title falls back to the empty string, so gc_2.b still receives a non-null title.
                val resolved = if (provider == null) {
                    composer.a0(-1693840191)
                    composer.p(false)
                    null
                } else {
                    composer.a0(-1994302656)
                    val text = provider.resolveCompose(composer)
                    composer.p(false)
                    text
                }
                title = resolved ?: ""
                composer.p(false)
            }
            var modifier2 =
                z_2.a(modifier, null, 3)
            // The same 8f value is used twice: once through f_2.a on the click modifier, and again
            // with 4 in e_2.A when the text's modifier is built.
            val padding = 8f
            modifier2 = w1.f_2.b(
                modifier2,
                f_2.a(padding),
            )
            val role = k_2(0)
            // Reuse the remembered click lambda while onClick stays the same
            val onClickChanged = composer.f(onClick)
            var clickHandler = composer.O()
            // A new lambda is built and stored with l0 only when f reports a change in onClick or
            // when the value read from O equals n_2.a; otherwise the value from O is passed on
            // unchanged.
            if (onClickChanged || clickHandler == n_2.a) {
                clickHandler = { onClick() }
                composer.l0(clickHandler)
            }
            // useStaticText is passed here as well, so the flag that picks the text source also
            // goes into this modifier call. The cast turns the value read back from O into the ()
            // -> Unit this call expects.
            @Suppress("UNCHECKED_CAST")
            modifier2 = x.m_2.k(
                modifier2,
                useStaticText,
                null,
                role,
                clickHandler as () -> Unit,
                10,
            )
            gc_2.b(
                title,
                e_2.A(
                    modifier2,
                    padding,
                    4,
                ),
                0L,
                null,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                textStyle,
                composer,
                0,
                0,
                131068,
            )
            composer.p(false)
        }
    }
}
