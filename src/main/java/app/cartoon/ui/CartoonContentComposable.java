/*
 * Replays one comment-screen call with a CommentState, a modifier and an event callback, with
 * caseIndex choosing the target. A caseIndex of 0 calls CartoonComposables.CommentContent, and any
 * other value calls CartoonComposables.CommentPage. Both receive the e1.s_2 from invoke's first
 * argument and e1.j.J($$changed | 1), and invoke returns iw.z_2.a.
 */
package app.cartoon.ui;

import app.cartoon.state.CommentState;

public final class CartoonContentComposable implements xw.e_2 {
    public final int caseIndex;
    public final CommentState $uiState;
    public final s1.r $modifier;
    public final xw.c_2 $onEvent;
    /**
     * Both branches OR in 1 before the J call, so a stored 0 becomes 1 and a stored 4 becomes 5.
     */
    public final int $$changed;

    public CartoonContentComposable(CommentState commentState, s1.r modifier, xw.c_2 transform, int i, int i2) {
        this.caseIndex = i2;
        this.$uiState = commentState;
        this.$modifier = modifier;
        this.$onEvent = transform;
        this.$$changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).intValue();
        switch (caseIndex) {
            case 0: {
                int updateChangedFlags = e1.j.J(this.$$changed | 1);
                CartoonComposables.CommentContent(this.$uiState, this.$modifier, this.$onEvent, composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = e1.j.J(this.$$changed | 1);
                CartoonComposables.CommentPage(this.$uiState, this.$modifier, this.$onEvent, composer, updateChangedFlags);
                break;
            }
        }
        return iw.z_2.a;
    }
}
