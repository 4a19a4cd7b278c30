/*
 * Keeps every argument of a CartoonComposables.SubmitCommentButton call and makes that call with
 * the supplied composer whenever invoke runs, returning iw.z_2.a. The constructor takes two flag
 * ints but stores only changed1. The first flags argument is rebuilt from the constant 1.
 */
package app.cartoon.ui;

import d0.s1_2;

public final class ParamsContentLambda implements xw.e_2 {
    public final Boolean $isSixSeizon3;
    public final Boolean $isPremium;
    public final s1.r $modifier;
    public final u.o0_2 $filePadding;
    public final u.p0_2 $fileButtonContentPadding;
    public final float $overlaySize;
    public final z1.o0_2 $premiumBadgeStyle;
    /**
     * The field names do not match the values they carry: $avatarSize and $showMultiFile are long
     * values, and $iconSize is an e2.b_2. The field order follows the call's argument order.
     */
    public final long $avatarSize;
    public final s1_2 $crownIcon;
    public final e2.b_2 $iconSize;
    public final String $strings;
    public final long $showMultiFile;
    public final xw.c_2 $submitComment;
    public final int $$changed1;

    public ParamsContentLambda(Boolean isSixSeizon3, Boolean isPremium, s1.r modifier, u.o0_2 filePadding,
            u.p0_2 fileButtonContentPadding, float overlaySize, z1.o0_2 premiumBadgeStyle, long avatarSize,
            s1_2 crownIcon, e2.b_2 iconSize, String strings, long showMultiFile, xw.c_2 submitComment, int changed,
            int changed1) {
        this.$isSixSeizon3 = isSixSeizon3;
        this.$isPremium = isPremium;
        this.$modifier = modifier;
        this.$filePadding = filePadding;
        this.$fileButtonContentPadding = fileButtonContentPadding;
        this.$overlaySize = overlaySize;
        this.$premiumBadgeStyle = premiumBadgeStyle;
        this.$avatarSize = avatarSize;
        this.$crownIcon = crownIcon;
        this.$iconSize = iconSize;
        this.$strings = strings;
        this.$showMultiFile = showMultiFile;
        this.$submitComment = submitComment;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2) composerObject;
        CartoonComposables.SubmitCommentButton($isSixSeizon3, $isPremium, $modifier, $filePadding,
                $fileButtonContentPadding, $overlaySize, $premiumBadgeStyle, $avatarSize, $crownIcon, $iconSize,
                $strings, $showMultiFile, $submitComment, composer, e1.j.J(1), e1.j.J(this.$$changed1));
        return iw.z_2.a;
    }
}
