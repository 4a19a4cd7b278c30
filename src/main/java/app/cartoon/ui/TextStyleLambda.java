/*
 * Stores the seven arguments of a CartoonComposables.episodeCountTitle call plus a flags int. On
 * invoke it repeats the call with the given composer and passes the flags with bit 0 set through
 * e1.j.J. For example, 0 becomes 1 and 6 becomes 7.
 */
package app.cartoon.ui;

public final class TextStyleLambda implements xw.e_2 {
    public final int $type;
    public final s1.r $categoryImageUrl;
    public final String $avatarText;
    public final e3.v0_2 $appearance;
    public final e3.v0_2 $backgroundColor;
    /**
     * A plain int copied from the constructor's backgroundColorDelegate argument. It is passed as
     * the sixth value, after the two e3.v0_2 styles.
     */
    public final int $backgroundColor$delegate;
    public final int $iconText;
    public final int $$changed;

    public TextStyleLambda(int type, s1.r categoryImageUrl, String avatarText, e3.v0_2 appearance,
            e3.v0_2 backgroundColor, int backgroundColorDelegate, int iconText, int changed) {
        this.$type = type;
        this.$categoryImageUrl = categoryImageUrl;
        this.$avatarText = avatarText;
        this.$appearance = appearance;
        this.$backgroundColor = backgroundColor;
        this.$backgroundColor$delegate = backgroundColorDelegate;
        this.$iconText = iconText;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2) composerObject;
        CartoonComposables.episodeCountTitle($type, $categoryImageUrl, $avatarText, $appearance, $backgroundColor,
                $backgroundColor$delegate, $iconText, composer, e1.j.J($$changed | 1));
        return iw.z_2.a;
    }
}
