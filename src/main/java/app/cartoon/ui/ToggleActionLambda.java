/*
 * Holds the inputs for either CartoonComposables.CartoonTitleSection (mode 0, first constructor)
 * or CartoonComposables.CartoonHeaderSection (mode 1, second constructor), and makes that call
 * with the supplied composer on invoke. Both calls take the same seven arguments in the same
 * order. They start with $$changed, with bit 0 set, passed through e1.j.J. Then come $commentText,
 * the composer, $isAuthor, $isAuthorize, $episodeCountText and $watched.
 */
package app.cartoon.ui;

public final class ToggleActionLambda implements xw.e_2 {
    // 0 renders the title section, 1 the header section.
    public final int mode;
    public final dh.d_2 $commentText;
    public final Boolean $isAuthor;
    public final zl.d_2 $watched;
    public final s1.r $isAuthorize;
    public final xw.c_2 $episodeCountText;
    public final int $$changed;

    public ToggleActionLambda(dh.d_2 commentText, Boolean isAuthor, zl.d_2 watched, s1.r isAuthorize,
            xw.c_2 episodeCountText, int changed) {
        mode = 0;
        this.$commentText = commentText;
        this.$isAuthor = isAuthor;
        this.$watched = watched;
        this.$isAuthorize = isAuthorize;
        this.$episodeCountText = episodeCountText;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (mode) {
            case 0:
                {
                    e1.s_2 composer = (e1.s_2) composerObject;
                    // The call order differs from both constructors' parameter order: the flags
                    // come first, the composer third and $watched last. For example, a $$changed
                    // of 2 is sent as e1.j.J(3).
                    CartoonComposables.CartoonTitleSection(e1.j.J($$changed | 1), $commentText, composer, $isAuthor,
                            $isAuthorize, $episodeCountText, $watched);
                    break;
                }
            default:
                {
                    e1.s_2 composer = (e1.s_2) composerObject;
                    CartoonComposables.CartoonHeaderSection(e1.j.J($$changed | 1), $commentText, composer, $isAuthor,
                            $isAuthorize, $episodeCountText, $watched);
                    break;
                }
        }
        return iw.z_2.a;
    }

    /**
     * Mode 1 constructor. It takes watched first, which is the only ordering difference from the
     * mode 0 constructor, and this lets Java tell the two overloads apart by their first parameter
     * type.
     */
    public ToggleActionLambda(zl.d_2 watched, dh.d_2 commentText, Boolean isAuthor, s1.r isAuthorize,
            xw.c_2 episodeCountText, int changed) {
        mode = 1;
        this.$watched = watched;
        this.$commentText = commentText;
        this.$isAuthor = isAuthor;
        this.$isAuthorize = isAuthorize;
        this.$episodeCountText = episodeCountText;
        this.$$changed = changed;
    }
}
