/*
 * Captures the arguments for one of four composable calls and replays the chosen one on invoke.
 * Kinds 1, 2 and 3 forward directly to PurchaseViewsKt.PurchaseCard, RowsKt.TextRow and
 * RowsKt.ItemRow. Kind 0 builds an overlay row itself: a modifier chain from shape, amount and
 * padding, and a node emitted on the composer. It then adds volume controls, followed by overlay
 * buttons, icons, scroll indicators and status taken from the VideoPlayerState, all wired to one
 * event callback. The state, callback and extra fields are typed Object and hold different types
 * for each kind.
 */
package app.ui;

import d0.e2_2;
import d0.s1_2;
import d0.u0_2;

import app.content.ContentItem;
import app.event.VideoPlayerViewKt;
import app.icons.OverlayIconsKt;
import app.overlay.OverlayButtonsKt;
import app.purchase.PurchaseViewsKt;
import app.purchase.model.Purchase;
import app.rows.RowsKt;
import videoplayer.VideoPlayerState;
import app.widgets.WidgetsKt;

public final class ContentLambda implements xw.e_2 {

    public final int           kind;
    /**
     * Holds a z1.o0_2 for kinds 0 and 1, a String for kind 2 and a ContentItem for kind 3.
     */
    public final Object        state;
    /**
     * Holds an xw.c_2 for kinds 0 and 3, a Purchase for kind 1 and an s1.r for kind 2.
     */
    public final Object        callback;
    /**
     * Set by every constructor. Kind 0 applies it through x.m_2.f, and the other kinds pass it
     * straight to their target.
     */
    public final long          amount;
    /**
     * Despite its name, this is an s1_2. Kind 0 applies it last through d0.e_2.y, and the other
     * kinds pass it through unchanged.
     */
    public final s1_2          modifier;
    /**
     * Holds a VideoPlayerState for kind 0, an s1.r for kinds 1 and 3, and an xw.a_2 for kind 2.
     */
    public final Object        extra;

    // kind 0: z1.o0_2 + long + s1_2 + xw.c_2 + VideoPlayerState
    public ContentLambda(final z1.o0_2 state, final long amount, final s1_2 modifier, final xw.c_2 callback, final VideoPlayerState extra) {
        this.kind     = 0;
        this.state    = state;
        this.amount   = amount;
        this.modifier = modifier;
        this.callback = callback;
        this.extra    = extra;
    }

    // kind 2: String + s1.r + long + s1_2 + xw.a_2
    public ContentLambda(final String state, final s1.r callback, final long amount, final s1_2 modifier, final xw.a_2 extra, final int flags) {
        this.kind     = 2;
        this.state    = state;
        this.callback = callback;
        this.amount   = amount;
        this.modifier = modifier;
        this.extra    = extra;
    }

    // kind 1: Purchase + s1.r + z1.o0_2 + long + s1_2
    public ContentLambda(final Purchase callback, final s1.r extra, final z1.o0_2 state, final long amount, final s1_2 modifier, final int flags) {
        this.kind     = 1;
        this.callback = callback;
        this.extra    = extra;
        this.state    = state;
        this.amount   = amount;
        this.modifier = modifier;
    }

