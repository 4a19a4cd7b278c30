/*
 * Holds one of six callable bodies, chosen by kind. Each body casts its inputs out of data and
 * extra, and every one returns Unit. Kinds 0 and 1 lay out a poster card for a Cartoon or a
 * thumbnail card for a MediaItem, tagging each piece with layoutId so a parent Layout can find it
 * by id. Kind 2 runs extra's content only while a Boolean is true. Kind 3 stores a canvas and
 * layer on the t2.f1_2 in data. Kind 4 forwards a node, and the default delegates to u2.n0_2.a.
 */
package app.ui.states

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

class PosterCardContent(
    private val kind: Int,
    private val data: Any?,
    private val extra: Any?
) : (Any?, Any?) -> Any? {

    /**
     * This constructor always selects kind 5, which lands in the else branch, with view as data
     * and content as extra.
     */
    constructor(view: u2.v_2, content: (Any?, Any?) -> Any?, unused: Int) : this(5, view, content)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val p = p1 as e1.s_2
                val i = (p2 as Number).toInt()
                val item = data as Cartoon
                // The p.U path is taken only when the low two bits of i equal 2 and p.D() is true.
                // For example, i = 6 gives 6 and 3 = 2, while i = 7 gives 3 and always lays the
                // card out.
                if (i and 3 == 2 && p.D()) {
                    p.U()
                } else {
                    p.a0(1561560827)
                    SeriesPoster(item.posterUrl, item.titleEnglish, Modifier.layoutId("poster"), null, p, 384)
                    AgeBadge(0, 48, 0L, null, p, null, item.ageRating, Modifier.layoutId("ageBadge"))
                    // The Language is read from the State passed as extra each time this body
                    // runs. For kinds 0 and 1, extra must therefore be that State.
                    LanguageFlag((extra as State<*>).value as Language, Modifier.layoutId("languageFlag"), null, null, null, p, 48)
                    SubtitleIndicator(Modifier.layoutId("subtitleIndicator"), null, null, null, null, null, null, 0L, p, 6)
                    CaptionText(item.childName, Modifier.layoutId("childName"), null, 0L, null, null, 0, 0, p, 48)
                    p.p(false)
                }
            }
            1 -> {
                val p = p1 as e1.s_2
                val i = (p2 as Number).toInt()
                val item = data as MediaItem
                if (i and 3 == 2 && p.D()) {
                    p.U()
                } else {
                    p.a0(-627577481)
                    ThumbnailImage(item.thumbnailUrl, item.title, Modifier.layoutId("thumbnail"), null, p, 384)
                    ThumbnailLanguageFlag((extra as State<*>).value as Language, Modifier.layoutId("languageFlag"), null, null, null, p, 48)
                    ThumbnailSubtitleIndicator(Modifier.layoutId("subtitleIndicator"), null, null, null, null, null, null, 0L, p, 6)
                    ThumbnailCaption(item.childName, Modifier.layoutId("childName"), null, 0L, null, null, 0, 0, p, 48)
                    p.p(false)
                }
            }
            2 -> {
                val p = p1 as e1.s_2
                val i = (p2 as Number).toInt()
                // p.R receives the lowest bit of i and whether the low two bits differ from 2. For
                // i = 2 these are 0 and false; for i = 3 they are 1 and true.
                if (p.R(i and 1, i and 3 != 2)) {
                    // The Boolean comes from the value of field g on the r2.f0_2 held in data, and
                    // active mirrors it.
                    val value = (data as r2.f0_2).g.value as Boolean
                    val active = value
                    val content = extra as (Any?, Any?) -> Any?
                    p.d0(value)
                    val changed = p.g(active)
                    // When active, extra's content is invoked with p and 0; otherwise the inactive
                    // path below runs.
                    if (active) {
                        content(p, 0)
                    } else {
                        // p.l is expected to be zero on the inactive path; any other value passes
                        // the deactivateToEndGroup message to e1.u_2.a.
                        if (p.l != 0) {
                            e1.u_2.a("No nodes can be emitted before calling deactivateToEndGroup")
                        }
                        if (!p.S) {
                            // When p.S is false, an unchanged flag only calls p.T. A changed flag
                            // records on p.M, then passes the reader's g and h bounds with p.s_3
                            // to e1.j.j before advancing p.G.
                            if (!changed) {
                                p.T()
                            } else {
                                val reader = p.G
                                val groupStart = reader.g
                                val groupEnd = reader.h
                                val changeList = p.M
                                changeList.d(false)
                                changeList.b.e.W(f1.i_2.c)
                                e1.j.j(groupStart, groupEnd, p.s_3)
                                p.G.t()
                            }
                        }
                    }
                    // When y is set and p.G's i has reached p.z, z is reset to -1 and y is
                    // cleared, so this check cannot fire again until both are set anew.
                    if (p.y && p.G.i == p.z) {
                        p.z = -1
                        p.y = false
                    }
                    p.p(false)
                } else {
                    p.U()
                }
            }
            3 -> {
                // In kind 3, the coordinator keeps the canvas and layer only when node.I() is
                // true; otherwise only K becomes true.
                val canvas = p1 as z1.r
                val layer = p2 as c2.b_2
                val coordinator = data as t2.f1_2
                val node = coordinator.o
                if (node.I()) {
                    coordinator.H = canvas
                    coordinator.G = layer
                    val snapshotObserver = (t2.j0_2.a(node) as u2.v_2).snapshotObserver
                    // The call goes through the snapshot observer of the u2.v_2 returned for the
                    // node, with t2.d_2.h and the t2.c1_2 from extra, and K is cleared afterwards.
                    snapshotObserver.a.d(coordinator, t2.d_2.h, extra as t2.c1_2)
                    coordinator.K = false
                } else {
                    coordinator.K = true
                }
            }
            4 -> {
                val id = (p1 as Number).toInt()
                val node = p2 as b3.t_2
                val target = extra as u1.d_2
                // In kind 4, target.m and a Unit sent to target.h run only when b.b(node.g) on
                // data's u2.j2_2 returns false.
                if (!(data as u2.j2_2).b.b(node.g)) {
                    target.m(id, node)
                    target.h.m(Unit)
                }
            }
            else -> {
                // The default branch serves kind 5 and any other kind, passing view, content and p
                // to u2.n0_2.a with e1.j.J(1) last.
                val p = p1 as e1.s_2
                u2.n0_2.a(data as u2.v_2, extra as (Any?, Any?) -> Any?, p, e1.j.J(1))
            }
        }
        // Every branch falls through to this return, so callers always receive Unit.
        return Unit
    }

}
