/*
 * Captures the arguments of one DownloadsComposables.DownloadFileItem call so that a two-argument
 * invoke can replay it later, with the composer supplied as the first argument; the second
 * argument must be an Integer, but its value is not used.
 */
package app.downloads2;

import d0.s1_2;

import download2.DownloadFile;

import z1.o0_2;

public final class ActionLambda implements xw.e_2 {
    public final DownloadFile item;
    public final s1.r modifier;
    public final o0_2 background;
    public final long color;
    public final s1_2 padding;
    public final xw.a_2 onAction;
    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).getClass();
        // The stored flags get bit 0 set before going through e1.j.J, so flags of 6 are passed on
        // as J(7), and flags of 7 stay J(7).
        int updateChangedFlags = e1.j.J(flags | 1);
        DownloadsComposables.DownloadFileItem(this.item, this.modifier, this.background, this.color, this.padding, this.onAction, composer, updateChangedFlags);
        return iw.z_2.a;
    }

    public ActionLambda(DownloadFile item, s1.r modifier, o0_2 background, long color, s1_2 padding, xw.a_2 onAction, int flags) {
        this.item = item;
        this.modifier = modifier;
        this.background = background;
        this.color = color;
        this.padding = padding;
        this.onAction = onAction;
        this.flags = flags;
    }
}