    // kind 3: ContentItem + s1.r + long + s1_2 + xw.c_2
    public ContentLambda(final ContentItem state, final s1.r extra, final long amount, final s1_2 modifier, final xw.c_2 callback, final int flags) {
        this.kind     = 3;
        this.state    = state;
        this.extra    = extra;
        this.amount   = amount;
        this.modifier = modifier;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object composer, final Object $changed) {
        switch (kind) {
            case 0: {
                var userState = (z1.o0_2) state;
                var events    = (xw.c_2) callback;
                var videoState = (VideoPlayerState) extra;
                var composerLocal = (e1.s_2) composer;
                int changed = ((Integer) $changed);
                // Same bit test as the other lambdas: for example, changed = 2 gives (0, false)
                // and reaches U, while changed = 1 gives (1, true).
                if (composerLocal.R(changed & 1, (changed & 3) != 2)) {
                    var rememberScrollState = s1.c_2.n;
                    // Kind 0 carries no s1.r, so the chain starts from e2_2.a. It applies the
                    // shape clip, then amount, then x.m_2.t with the x.m_2.p result and 14, and
                    // finally the padding.
                    var modifier = w1.f_2.b(e2_2.a, userState);
                    var condition = x.m_2.f(modifier, this.amount, z1.a0_2.b);
                    var alignBy = x.m_2.p(composerLocal);
                    var screenPadding = x.m_2.t(condition, alignBy, 14);
                    var rowAlignCenter = d0.e_2.y(screenPadding, this.modifier);
                    var indicator = d0.j.g(16);
                    var progressBar = d0.x_2.a(indicator, rememberScrollState, composerLocal, 54);
                    long activeColor = composerLocal.T;
                    // XOR-folds the 64-bit T into an int; for example, 0x1_0000_0004 gives 1 ^ 4 =
                    // 5.
                    int backgroundColor = (int) (activeColor ^ activeColor >>> 32);
                    var androidClipToBounds = composerLocal.l();
                    var utilTriangleShape = s1.a_2.c(composerLocal, rowAlignCenter);
                    var lambda = t2.g_2.b;
                    composerLocal.e0();
                    if (composerLocal.S) {
                        composerLocal.k(lambda);
                    } else {
                        composerLocal.o0();
                    }
                    e1.j.G(composerLocal, progressBar, t2.g_2.f);
                    e1.j.G(composerLocal, androidClipToBounds, t2.g_2.e);
                    e1.j.x(composerLocal, backgroundColor, t2.g_2.g);
                    e1.j.C(composerLocal, t2.g_2.h);
                    e1.j.G(composerLocal, utilTriangleShape, t2.g_2.d);
                    var videoPlayerState = s1.c_2.o;
                    var animatedVisibility = new u0_2(videoPlayerState);
                    // VolumeControls is emitted first, with a u0_2 built from s1.c_2.o. The four
                    // calls after it each take one field of videoState and the same events
                    // callback, so this sequence fixes the order of the children.
                    VideoPlayerViewKt.VolumeControls(animatedVisibility, 0.0f, null, null, null, null, 0L, events, composerLocal, 0);
                    OverlayButtonsKt.VideoOverlayButtons(videoState.overlayButtons, null, null, 0L, null, events, composerLocal, 0);
                    OverlayIconsKt.VideoOverlayIcons(videoState.overlayIcons, null, null, 0L, null, events, composerLocal, 0);
                    WidgetsKt.ScrollIndicators(videoState.scrollIndicators, null, null, 0L, null, events, composerLocal, 0);
                    PurchaseViewsKt.VideoOverlayStatus(videoState.overlayStatus, null, null, 0L, null, events, composerLocal, 0);
                    // This p(true) call pairs with e0 above, and only this branch runs either of
                    // them.
                    composerLocal.p(true);
                } else {
                    composerLocal.U();
                }
                break;
            }

            case 1: {
                var session = (Purchase) callback;
                var infoIcon  = (s1.r) extra;
                var icon      = (z1.o0_2) state;
                // Kinds 1 to 3 skip kind 0's bit test and always call their target, handing the
                // composer over under a different local name.
                var timeLabel = (e1.s_2) composer;
                ((Integer) $changed).getClass();
                // The cast on the line above throws if $changed is null or not an Integer. Kinds 1
                // to 3 each pass e1.j.J(1) as the last argument.
                int movieCard = e1.j.J(1);
                PurchaseViewsKt.PurchaseCard(session, infoIcon, icon, this.amount, modifier, timeLabel, movieCard);
                break;
            }
            case 2: {
                var text     = (String) state;
                var tag      = (s1.r) callback;
                var dragDropState  = (xw.a_2) extra;
                var cardId = (e1.s_2) composer;
                ((Integer) $changed).getClass();
                int addProfile = e1.j.J(1);
                RowsKt.TextRow(text, tag, this.amount, modifier, dragDropState, cardId, addProfile);
                break;
            }

            // Reached for kind 3 and for any value outside 0 to 2.
            default: { // kind 3
                var chat     = (ContentItem) state;
                var playbackPosition = (s1.r) extra;
                var backdropTab   = (xw.c_2) callback;
                var statePair  = (e1.s_2) composer;
                ((Integer) $changed).getClass();
                int castTab = e1.j.J(1);
                RowsKt.ItemRow(chat, playbackPosition, this.amount, modifier, backdropTab, statePair, castTab);
                break;
            }
        }
        return iw.z_2.a;
    }
}
