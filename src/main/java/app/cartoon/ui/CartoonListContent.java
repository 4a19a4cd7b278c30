/*
 * Renders one list item by index. Given an item scope, an index, an e1.s_2 and an int flag word,
 * it looks up the CartoonFile at that index and passes it to CartoonComposables.CartoonActionBar.
 * The bar's four callbacks are CartoonDetailsLambda instances with caseIndex 0 to 3. Each is read
 * from composer.O() and replaced through composer.l0 only when one of its inputs differs or the
 * read value equals e1.n_2.a. The list, callback, favorite flag and UserState are shared by every
 * item this object renders.
 */
package app.cartoon.ui;

import java.util.List;

import app.state.UserState;
import app.catalog.CartoonFile;

public final class CartoonListContent implements xw.g_2 {
    public final List cartoons;
    public final xw.c_2 onEvent;
    public final Boolean isFavorite;
    public final UserState userState;

    public CartoonListContent(List list, xw.c_2 transform, Boolean bool, UserState userState) {
        this.cartoons = list;
        this.onEvent = transform;
        this.isFavorite = bool;
        this.userState = userState;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        f0.c_2 itemScope = (f0.c_2) obj;
        int index = ((Number) obj2).intValue();
        e1.s_2 composer = (e1.s_2) obj3;
        int intValue = ((Number) obj4).intValue();
        // Adds the change bits for the item scope and the index
        if ((intValue & 6) == 0) {
            // Sets bit 4 when composer.f(itemScope) is true and bit 2 otherwise. For example, a
            // flag word of 0 becomes 4 or 2.
            intValue |= true != composer.f(itemScope) ? 2 : 4;
        }
        if ((intValue & 48) == 0) {
            // The index likewise adds 32 or 16. Starting from 4, a true result gives 36.
            intValue |= true != composer.d(index) ? 16 : 32;
        }
        // 147 masks bits 1, 2, 16 and 128, and only a masked value of exactly 146 passes false as
        // the second argument. For example, 146 & 147 = 146 passes false, while 36 & 147 = 0
        // passes true.
        if (composer.R(intValue & 1, (intValue & 147) != 146)) {
            // List.get throws IndexOutOfBoundsException for an index outside the list.
            CartoonFile cartoonFile = (CartoonFile) this.cartoons.get(index);
            composer.a0(-136264577);
            xw.c_2 transform = this.onEvent;
            // Uses | rather than ||, so all four composer checks run even after one returns true.
            boolean changed = composer.f(transform) | composer.f(this.isFavorite) | composer.h(this.userState) | composer.f(cartoonFile);
            UserState userState = this.userState;
            Boolean bool = this.isFavorite;
            Object rememberedValue = composer.O();
            if (changed || rememberedValue == e1.n_2.a) {
                rememberedValue = new CartoonDetailsLambda(transform, bool, userState, cartoonFile, 0);
                composer.l0(rememberedValue);
            }
            xw.a_2 action0 = (xw.a_2) rememberedValue;
            boolean changed2 = composer.f(this.onEvent) | composer.f(this.isFavorite) | composer.h(this.userState) | composer.f(cartoonFile);
            UserState userState2 = this.userState;
            Boolean bool2 = this.isFavorite;
            Object rememberedValue2 = composer.O();
            if (changed2 || rememberedValue2 == e1.n_2.a) {
                rememberedValue2 = new CartoonDetailsLambda(transform, bool2, userState2, cartoonFile, 1);
                composer.l0(rememberedValue2);
            }
            xw.a_2 action02 = (xw.a_2) rememberedValue2;
            boolean changed3 = composer.f(this.onEvent) | composer.f(this.isFavorite) | composer.h(this.userState) | composer.f(cartoonFile);
            UserState userState3 = this.userState;
            Boolean bool3 = this.isFavorite;
            Object rememberedValue3 = composer.O();
            if (changed3 || rememberedValue3 == e1.n_2.a) {
                rememberedValue3 = new CartoonDetailsLambda(transform, bool3, userState3, cartoonFile, 2);
                composer.l0(rememberedValue3);
            }
            xw.a_2 action03 = (xw.a_2) rememberedValue3;
            boolean changed4 = composer.f(this.onEvent) | composer.f(this.isFavorite) | composer.h(this.userState) | composer.f(cartoonFile);
            UserState userState4 = this.userState;
            Boolean bool4 = this.isFavorite;
            Object rememberedValue4 = composer.O();
            if (changed4 || rememberedValue4 == e1.n_2.a) {
                rememberedValue4 = new CartoonDetailsLambda(transform, bool4, userState4, cartoonFile, 3);
                composer.l0(rememberedValue4);
            }
            // The four remembered lambdas send PlayMovieFile, DownloadCartoonFile,
            // DownloadOriginalSubtitle and DownloadFarsiSubtitle, in that order. The other bar
            // arguments are passed as null or 0L.
            CartoonComposables.CartoonActionBar(cartoonFile, null, null, 0L, null, action0, action02, action03, (xw.a_2) rememberedValue4, composer, 0);
            composer.p(false);
        } else {
            // Taken when composer.R returns false, in which case no item content is built.
            composer.U();
        }
        return iw.z_2.a;
    }
}
