/*
 * Stores two UiText values, a size, a modifier, padding and a click callback, and forwards them to
 * CardsKt.TextPair on invoke, with e1.j.J(1) as the final argument.
 */
package app.ui;

import d0.s1_2;

import app.cards.CardsKt;
import app.event.UiText;

public final class TextLambda implements xw.e_2 {

    public final UiText first;
    public final UiText    second;
    public final float    size;
    public final s1.r modifier;
    public final s1_2     padding;
    public final xw.c_2 onClick;

    public TextLambda(final UiText second, final UiText playbackPosition,
                      final float totalLength, final s1.r seed,
                      final s1_2 playerObj, final xw.c_2 player, final int flags) {
        // Parameters second, playbackPosition, totalLength, seed, playerObj and player fill first,
        // second, size, modifier, padding and onClick, in that order.
        this.first   = second;
        this.second   = playbackPosition;
        this.size = totalLength;
        this.modifier = seed;
        this.padding = playerObj;
        this.onClick  = player;
    }

    @Override
    public final Object invoke(final Object composer, final Object $changed) {
        var composerLocal = (e1.s_2) composer;
        ((Integer) $changed).getClass();
        int onThumbSelected = e1.j.J(1);
        CardsKt.TextPair(first, second, size, modifier, padding, onClick, composerLocal, onThumbSelected);
        return iw.z_2.a;
    }
}
