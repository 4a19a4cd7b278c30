/*
 * Holds the arguments of one of two composable calls and replays the chosen one when invoked with
 * a composer and a changed-flags value. Kind 0 is set by the constructor taking a
 * VideoPlayerState, and it forwards everything to VideoPlayerViewKt.VideoPlayerPanel. Kind 1 lays
 * out a row by itself. It builds a modifier chain from modifier, shape, seed and padding and emits
 * a node on the composer. It then fills that node with a leading badge, a text taken from the
 * UiText and the action buttons. Several Object fields hold values of different types for each
 * kind, so each branch casts them back.
 */
package app.ui;

import app.ui2.gc_2;

import d0.s1_2;

import e3.v0_2;

import app.buttons.ButtonRowKt;
import app.event.UiText;
import app.event.VideoPlayerViewKt;
import videoplayer.VideoPlayerState;

public final class ButtonLambda implements xw.e_2 {

    /**
     * Selects the branch in invoke: 0 goes to case 0 and any other value goes to default. The
     * constructors only ever set 0 or 1.
     */
    public final int           kind;
    public final Object        data;
    public final s1.r          modifier;
    public final Object        colors;
    public final s1_2          padding;
    public final z1.o0_2       shape;
    public final long          seed;
    public final Object        content;
    public final iw.e_2        onClick;
    // kind 1: s1.r + z1.o0_2 + long + s1_2 + UiText + v0_2 + xw.a_2 + xw.a_2
    public ButtonLambda(final s1.r modifier, final z1.o0_2 shape, final long seed, final s1_2 padding, final UiText content, final v0_2 onClick, final xw.a_2 data,
                        final xw.a_2 extra) {
        // Parameters land in fields with other names: the UiText goes to data, the v0_2 to colors,
        // the first xw.a_2 to content and the second xw.a_2 to onClick. The default branch of
        // invoke reads them back from those fields with matching casts.
        this.kind      = 1;
        this.modifier  = modifier;
        this.shape        = shape;
        this.seed      = seed;
        this.padding      = padding;
        this.data      = content;
        this.colors    = onClick;
        this.content      = data;
        this.onClick   = extra;
    }

    // kind 0: VideoPlayerState + s1.r + v3.t_2 + s1_2 + z1.o0_2 + long + s1_2 + xw.c_2
    public ButtonLambda(final VideoPlayerState data, final s1.r modifier, final v3.t_2 colors, final s1_2 padding, final z1.o0_2 shape, final long seed, final s1_2 content, final xw.c_2 onClick, final int flags) {
        this.kind     = 0;
        this.data     = data;
        this.modifier = modifier;
        this.colors   = colors;
        this.padding  = padding;
        this.shape       = shape;
        this.seed     = seed;
        this.content  = content;
        this.onClick  = onClick;
    }

    @Override
    public final Object invoke(final Object composer, final Object $changed) {
        var composerLocal = (e1.s_2) composer;
        switch (kind) {
            case 0: {
                var playerObj = (VideoPlayerState) data;
                var preview = (v3.t_2) colors;
                var contentPadding = (s1_2) content;
                var onEvent = (xw.c_2) onClick;
                ((Integer) $changed).getClass();
                // The cast on the line above throws ClassCastException when $changed is not an
                // Integer, and NullPointerException when it is null. The last argument to
                // VideoPlayerPanel comes from the literal 1 through e1.j.J.
                int previewActivity = e1.j.J(1);
                VideoPlayerViewKt.VideoPlayerPanel(playerObj, modifier, preview, padding, shape, seed, contentPadding, onEvent, composerLocal, previewActivity);
                break;
            }

            default: {
                var playerObj = (UiText) data;
                var player      = (v0_2) colors;
                var androidView    = (xw.a_2) content;
                var alpha   = (xw.a_2) onClick;
                int changed = ((Integer) $changed);
                // Bit 0 of changed is the first argument, and the second argument is true unless
                // the low two bits equal 2. For example, changed = 2 gives (0, false) and changed
                // = 3 gives (1, true). The else branch calls U instead of building the row.
                if (composerLocal.R(changed & 1, (changed & 3) != 2)) {
                    var rowAlignCenter = s1.c_2.n;
                    var indicator = d0.j.g(8);
                    var shadow = new f2.d_2(24, ih.a_2.j, 0L, 0.24f, 44);
                    // The shadow is applied with shape and the result is then clipped by the same
                    // shape. After that, seed is applied through x.m_2.f and padding through
                    // d0.e_2.y, so padding ends up outermost in the chain.
                    var clipped = w1.f_2.b(w1.f_2.g(modifier, shape, shadow), shape);
                    var padded = d0.e_2.y(x.m_2.f(clipped, seed, z1.a0_2.b), padding);
                    var progressBar = d0.x_2.a(indicator, rowAlignCenter, composerLocal, 54);
                    long currentCompositeKeyHash = composerLocal.T;
                    // Folds the 64-bit composerLocal.T into an int by XOR-ing its high and low
                    // halves, as Long.hashCode does. For example, 0x1_0000_0002 gives 1 ^ 2 = 3.
                    int i = (int) (currentCompositeKeyHash ^ currentCompositeKeyHash >>> 32);
                    var localMap = composerLocal.l();
                    var materialized = s1.a_2.c(composerLocal, padded);
                    var factory = t2.g_2.b;
                    composerLocal.e0();
                    // When S is true, factory is handed to k; otherwise o0 is called. Either way,
                    // the five calls below then write progressBar, localMap, i, the h key and
                    // materialized against the t2.g_2 keys in a fixed order.
                    if (composerLocal.S) {
                        composerLocal.k(factory);
                    } else {
                        composerLocal.o0();
                    }
                    e1.j.G(composerLocal, progressBar, t2.g_2.f);
                    e1.j.G(composerLocal, localMap, t2.g_2.e);
                    e1.j.x(composerLocal, i, t2.g_2.g);
                    e1.j.C(composerLocal, t2.g_2.h);
                    e1.j.G(composerLocal, materialized, t2.g_2.d);
                    // Children are emitted in this order: the badge, then the text styled by
                    // player, then the action buttons, which receive androidView and alpha.
                    ButtonRowKt.LeadingBadge(null, 0, 0.0f, composerLocal, 0);
                    gc_2.b(playerObj.asString(composerLocal), d0.e_2.D(s1.o_2.b, 0.0f, 0.0f, 0.0f, 4, 7), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, player, composerLocal, 48, 0, 131068);
                    ButtonRowKt.ActionButtons(null, null, null, null, null, androidView, alpha, composerLocal, 0);

                    // This p(true) call pairs with the e0 call above, and both run only on this
                    // branch.
                    composerLocal.p(true);
                } else {
                    composerLocal.U();
                }
                break;
            }
        }
        // Both kinds return the same iw.z_2.a value.
        return iw.z_2.a;
    }
}
