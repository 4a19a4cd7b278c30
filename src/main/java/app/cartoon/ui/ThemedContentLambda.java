/*
 * Carries the arguments for one of two calls and makes that call on invoke. The first constructor
 * sets mode 0 for CartoonComposables.downloadAllButton, and the second sets mode 1 for r1.b_2.c.
 * Four fields are declared loosely and cast back in invoke: to the b1.x_2, e3.v0_2, String and
 * xw.a_2 of mode 0, or to the xg.g_2, p2 and two xw.c_2 of mode 1. Neither constructor keeps
 * changed, and both calls get e1.j.J(1).
 */
package app.cartoon.ui;

import app.ui2.p2;

import d0.s1_2;

public final class ThemedContentLambda implements xw.e_2 {
    // 0 renders the download-all button, 1 delegates to r1.b_2.c.
    public final int mode;
    public final boolean $totalVideos;
    public final s1.r $emptyText;
    public final s1_2 $contentColor;
    public final z1.o0_2 $shape;
    public final s1_2 $contentPadding;
    public final Object $backgroundColor;
    public final Object $titleStyle;
    public final float $iconSize;
    public final Object $totalSeasonsText;
    /**
     * Declared as iw.e_2, so both the xw.a_2 and the xw.c_2 constructor arguments must be
     * assignable to it for the assignments to compile.
     */
    public final iw.e_2 $totalCommentsAndRepliesCount;

    public ThemedContentLambda(boolean totalVideos, s1.r emptyText, s1_2 contentColor, z1.o0_2 shape,
            s1_2 contentPadding, b1.x_2 backgroundColor, e3.v0_2 titleStyle, float iconSize, String totalSeasonsText,
            xw.a_2 totalCommentsAndRepliesCount, int changed) {
        mode = 0;
        this.$totalVideos = totalVideos;
        this.$emptyText = emptyText;
        this.$contentColor = contentColor;
        this.$shape = shape;
        this.$contentPadding = contentPadding;
        this.$backgroundColor = backgroundColor;
        this.$titleStyle = titleStyle;
        this.$iconSize = iconSize;
        this.$totalSeasonsText = totalSeasonsText;
        this.$totalCommentsAndRepliesCount = totalCommentsAndRepliesCount;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (mode) {
            case 0:
                {
                    b1.x_2 backgroundColor = (b1.x_2) this.$backgroundColor;
                    e3.v0_2 titleStyle = (e3.v0_2) this.$titleStyle;
                    String totalSeasonsText = (String) this.$totalSeasonsText;
                    xw.a_2 totalCommentsAndRepliesCount = (xw.a_2) this.$totalCommentsAndRepliesCount;
                    e1.s_2 composer = (e1.s_2) composerObject;
                    int changed = e1.j.J(1);
                    // The arguments go in the same order as the mode 0 constructor's parameters,
                    // with the composer and flags added at the end.
                    CartoonComposables.downloadAllButton($totalVideos, this.$emptyText, $contentColor, $shape,
                            $contentPadding, backgroundColor, titleStyle, $iconSize, totalSeasonsText,
                            totalCommentsAndRepliesCount, composer, changed);
                    break;
                }
            default:
                {
                    xg.g_2 backgroundColor = (xg.g_2) this.$backgroundColor;
                    p2 titleStyle = (p2) this.$titleStyle;
                    xw.c_2 totalSeasonsText = (xw.c_2) this.$totalSeasonsText;
                    xw.c_2 totalCommentsAndRepliesCount = (xw.c_2) this.$totalCommentsAndRepliesCount;
                    e1.s_2 composer = (e1.s_2) composerObject;
                    int changed = e1.j.J(1);
                    // r1.b_2.c takes the xg.g_2 second and $contentColor after $shape, so the same
                    // fields appear in a different order than in mode 0. Swapping the two s1_2
                    // fields would still compile, so their positions have to be kept correct by
                    // hand.
                    r1.b_2.c($totalVideos, backgroundColor, this.$emptyText, $shape, $contentColor, $contentPadding,
                            $iconSize, titleStyle, totalSeasonsText, totalCommentsAndRepliesCount, composer, changed);
                    break;
                }
        }
        return iw.z_2.a;
    }

    /**
     * Mode 1 constructor. Its parameter order matches the r1.b_2.c call, apart from changed at the
     * end.
     */
    public ThemedContentLambda(boolean totalVideos, xg.g_2 backgroundColor, s1.r emptyText, z1.o0_2 shape,
            s1_2 contentColor, s1_2 contentPadding, float iconSize, p2 titleStyle, xw.c_2 totalSeasonsText,
            xw.c_2 totalCommentsAndRepliesCount, int changed) {
        mode = 1;
        this.$totalVideos = totalVideos;
        this.$backgroundColor = backgroundColor;
        this.$emptyText = emptyText;
        this.$shape = shape;
        this.$contentColor = contentColor;
        this.$contentPadding = contentPadding;
        this.$iconSize = iconSize;
        this.$titleStyle = titleStyle;
        this.$totalSeasonsText = totalSeasonsText;
        this.$totalCommentsAndRepliesCount = totalCommentsAndRepliesCount;
    }
}
