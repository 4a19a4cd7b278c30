/*
 * Chooses one of five bodies by kind and casts its three stored inputs differently in each branch,
 * always returning Unit. Kinds 0 and 1 first write Unit into the MutableState in stateHolder. They
 * then lay out the Cartoon poster or MediaItem thumbnail pieces, each tagged by layoutId, with the
 * flag taken from the Language State in languageState. Kinds 2, 3 and the default instead reuse
 * the same fields as arguments to r2.z_2.a or u2.l1_2.a.
 */
package app.ui.states

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import app.catalog.Cartoon
import app.catalog.Language
import app.media.MediaItem
import app.ui.cards.ThumbnailCaption
import app.ui.cards.ThumbnailImage
import app.ui.cards.ThumbnailLanguageFlag
import app.ui.cards.ThumbnailSubtitleIndicator

class ThumbnailCardContent(
    private val stateHolder: Any?,
    private val item: Any?,
    private val languageState: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * This constructor moves kind from second position to last when delegating.
     */
    constructor(unused: Int, kind: Int, stateHolder: Any?, item: Any?, languageState: Any?) :
        this(stateHolder, item, languageState, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val p = p1 as e1.s_2
                val i = (p2 as Number).toInt()
                val cartoon = item as Cartoon
                // An i whose low two bits are 2, such as 6, combined with p.D() returning true
                // takes the p.U path. Any other i, or D() returning false, runs the block below.
                if (i and 3 == 2 && p.D()) {
                    p.U()
                } else {
                    (stateHolder as MutableState<Any?>).value = Unit
                    p.a0(1561560827)
                    SeriesPoster(cartoon.posterUrl, cartoon.titleEnglish, Modifier.layoutId("poster"), null, p, 384)
                    AgeBadge(0, 48, 0L, null, p, null, cartoon.ageRating, Modifier.layoutId("ageBadge"))
                    // The Language is read from languageState at the time of this run.
                    LanguageFlag((languageState as State<*>).value as Language, Modifier.layoutId("languageFlag"), null, null, null, p, 48)
                    SubtitleIndicator(Modifier.layoutId("subtitleIndicator"), null, null, null, null, null, null, 0L, p, 6)
                    CaptionText(cartoon.childName, Modifier.layoutId("childName"), null, 0L, null, null, 0, 0, p, 48)
                    p.p(false)
                }
            }
            1 -> {
                val p = p1 as e1.s_2
                val i = (p2 as Number).toInt()
                val media = item as MediaItem
                if (i and 3 == 2 && p.D()) {
                    p.U()
                } else {
                    (stateHolder as MutableState<Any?>).value = Unit
                    p.a0(-627577481)
                    ThumbnailImage(
                        media.thumbnailUrl,
                        media.title,
                        Modifier.layoutId("thumbnail"),
                        null,
                        p,
                        384
                    )
                    ThumbnailLanguageFlag((languageState as State<*>).value as Language, Modifier.layoutId("languageFlag"), null, null, null, p, 48)
                    ThumbnailSubtitleIndicator(Modifier.layoutId("subtitleIndicator"), null, null, null, null, null, null, 0L, p, 6)
                    ThumbnailCaption(
                        media.childName,
                        Modifier.layoutId("childName"),
                        null,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        p,
                        48
                    )
                    p.p(false)
                }
            }
            2 -> {
                val p = p1 as e1.s_2
                // Kind 2 reinterprets the three fields as a Modifier, an m1.e_2 and an r2.q0_2,
                // passing e1.j.J(49) last.
                r2.z_2.a(stateHolder as Modifier, item as m1.e_2, languageState as r2.q0_2, p, e1.j.J(49))
            }
            3 -> {
                val p = p1 as e1.s_2
                val i = (p2 as Number).toInt()
                // p.R gets the low bit of i and whether the low two bits differ from 2. Only a
                // true result leads to u2.l1_2.a, called with 0 as its last argument.
                if (p.R(i and 1, i and 3 != 2)) {
                    u2.l1_2.a(stateHolder as u2.v_2, item as u2.u0_2, languageState as (Any?, Any?) -> Any?, p, 0)
                } else {
                    p.U()
                }
            }
            else -> {
                // The default branch calls u2.l1_2.a with no p.R check, treating stateHolder as a
                // t2.o1_2 and passing e1.j.J(1) last.
                val p = p1 as e1.s_2
                u2.l1_2.a(stateHolder as t2.o1_2, item as u2.u0_2, languageState as (Any?, Any?) -> Any?, p, e1.j.J(1))
            }
        }
        return Unit
    }

}
