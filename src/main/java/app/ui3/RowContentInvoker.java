/*
 * Item content for an indexed list: called with an item scope, an index, a composer and a change
 * mask, it looks up items at that index and renders a CatalogItemCard for kind 0 or an OfferCard
 * for any other kind. The click handler handed to the card is a ThrowingInvoker stored through the
 * composer and rebuilt only when onItemClick or the item changes; it passes the item, or for
 * offers an OfferSelected with its id, to onItemClick.
 */
package app.ui3;

import cards.OfferCards;
import catalog.CatalogItem;
import components.CommonComponents;
import app.profile.n_2;
import app.profile.s_2;
import f0.c_2;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import offers.Offer;
import xw.g_2;

public final class RowContentInvoker implements g_2 {
    public final int kind;
    public final List items;
    public final Function1 onItemClick;

    public RowContentInvoker(List items, Function1 onItemClick, int kind) {
        this.kind = kind;
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object e(Object o, Object o1, Object o2, Object o3) {
        switch (kind) {
            case 0:
                {
                    c_2 itemScope = (c_2) o;
                    int index = ((Number) o1).intValue();
                    s_2 composer = (s_2) o2;
                    int changed = ((Number) o3).intValue();
                    int dirty;
                    // Bits 6 and 0x30 of changed are filled from the composer only when the caller
                    // left them clear; e.g. changed 0 with f true and d false gives 4, then 4 | 16
                    // = 20.
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    // (dirty & 0x93) != 146 is false only when bits 0x80, 0x10 and 0x02 are set
                    // and 0x01 is clear; e.g. changed 146 skips both lookups and passes 0 and
                    // false to R.
                    if (composer.R(dirty & 1, (dirty & 0x93) != 146)) {
                        // index must lie within items and items must hold CatalogItem values, or
                        // get or the cast throws.
                        CatalogItem item = (CatalogItem) items.get(index);
                        composer.a0(869603511);
                        Function1 callback = onItemClick;
                        boolean invalid = composer.f(callback) | composer.h(item);
                        Object remembered = composer.O();
                        // Reuses the remembered click handler unless its inputs changed
                        if (invalid || remembered == n_2.a) {
                            remembered = new ThrowingInvoker(0, item, callback);
                            composer.l0(remembered);
                        }
                        // a0 before the handler and p(false) after the card stay paired on this
                        // branch, as in the offer branch.
                        CommonComponents.CatalogItemCard(item, null, null, 0L, null, (Function0) remembered, composer, 8);
                        composer.p(false);
                    } else {
                        composer.U();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    c_2 itemScope = (c_2) o;
                    int index = ((Number) o1).intValue();
                    s_2 composer = (s_2) o2;
                    int changed = ((Number) o3).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    if (composer.R(dirty & 1, (dirty & 0x93) != 146)) {
                        Offer item = (Offer) items.get(index);
                        composer.a0(-1865230084);
                        Function1 callback = onItemClick;
                        // Offers are checked with f like the callback, where the catalog branch
                        // uses h for its item; the handler built here is ThrowingInvoker kind 4.
                        boolean invalid = composer.f(callback) | composer.f(item);
                        Object remembered = composer.O();
                        if (invalid || remembered == n_2.a) {
                            remembered = new ThrowingInvoker(4, item, callback);
                            composer.l0(remembered);
                        }
                        OfferCards.OfferCard(item, null, null, 0L, null, (Function0) remembered, composer, 0);
                        composer.p(false);
                    } else {
                        composer.U();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
