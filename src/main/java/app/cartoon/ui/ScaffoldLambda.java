/*
 * Captures the arguments of a CartoonComposables.CartoonCommentItem call and repeats that call
 * with the given composer on each invoke. Three ints travel with it. $$changed goes through e1.j.J
 * with bit 0 forced on, and $$changed1 goes through e1.j.J unchanged. $$dirty1 is passed raw as
 * the last argument.
 */
package app.cartoon.ui;

import d0.s1_2;

public final class ScaffoldLambda implements xw.e_2 {
    public final boolean $replyTextColor;
    public final e2.b_2 $backgroundColor;
    public final String $avatarDescription;
    public final s1.r $avatarBackground;
    /**
     * $onClick holds a z1.o0_2 and $onSingleClick an s1_2. Both are passed through as data in the
     * fifth and sixth positions.
     */
    public final z1.o0_2 $onClick;
    public final s1_2 $onSingleClick;
    public final float $actionsVisible;
    public final e3.v0_2 $verticalSpacing;
    public final int $avatarSize;
    public final int $repliesCountStyle;
    public final float $infoIconSpacing;
    /**
     * $true holds the onConfirm constructor argument and goes to the call as its twelfth value,
     * right before the composer.
     */
    public final xw.a_2 $true;
    public final int $$changed;
    public final int $$changed1;
    public final int $$dirty1;

    public ScaffoldLambda(boolean replyTextColor, e2.b_2 backgroundColor, String avatarDescription,
            s1.r avatarBackground, z1.o0_2 onClick, s1_2 onSingleClick, float actionsVisible,
            e3.v0_2 verticalSpacing, int avatarSize, int repliesCountStyle, float infoIconSpacing, xw.a_2 onConfirm,
            int changed, int changed1, int dirty1) {
        this.$replyTextColor = replyTextColor;
        this.$backgroundColor = backgroundColor;
        this.$avatarDescription = avatarDescription;
        this.$avatarBackground = avatarBackground;
        this.$onClick = onClick;
        this.$onSingleClick = onSingleClick;
        this.$actionsVisible = actionsVisible;
        this.$verticalSpacing = verticalSpacing;
        this.$avatarSize = avatarSize;
        this.$repliesCountStyle = repliesCountStyle;
        this.$infoIconSpacing = infoIconSpacing;
        this.$true = onConfirm;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$dirty1 = dirty1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2) composerObject;
        CartoonComposables.CartoonCommentItem($replyTextColor, $backgroundColor, $avatarDescription, $avatarBackground,
                $onClick, $onSingleClick, $actionsVisible, $verticalSpacing, $avatarSize, $repliesCountStyle,
                $infoIconSpacing, $true, composer, e1.j.J(this.$$changed | 1), e1.j.J(this.$$changed1),
                this.$$dirty1);
        return iw.z_2.a;
    }
}
